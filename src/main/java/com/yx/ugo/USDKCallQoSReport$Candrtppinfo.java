/*
 * Exposes the candidate relay list from the report's shared emodel_value as a JSON array,
 * returning null when that data is missing or its count is not positive; no state of its own, so
 * reset is empty.
 */
package com.yx.ugo;

import org.json.JSONArray;

public class USDKCallQoSReport$Candrtppinfo{
	final USDKCallQoSReport report;

	public JSONArray getContent() {
		JSONArray contentArrayObj = null;
		try {
			if(report.emodel_value != null && report.emodel_value.cand_rtpp_info != null && report.emodel_value.cand_rtpp_info.num > 0) {
				 contentArrayObj = new JSONArray(report.emodel_value.cand_rtpp_info.rtppinfo);
			}
		
		} catch (Exception e) { e.printStackTrace(); }
		
		return contentArrayObj;
	}
	
	
	public void reset() {
    }                
	
   	public USDKCallQoSReport$Candrtppinfo(USDKCallQoSReport report) {
   		this.report = report;
	}
	    	 
	
}
