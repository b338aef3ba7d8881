/*
 * Holds device and version strings for the phone_info section; the owning report fills all five
 * through setPhoneinfo just before serializing and resets them afterwards. Each value is written
 * only when non-null, and the OS version gets the android_ prefix, e.g. 11 becomes android_11.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Phoneinfo {
	
	private String brand 					= null;
	private String model    				= null;
	private String os_version 				= null;
	private String app_verson 		 		= null;
	private String voe_version 	 		= null;       
	final USDKCallQoSReport report;

	public USDKCallQoSReport$Phoneinfo(USDKCallQoSReport report) {
		this.report = report;
	}
	
	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
 					if(brand		 != null) contentObj.put("brand", brand);
					if(model 		 != null) contentObj.put("model", model);
					if(os_version 	 != null) contentObj.put("os_version", "android_" + os_version);
					if(app_verson 	 != null) contentObj.put("app_version", app_verson);
					if(voe_version   != null) contentObj.put("voe_version", voe_version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contentObj;
	}

	public void reset() {
		brand 		    = null;
		model    	    = null;
		os_version 		= null;
		app_verson 		= null;
		voe_version     = null;
	}       
	
	/**
	 * Replaces all five values at once; a null argument drops that key from the output.
	 */
	public void setPhoneinfo(String brandstr,String modelstr,String osversionstr,String appverson,String voestr) {
		brand           = brandstr;
		model    	    = modelstr;
		os_version 		= osversionstr;
		app_verson 		= appverson;
		voe_version     = voestr;
	}
};
