/*
 * Builds the singlemediainfo section about one-way audio: a flag and reason set by callers, an
 * accumulated verification count and up to five network modes recorded during the event, merged
 * with counters and error traces from the report's shared emodel_value. Single-pass details are
 * written only when the flag is positive, while error traces and ping data are written whenever
 * present.
 */
package com.yx.ugo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Singlemediainfo {
	private int single_pass                  = 0;
	private int reason_no   			     = 0;
	/**
	 * Accumulates across setVerified_report calls until reset sets it back to 0.
	 */
	private int verified_report			     = 0;
	private ArrayList<Integer> rNetmodeList  = null;
	final USDKCallQoSReport report;

	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
			contentObj.put("single_pass",			   	 single_pass);
			if(single_pass > 0) {
				            contentObj.put("reason_no",			   	 reason_no);
							contentObj.put("verified_report",	 verified_report);
							if(report.emodel_value != null && report.emodel_value.stats_info != null) {
								contentObj.put("uplink_snd_report",	        report.emodel_value.stats_info.uplink_net_singlepass_report_cnt);
								contentObj.put("dnlink_rcv_report",	        report.emodel_value.stats_info.dnlink_net_singlepass_report_cnt);
								if(report.emodel_value.qos_singlepass_info != null) {
									contentObj.put("qos_avg",	                    report.emodel_value.qos_singlepass_info.qos_avg);
								}
							}
							if(report.emodel_value != null && report.emodel_value.call_report != null) {
								contentObj.put("sp_verify",                     report.emodel_value.call_report.sp_verify);
							}
							// Modes join with commas and the trailing comma is removed, e.g. 1, 4
							// and 3 give 1,4,3; the size check keeps deleteCharAt from running on
							// an empty buffer.
							if(rNetmodeList.size() > 0) {
								StringBuffer sMode = new StringBuffer();
								for(int i = 0 ; i < rNetmodeList.size() ; i++) {
									sMode.append(rNetmodeList.get(i)).append(",");
		        	            }
								sMode.deleteCharAt(sMode.length() - 1);
								contentObj.put("sp_netmode",                    sMode.toString());
							}      
			}
			       
			// Each nonzero error mask is written as lowercase hex with no prefix, e.g. 255 becomes
			// ff; zero masks are left out.
			if(report.emodel_value != null && report.emodel_value.err_seats != null) { 
				if(report.emodel_value.err_seats.audio_device != 0)    
					contentObj.put("trace_ad",  String.format("%x", report.emodel_value.err_seats.audio_device));
				
				if(report.emodel_value.err_seats.audio_process != 0)
					contentObj.put("trace_ap",  String.format("%x", report.emodel_value.err_seats.audio_process)); 
				
				if(report.emodel_value.err_seats.network != 0) 
					contentObj.put("trace_net",  String.format("%x", report.emodel_value.err_seats.network));
			}			
			if(report.emodel_value != null && report.emodel_value.call_report != null
					&& report.emodel_value.call_report.netstate != null) {
	    		 // The inner catch means malformed ping data drops only ping_tst4 while keys
	    		 // already added stay.
	    		 try {
					contentObj.put("ping_tst4",            new JSONArray(report.emodel_value.call_report.netstate));
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }                                  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contentObj;
	}

	public void reset() {
		// reset puts flag and reason at -1 instead of the initial 0; both fail the positive check
		// in getContent, so details stay hidden until setSingle_pass runs.
		single_pass            = -1;
		reason_no        	   = -1;
		verified_report	  	   = 0;
		rNetmodeList.clear(); 	   		
	}
	
	public USDKCallQoSReport$Singlemediainfo(USDKCallQoSReport report) {
		this.report = report;
		rNetmodeList = new ArrayList<Integer>();
	}
         
 	public void setSingle_pass(int flag,int reason) {
		single_pass = flag;
		reason_no = reason;
	}
	public void setVerified_report(int num) {
		verified_report += num;
	}
 	
	public void setSinglepass_netmode(int mode) {
		// The check runs before add, so a mode is accepted while four or fewer are stored and the
		// list holds at most five.
		if(rNetmodeList.size() <= 4) {
			rNetmodeList.add(mode);
		}	
	}
			
	
};
