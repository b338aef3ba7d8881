/*
 * Collects quality data for one call in a single shared instance, then serializes and clears it in
 * one step. Signalling code fills fields through setters and the section objects, engine
 * statistics arrive through setEmodelValue, and MakeupReport_Save_Clean resolves role and call
 * type, builds the JSON report and resets everything, so each report covers what was set since the
 * previous build. Each section object keeps a back reference to this instance and reads
 * emodel_value, role and signal_trace from it directly.
 */
package com.yx.ugo;

import android.os.Build;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.network.tcp.USDKTcpProxy;
import com.yx.utils.USDKCustomLog;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport{
    
    public static String TAG		   = "CallQoSReport";
  
    
    // call base info
    private String calltype 		   = "p2p";
    private String brand_id 		   = USDKGlobalDfineParam.UXIN_CALL_BRAND_ID;
    private String calleruid		   = null;
    private String calleephone 	   = null;
    String role				   	   = null;									// caller or callee
    private String callid 				   = null;
    private String netmode; 													// network type
    /**
     * Each entry is a small JSON text with a network mode and the time it was recorded; getNetstat
     * reports the latest five.
     */
    private ArrayList<String> rNetstatList = new ArrayList<String>();			// net stats monitored during the call


    /**
     * Shared across the class; Callringinfo copies it into req_snd_t and empties it when the ring
     * section is built.
     */
    public static String 		  sSeq_snd_time = "";   
     /**
      * Rounding starts from the exact binary value of the double, so 0.15, stored slightly below,
      * gives 0.1 while 0.25 gives 0.3.
      */
     final BigDecimal floatRound0P1(double x)  {                           //保留一位小数 
          BigDecimal f = new BigDecimal(x);  
          return f.setScale(1, BigDecimal.ROUND_HALF_UP);
    };
    
     /**
      * Same half-up rounding at two decimals, used for the MOS values.
      */
     final BigDecimal floatRound0P2(double x)  {                           //保留两位小数
         BigDecimal f = new BigDecimal(x);  
         return f.setScale(2, BigDecimal.ROUND_HALF_UP);
    };
    
    
    /**
     * Field initializers run before the constructor body, so all section objects exist when the
     * constructor calls resetCallQosReport.
     */
    public  USDKCallQoSReport$Callringinfo mCallringinfo = new USDKCallQoSReport$Callringinfo(this);
    
    public  USDKCallQoSReport$Phoneinfo mPhoneinfo = new USDKCallQoSReport$Phoneinfo(this);
   
    public  USDKCallQoSReport$Qosinfo mQosinfo = new USDKCallQoSReport$Qosinfo(this);
 
    public  USDKCallQoSReport$Answerinfo mAnswerinfo = new USDKCallQoSReport$Answerinfo(this);

    public  USDKCallQoSReport$Hangupinfo mHangupinfo = new USDKCallQoSReport$Hangupinfo(this);
    
    public  USDKCallQoSReport$Singlemediainfo mSinglemediainfo = new USDKCallQoSReport$Singlemediainfo(this);
  
    public  USDKCallQoSReport$Packetlostinfo mPacketlostinfo = new USDKCallQoSReport$Packetlostinfo(this);
      
    public  USDKCallQoSReport$Mosinfo mMosinfo = new USDKCallQoSReport$Mosinfo(this);
    
    public  USDKCallQoSReport$Smartcallinfo mSmartcallinfo = new USDKCallQoSReport$Smartcallinfo(this);
      
    public  USDKCallQoSReport$Ugocallinfo mUgocallinfo = new USDKCallQoSReport$Ugocallinfo(this);
     
    public  USDKCallQoSReport$Iceinfo mIceinfo = new USDKCallQoSReport$Iceinfo(this);
     
    public  USDKCallQoSReport$Candrtppinfo mCandrtppinfo = new USDKCallQoSReport$Candrtppinfo(this);
    
    public  USDKCallQoSReport$Evtstatsinfo mEvtstatsinfo = new USDKCallQoSReport$Evtstatsinfo(this);
    

    public static USDKCallQoSReport getInstance() {
        return USDKCallQoSReport$SingletonStaticInternalClass.instance;
    }
    
    /**
     * Package-private, so the holder class creates the one instance that getInstance returns.
     */
    USDKCallQoSReport() {
    	resetCallQosReport();
    }
    
    /**
     * Returns the shared call fields to defaults and resets every section; netmode and the static
     * sSeq_snd_time are not changed here, so they carry into the next report unless set again.
     */
    public void resetCallQosReport() {
    	calltype 		 	  = "p2p";
    	brand_id 		 	  = USDKGlobalDfineParam.UXIN_CALL_BRAND_ID;
    	calleephone 	 	  = "";
    	calleruid 		 	  = "";
    	role 			= "";
    	callid   			 = "";
    	rNetstatList.clear();
    	emodel_value 		  = null;
    	signal_trace 		  = null;
    	
    	mCallringinfo.reset();
    	mPhoneinfo.reset();
    	mQosinfo.reset();
    	mAnswerinfo.reset();
    	mHangupinfo.reset();
    	mPacketlostinfo.reset();
    	mSinglemediainfo.reset();
    	mSmartcallinfo.reset();
    	mMosinfo.reset();
    	mUgocallinfo.reset();
    	mIceinfo.reset();
    	mCandrtppinfo.reset();
    	mEvtstatsinfo.reset();
    }
    
    /**
     * Refreshes device data, resolves role and then call type, writes base fields and sections,
     * and resets the instance in finally whether building succeeds or fails. Role goes first
     * because verify_p2p_calltype depends on it. Ring and smart-call sections are added only for
     * the caller and media sections only for an answered call. Returns the JSON text, or an empty
     * string after a JSONException.
     */
    public String MakeupReport_Save_Clean() {

    	JSONObject reportObj = new JSONObject();
    	// The call date is written as two-digit year, month and day joined by colons.
    	SimpleDateFormat formatter = new SimpleDateFormat("yy:MM:dd");
		String calltime = formatter.format(new Date(System.currentTimeMillis()));
    	try {
    		String append_ver = USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION;
    		
    		//for Phoneinfo
    		String apk_version      = Build.BRAND.replaceAll(" ", "");  // brand
            String phone_model      = Build.MODEL.replaceAll(" ", "");   // model 
            // URLEncoder.encode without a charset argument uses the platform default encoding.
            String phone_os_versiom = URLEncoder.encode(Build.VERSION.RELEASE); // os version
            mPhoneinfo.setPhoneinfo(apk_version,phone_model,phone_os_versiom,append_ver, UGoManager.getInstance().pub_UGoGetVersion());
            
            //for verify_dialtype
            verify_role();
            verify_p2p_calltype();
    		
    		//for output report                                                         
    		reportObj.put("calltime",                     calltime);
    		
    		reportObj.put("brand_id",                    brand_id);   // 用户的品牌标识
    		reportObj.put("calltype", 					  calltype);   // 通话类型 p2p / direct
    		reportObj.put("netmode", 					  netmode);    // 网络类型
    		reportObj.put("calleruid", 				     calleruid);   // 主叫账号
    		reportObj.put("calleephone",              calleephone);    // 被叫号码
       	 	reportObj.put("role",          					role);    // 主叫 caller  被叫 callee
       	 	reportObj.put("callid",   			           callid);
       	 
       	 	reportObj.put("netstat", 	                  getNetstat());
       	 	
        	reportObj.put("phone_info",     		mPhoneinfo.getContent());
       	 	reportObj.put("csip",     		USDKTcpProxy.getInstance().getCs());
       	 	reportObj.put("ugocallinfo",       	mUgocallinfo.getContent());
       	 	
       	 	reportObj.put("answerinfo",			mAnswerinfo.getContent()); //接通还是未接通情况基本状态
        	reportObj.put("hangupinfo",        mHangupinfo.getContent()); //对应上面的挂断
        	// Reads role through the singleton, which is this object when the report is built on
        	// the shared instance; verify_role has already run above.
        	if(getInstance().role.equals("caller")) {
	       	 	reportObj.put("callringinfo",			mCallringinfo.getContent());
	       	 	reportObj.put("smartcallinfo",			mSmartcallinfo.getContent()); //智能外呼成功率
        	}

			// Media sections depend on call_answer, which stays 0 unless setCall_answer(1) was
			// called for this call.
			if(mAnswerinfo.call_answer == 1){
	        	reportObj.put("qosinfo",       		mQosinfo.getContent());
	        	reportObj.put("singlemediainfo",	  mSinglemediainfo.getContent()); 
	        	reportObj.put("packetlostinfo",		  mPacketlostinfo.getContent());
	        	reportObj.put("mosinfo",       		mMosinfo.getContent());
	        	reportObj.put("iceinfo",            mIceinfo.getContent(calltype));    //底层网络
	        	reportObj.put("candrtppinfo",       mCandrtppinfo.getContent()); 
	        	reportObj.put("evtstatsinfo",       mEvtstatsinfo.getContent()); 
	        	
	        	
			}

			// The finally block runs after this string is built, so the returned text keeps the
			// data although the instance is already cleared.
			return reportObj.toString();
    	}
    	catch (JSONException e) { e.printStackTrace(); }
    	finally { // always clean up after building the report
        		resetCallQosReport(); 
        }
    	    	
    	return "";	
    }

    public void setEmodelValue(UGoAPIParam.EmodelValue value)  {
        emodel_value = value;
    }
    
    /**
     * Replaced by setEmodelValue and set to null on reset; every media section checks it and
     * leaves its data out while it is null.
     */
    UGoAPIParam.EmodelValue   emodel_value	    	 = null;
    
    /**
     * Callee calls are always p2p. For a caller, call mode 4 means direct and 6 means p2p; any
     * other mode falls back to the callee number, where a non-empty number not matching the cell
     * pattern, e.g. 8001234, makes the call direct. Without a call report the fallback runs only
     * while calltype is still p2p, so a direct type set through setCalltype is kept.
     */
    private void verify_p2p_calltype() {
    	if(role.equals("callee")) {
    		calltype = "p2p";			
    	}
    	else {
    		if(emodel_value != null && emodel_value.call_report != null) {
        		if(4 == emodel_value.call_report.cmode) {	
        			calltype = "direct";
        		}
        		else if(6 == emodel_value.call_report.cmode) {
        			calltype = "p2p";
        		}
        		else {
        			calltype = "p2p";
        			if(calleephone != null && calleephone.length() > 0 && !stringIsCellphoneNum(calleephone)) {	
            			calltype = "direct";
            		}
        		}
        	} 			
        	else if(calltype.equals("p2p")) {
        		if(calleephone != null && calleephone.length() > 0 && !stringIsCellphoneNum(calleephone)) {	
        			calltype = "direct";
        		}
        	}  
    	}
    }    

    /**
     * Overrides role only when the engine's call report exists: code 1 means callee and any other
     * code caller; otherwise the value from setRole stays.
     */
    private void verify_role() {
        if(emodel_value != null && emodel_value.call_report != null) {
            if(1 == emodel_value.call_report.role) {	
        			role = "callee"; 
        	}
    	    else {
    		        role = "caller";
    	     }
        }
    }
    
    public void setSignalTrace(String trace) {
        signal_trace = trace;
	    }
    /**
     * Written as signaltrace in ugocallinfo when non-null, and set to null on reset.
     */
    String   signal_trace = null;
    
    
    /**
     * The whole string must be 1 followed by ten digits or 01 followed by ten digits, e.g.
     * 10000000000 matches while 1000000000 and a number with a plus sign do not; null or empty
     * gives false.
     */
    public static boolean stringIsCellphoneNum(String s) { 
    	if(s != null && s.length() > 0) { 
    		Pattern p = Pattern.compile("1([\\d]{10})|01([\\d]{10})"); 
    		Matcher m = p.matcher(s);
    		return m.matches(); 
        		} 
    	else {
    		return false;
    	}
    }
    
    /**
     * Parses the text as a JSON object and reads its sp_verify integer; empty input, unparsable
     * text or a missing key all give 0.
     */
    public static int translateSinglePassDignosisInfo2int(String diagInfo) {
    	int diagResult = 0; // default invalid return result
    	
    	if(diagInfo != null && diagInfo.length() > 0) {
    		try {
				JSONObject objDiagInfo = new JSONObject(diagInfo);
				diagResult = objDiagInfo.getInt("sp_verify");
			} catch (JSONException e) {
					e.printStackTrace();
			}
    	}    	
    	
    	return diagResult;
    }

	public void setCalltype(String calltype) {
		this.calltype = calltype;
	}

	public String getCallid() {
		return callid;
	}

	public void setCallid(String callid) {
		this.callid = callid;
	}

	/**
	 * Appends one entry with the mode and the current time of day; the list has no size limit and
	 * is cleared only by resetCallQosReport.
	 */
	public void setNetstat(int mode) {
		// net mode + timestamp(x:xx:xx)
		JSONObject contentObj = new JSONObject();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		String currentTime = formatter.format(new Date());
		try {
			contentObj.put("netmd", mode);
			contentObj.put("stime", currentTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rNetstatList.add(contentObj.toString());		
	}

	/**
	 * Reverses the stored list in place so the newest entries come first, then returns at most
	 * five, e.g. from seven entries the last five recorded, newest first. The reversal stays in
	 * the list, so the next call sees the oldest entries first; an empty list gives an empty
	 * array.
	 */
	public JSONArray getNetstat() {//最近五组
		JSONArray array = new JSONArray();
		if(rNetstatList.size() > 0) {
			Collections.reverse(rNetstatList);
			String[] ns = rNetstatList.toArray(new String[rNetstatList.size()]);
			
			int max = (ns.length > 5) ? 5 : ns.length;
			for(int i = 0; i < max; i++) {
				try {
					array.put(new JSONObject(ns[i]));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			USDKCustomLog.d("realReport ->>" + array.toString());
			return array;
		}
		return array;
	}

	public void setCalleruid(String calleruid) {
		this.calleruid = calleruid;
	}

	public void setCalleephone(String calleephone) {
		this.calleephone = calleephone;
	}

	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * Maps numeric codes to labels: 0 gives an empty string, 1 wifi, 3 3g, 4 4g, and any other
	 * code, including 2, gives 2g.
	 */
	public void setNetmode(int mode) {
		switch (mode) {
		case 0:
			/* mode 0: netmode is left empty */
			this.netmode = "";
			break;
		case 1:
			this.netmode = "wifi";
			break;
		case 3:
			this.netmode = "3g";
			break;
		case 4:
			this.netmode = "4g";
			break;
		default:
			this.netmode = "2g";
		}
	}
	
	/**
	 * Stores the label as given, with no mapping or check.
	 */
	public void setNetmode(String mode) {
	    this.netmode =   mode;
	}
	


}
