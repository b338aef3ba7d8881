/*
 * Builds the evtstatsinfo section from the event statistics in the report's shared emodel_value,
 * reporting an event category only when its cost value exceeds 200. No state is held here, so
 * reset has nothing to clear and a missing statistics object gives an empty section.
 */
package com.yx.ugo;

import org.json.JSONObject;

public class USDKCallQoSReport$Evtstatsinfo {
	final USDKCallQoSReport report;
	
	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();    		
		try {
			if(report.emodel_value != null && report.emodel_value.evt_stats_info != null) {
				
				// All five categories follow the same rule: a cost of 201 emits both the cost and
				// its record under the category prefix, while 200 or less leaves both keys out;
				// with no qualifying category the object stays empty.
				if(report.emodel_value.evt_stats_info.pcp_mcost > 200) {
				    contentObj.put("pcp_mcost",  report.emodel_value.evt_stats_info.pcp_mcost);
				    contentObj.put("pcp_rec",  report.emodel_value.evt_stats_info.pcp_record);
				}
				
				if(report.emodel_value.evt_stats_info.tcp_mcost > 200) {
				    contentObj.put("tcp_mcost",  report.emodel_value.evt_stats_info.tcp_mcost);
				    contentObj.put("tcp_rec",  report.emodel_value.evt_stats_info.tcp_record);
				}
				
				if(report.emodel_value.evt_stats_info.meg_mcost > 200) {
					contentObj.put("meg_mcost",  report.emodel_value.evt_stats_info.meg_mcost);
				    contentObj.put("meg_rec",  report.emodel_value.evt_stats_info.meg_record);
				}
				
				if(report.emodel_value.evt_stats_info.log_mcost > 200) {
					contentObj.put("log_mcost",  report.emodel_value.evt_stats_info.log_mcost);
				    contentObj.put("log_rec",  report.emodel_value.evt_stats_info.log_record);
				}
				
				if(report.emodel_value.evt_stats_info.tmt_mcost > 200) {
				    contentObj.put("tmt_mcost",  report.emodel_value.evt_stats_info.tmt_mcost);
				    contentObj.put("tmt_rec",  report.emodel_value.evt_stats_info.tmt_record);
				}
			}
		} catch(Exception e) { e.printStackTrace(); }
		
		return contentObj;
	}
	
	public void reset() {
    }           
	
   	public USDKCallQoSReport$Evtstatsinfo(USDKCallQoSReport report) {
   		this.report = report;
	}

};
