/*
 * Writes the MOS summary from the report's shared emodel_value as one value under key M, holding
 * min, max and average each rounded half-up to two decimals, e.g. a minimum of 3.5 prints as 3.50;
 * no state, so reset is empty.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Mosinfo{
	final USDKCallQoSReport report;

	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
			if(report.emodel_value != null && report.emodel_value.emodel_mos != null) 
				contentObj.put("M", 
						       new StringBuffer().append(report.floatRound0P2(report.emodel_value.emodel_mos.min)).append(",")
						                         .append(report.floatRound0P2(report.emodel_value.emodel_mos.max)).append(",")
						                         .append(report.floatRound0P2(report.emodel_value.emodel_mos.average)));
		} catch (JSONException e) { e.printStackTrace(); }
		
		return contentObj;
    }
	
	
	public void reset() {
    }             
	
   	public USDKCallQoSReport$Mosinfo(USDKCallQoSReport report) {
   		this.report = report;
	}
	
 	
};
