/*
 * Static helpers that report network state for the call engine: whether a connection is active,
 * its type, Wi-Fi signal, SSID and MAC address, and the local IP address. getConnectType
 * classifies the active network as none, Wi-Fi, 2G, 3G or 4G and records the matching netmode
 * string in USDKCallQoSReport. getConnectTypeRawType records a numeric netstat in the same report.
 * A shared, non-reference-counted Wi-Fi lock is taken by lockWifi and released by unLockWifi.
 */
package com.yx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yx.ugo.USDKCallQoSReport;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class UXSDKUGONConnectUtils {
	private static WifiManager.WifiLock mWifiLock   			= null;
  	/**
  	 * Results of getConnectType; getConnectTypeEx never returns TYPE_MOBILE_4G.
  	 */
  	public  static final int 			TYPE_NONE 				= 0;
    public  static final int 			TYPE_WIFI 				= 1;
    public  static final int 			TYPE_MOBILE_GRPS  		= 2;
    public  static final int 			TYPE_MOBILE_3G  		= 3;
    public  static final int 			TYPE_MOBILE_4G 			= 4;
    
    private static ConnectivityManager getConnectServicve(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
    
    private static WifiManager getWifiServicve(Context context){
    	return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
    
    public static boolean isConnected(Context context)
	{
		// Any exception while querying connectivity is swallowed and counts as not connected.
		boolean bConnected = false;
		try
		{
			NetworkInfo info = getConnectServicve(context).getActiveNetworkInfo();
			if (info != null && info.isConnected()
	                && info.getState() == NetworkInfo.State.CONNECTED)   
			{   
				 bConnected = true;   
			}
		}
		catch(Exception e)
		{
			
		}
		
		return bConnected;
	}
	
    /**
     * 是WiFi连接
     * @param context
     * @return
     */
	public static boolean isWifi(Context context)
	{
		return (getConnectType(context) == TYPE_WIFI);
	}
    
    public static int wifiRSsi(Context context){
		// -100 is returned when there is no connection info or the query throws.
		int iWifiRssi = -100;
		try
		{
			WifiInfo info = getWifiServicve(context).getConnectionInfo();
			if(info != null){
				iWifiRssi = info.getRssi();
			}
		}catch (Exception e) { }
		return iWifiRssi;
	}
	
	public static String wifiSsid(Context context){
		// Stays "" when the connection info is missing or the query throws.
		String SSID = "";
		try
		{
			WifiInfo info = getWifiServicve(context).getConnectionInfo();
			if(info != null){
				SSID = info.getSSID();
			}
		}catch (Exception e) { }
		return SSID;
	}
	
	public static void lockWifi(Context context){
        if( mWifiLock == null ){
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Because the lock is not reference-counted, repeated lockWifi calls hold it once and
            // a single unLockWifi releases it.
            mWifiLock = manager.createWifiLock("youxin");
            mWifiLock.setReferenceCounted(false);
        }
        if( !mWifiLock.isHeld() ){
            mWifiLock.acquire();
        }
    }

	//获取网络连接类型--包含3G的4G通讯模式
    //get network connection type -- 3G 4G 2G
    public static int getConnectTypeEx(Context context){

        int iConnectType =  getConnectType(context);
        // Folds LTE into the 3G bucket, for example an LTE connection gives 3 instead of 4; the
        // netmode recorded by getConnectType stays "4g".
        if( iConnectType == TYPE_MOBILE_4G ){
        	iConnectType =  TYPE_MOBILE_3G ;
        }
        return  iConnectType;
    }
    
    /**
     * 获取网络连接类型
     * @param context
     * @return
     */
    public static int getConnectType(Context context)
	{
		ConnectivityManager cm = getConnectServicve(context);
		
		//获取连接信息GPRS WIFI等
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When no active network is reported above SDK 19, the code falls back to network type 0,
		// which is ConnectivityManager.TYPE_MOBILE; a type name of "Cellular" is classed as 3G
		// here without checking that it is connected.
		if (info == null && Build.VERSION.SDK_INT > 19) {
			info = cm.getNetworkInfo(0);
			if (info == null)
			{
				return TYPE_NONE;
			}
			if ("Cellular".equalsIgnoreCase(info.getTypeName()))
			{
				USDKCallQoSReport.getInstance().setNetmode("3g");
				return TYPE_MOBILE_3G;
			}
		}
    
		int iNetworkSubType = -1;
		if(info != null){
			iNetworkSubType = info.getSubtype();
		}
		// Beyond the fallback, only a network that is both connected and in state CONNECTED is
		// classified; anything else gives TYPE_NONE.
		if ( info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED )   
		{   
			String strNetWorkType = info.getTypeName();
			if(!TextUtils.isEmpty(strNetWorkType))
			{
				strNetWorkType = strNetWorkType.toLowerCase();
				if ("wifi".equals(strNetWorkType)) {
					USDKCallQoSReport.getInstance().setNetmode("wifi");
					return TYPE_WIFI;
				} else if(strNetWorkType.contains("mobile")){
					switch (iNetworkSubType) {
	                    case TelephonyManager.NETWORK_TYPE_GPRS:
	                    case TelephonyManager.NETWORK_TYPE_EDGE:
	                    case TelephonyManager.NETWORK_TYPE_CDMA:
	                    case TelephonyManager.NETWORK_TYPE_1xRTT:
	                    case TelephonyManager.NETWORK_TYPE_IDEN:
                            USDKCallQoSReport.getInstance().setNetmode("2g");
	                        return TYPE_MOBILE_GRPS;
	                    case TelephonyManager.NETWORK_TYPE_UMTS:
	                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
	                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
	                    case TelephonyManager.NETWORK_TYPE_HSDPA:
	                    case TelephonyManager.NETWORK_TYPE_HSUPA:
	                    case TelephonyManager.NETWORK_TYPE_HSPA:
	                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
	                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        	USDKCallQoSReport.getInstance().setNetmode("3g");
	                        return TYPE_MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:{
                            USDKCallQoSReport.getInstance().setNetmode("4g");
                        	return TYPE_MOBILE_4G; 
                        }
	                    // Subtypes not listed, including unknown ones, are treated as 2G.
	                    default:
	                    	USDKCallQoSReport.getInstance().setNetmode("2g");
	                    	return TYPE_MOBILE_GRPS;
	                }
				} else if ("cellular".equals(strNetWorkType)) {
					if (iNetworkSubType == TelephonyManager.NETWORK_TYPE_LTE) {
						USDKCallQoSReport.getInstance().setNetmode("4g");
						return TYPE_MOBILE_4G;
					} else {
						USDKCallQoSReport.getInstance().setNetmode("3g");
						return TYPE_MOBILE_3G;
					}
				}
			}
		}
		
		return TYPE_NONE;
	}
    
    /**
     * Records a netstat code instead of returning one: 100 when nothing is found or the context or
     * manager is null, 102 for the Cellular fallback, 101 for Wi-Fi, and otherwise the raw
     * TelephonyManager network type.
     */
    public static void getConnectTypeRawType(Context context){
    	if(context == null)
    	{
    		USDKCallQoSReport.getInstance().setNetstat(100);
    		return;
    	}
    	
    	ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
    	if(connectivity == null)
    	{
    		USDKCallQoSReport.getInstance().setNetstat(100);
    		return;
    	}
    	
    	//获取连接信息GPRS WIFI等
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		
		if (info == null && Build.VERSION.SDK_INT > 19) {
			info = connectivity.getNetworkInfo(0);
			if (info == null)
			{
				USDKCallQoSReport.getInstance().setNetstat(100);
				return;
			}
			if ("Cellular".equalsIgnoreCase(info.getTypeName()))
			{
				USDKCallQoSReport.getInstance().setNetstat(102);
				return;
			}
		}
		
		// Unlike getConnectType, this only needs isConnected and does not also check the CONNECTED
		// state.
		if (info != null && info.isConnected())   
		{   
			String strNetWorkType = info.getTypeName();
			if(!TextUtils.isEmpty(strNetWorkType) && "WIFI".equalsIgnoreCase(info.getTypeName())){
				USDKCallQoSReport.getInstance().setNetstat(101);
				return;
			} else if (info.getTypeName() != null) {
				int networkType = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
				USDKCallQoSReport.getInstance().setNetstat(networkType);
				return;
			}
		}
		USDKCallQoSReport.getInstance().setNetstat(100);
    }
    
    public static void unLockWifi(){
        if( mWifiLock != null && mWifiLock.isHeld() ){
            mWifiLock.release();
        }
    }
    
    /**
     * 获取去掉冒号的WiFi MAC地址
     * @param context
     * @return
     */
	public static String getMacAddress(Context context) {
		WifiInfo wifiInfo = null;
		try{
			wifiInfo = getWifiServicve(context).getConnectionInfo();
		}catch (Exception e) { }
		StringBuilder sbMac = new StringBuilder();
		if (wifiInfo != null) {
			String strMacAddr = wifiInfo.getMacAddress();
			// Only colon-separated addresses are kept, with the colons stripped, for example
			// "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a value without colons gives "".
			if (!TextUtils.isEmpty(strMacAddr) && strMacAddr.indexOf(":") > -1) {
				String temArr[] = strMacAddr.split(":");
				for (String tempStr : temArr) {
					sbMac.append(tempStr);
				}
			}
		}

		return sbMac.toString();
	}
	
	/**
	 * 通过网络接口取本地IP地址(IPv6地址去掉%后的部分)
	 * 未找到时返回空字符串
	 * @return
	 */
    public static String getLocalIp(boolean bReturnIpv4) {
		try {
			// Walks every interface and returns the first non-loopback address of the requested
			// family, in upper case.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() ) {
						String strIPAddress = inetAddress.getHostAddress().toUpperCase();
						
						boolean isIpV4 = InetAddressUtils.isIPv4Address(strIPAddress);
						if(bReturnIpv4){
							if( isIpV4 ){
								return strIPAddress;
							}
						}else{
							if( !isIpV4 ){
								// Drops the IPv6 zone suffix, for example "FE80::1%WLAN0" becomes
								// "FE80::1".
								int index = strIPAddress.indexOf('%');
								if (index >= 0) {
									strIPAddress = strIPAddress.substring(0, index);
								}
								return strIPAddress;
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Reached when no matching address exists or the interface list throws SocketException.
		return "";
	}
}
