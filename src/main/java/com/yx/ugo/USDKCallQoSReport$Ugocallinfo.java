/*
 * Builds the ugocallinfo section from call-level details in the report's shared emodel_value plus
 * a start time, a duration string and the signal trace kept on the report. Fields from
 * emodel_value appear only when its call report exists, while start_time and call_duration are
 * always put.
 */
package com.yx.ugo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class USDKCallQoSReport$Ugocallinfo {

	private String   call_time 		   = null;
	private String   start_time 	   = null;
	final USDKCallQoSReport report;

	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
			if(report.emodel_value != null && report.emodel_value.call_report != null) {

				contentObj.put("mgw", 	          report.emodel_value.call_report.mgw);
				contentObj.put("pt",   		      report.emodel_value.call_report.pt);  
				contentObj.put("sflag",   		  report.emodel_value.call_report.sflag); 

				// Error codes are written only when nonzero; the signalling code stays decimal,
				// while the error seat is hex with a 0x prefix, e.g. 26 becomes 0x1a.
				if(report.emodel_value.call_report.err_sig_report != 0) 
					contentObj.put("errsig",   		  report.emodel_value.call_report.err_sig_report);
				
				if(report.emodel_value.call_report.uc_errseat != 0) 
					contentObj.put("ucerr",   	      String.format("0x%x",report.emodel_value.call_report.uc_errseat)); 
				                    
                if(report.emodel_value.ice_info != null)
                    contentObj.put("urtpp_pin_pre_aw",  report.emodel_value.ice_info.unilateral_rtpp_pin_pre_aws);  
			}
			
			// org.json drops a key put with a null value, so these keys are absent before any
			// setter runs and hold empty strings after reset.
			contentObj.put("start_time", getStart_time()); 
	        contentObj.put("call_duration",   	  getCall_time()); 
	        if(report.signal_trace != null) {
	            contentObj.put("signaltrace",   report.signal_trace);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentObj;
	}
	
	public USDKCallQoSReport$Ugocallinfo(USDKCallQoSReport report) {
		this.report = report;
	}
	
	public String getCall_time() {
		return call_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void reset() {
		start_time    = "";
		call_time     = "";
	}

	public void setCall_time(String call_time) {
		this.call_time = call_time;
	}

	/**
	 * Stamps the current local time of day as hours, minutes and seconds, with no date part.
	 */
	public void setStart_time() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		start_time = formatter.format(new Date());
	}

 };
