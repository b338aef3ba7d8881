/*
 * Tracks whether a smart call succeeded and how long its switch to a direct call took, serialized
 * as the smartcallinfo section, which the owning report includes only for the caller role.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Smartcallinfo {
	private int smartcall = 0; // 1 for successed 
	private long start_smart_to_direct_time  = 0;
	private long end_smart_to_direct_time    = 0;
	final USDKCallQoSReport report;

	public USDKCallQoSReport$Smartcallinfo(USDKCallQoSReport report) {
		this.report = report;
	}

	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
			contentObj.put("smartcall",	       smartcall);
			// The switch time appears only with two positive, increasing timestamps, e.g. 3000 and
			// 3800 give 800; smartcall itself is always written, even when 0.
			if(end_smart_to_direct_time > 0 && start_smart_to_direct_time > 0 && end_smart_to_direct_time > start_smart_to_direct_time) {
				           contentObj.put("smart_to_direct_time", 	      end_smart_to_direct_time - start_smart_to_direct_time);
			}        
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contentObj;
	}

	public void reset() {
		smartcall               = 0;        
		end_smart_to_direct_time  = 0;
		start_smart_to_direct_time   = 0;  		   		
	}
         
	public void setSmartCall(int flag) {
		smartcall = flag;
	}

	public void setEnd_smart_to_direct_time(long end_smart_to_direct_time) {
		this.end_smart_to_direct_time = end_smart_to_direct_time;
	}

	public void setStart_smart_to_direct_time(long start_smart_to_direct_time) {
		this.start_smart_to_direct_time = start_smart_to_direct_time;
	}
  
};
