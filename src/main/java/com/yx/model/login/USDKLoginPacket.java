/*
 * Builds the JSON body of a TCP login packet. The constructor keeps the context and access code
 * and sets enc to 1 in the inherited header. getBodyString then writes the stored SSID, the SDK
 * version, a mapped network mode and randCode into one JSON object.
 */
package com.yx.model.login;

import android.content.Context;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.model.common.USDKDataPack;
import com.yx.utils.USDKNetUtil;
import com.yx.utils.USDKSSIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKLoginPacket extends USDKDataPack {

	private Context mContext;
	
	/**
	 * Sent as randcode, and stays 0 unless a caller assigns it before getBodyString runs.
	 */
	public int randCode = 0;
	/** 
	 * Access authenticate      
	 */
	private String accessCode;
	
	public USDKLoginPacket(Context context, String accessCode)
	{
		this.mContext = context;
		this.accessCode = accessCode;
		mHeadDataPacket.putExtra("enc", 1);
	}
	
	@Override
	public String getBodyString() {
		
        // Local network types 1, 2, 3 and 4 become 1, 2, 4 and 8, so type 3 is sent as netmode 4;
        // any other type is sent as 0.
        int netmode;
        
        // 本地网络类型转换为服务器的 netmode 值
        switch (USDKNetUtil.getSelfNetworkTypeNew(mContext))
        {
        case 1:
        	netmode = 1;
        	break;
        case 2:
        	netmode = 2;
        	break;
        case 3:
        	netmode = 4;
        	break;
        case 4:
        	netmode = 8;
        	break;
        default:
        	netmode = 0;
        	break;
        } 
        
		JSONObject object = new JSONObject();
		try {
			object.put("im_ssid",USDKSSIDUtil.getSSID(mContext));
			object.put("version", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
			object.put("netmode", netmode);
			object.put("randcode", randCode);
			object.put("pv", 4);
		} catch (JSONException e) {
			// If a put fails, the returned body still holds every key added before it.
			e.printStackTrace();
		}
		return object.toString();
	}

}
