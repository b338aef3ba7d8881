/*
 * Builds the packetlostinfo section from the received-loss summary in the report's shared
 * emodel_value plus a public address and location text set by callers beforehand. The loss value
 * is min, max and average rounded half-up to one decimal, e.g. 2.0, 7.25 and 3.0 give 2.0,7.3,3.0.
 * The address fields are written only when non-null.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Packetlostinfo {     

	private int rtppreachable    = -1;
	private String public_ip        = null;       //用户公网地址
	private String public_ip_location = null;     //用户公网地址对应的运营商
	final USDKCallQoSReport report;

	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
			if(report.emodel_value != null && report.emodel_value.emodel_ppl != null)
				contentObj.put("receive_lost",
					   new StringBuffer().append(report.floatRound0P1(report.emodel_value.emodel_ppl.min)).append(",")
					                     .append(report.floatRound0P1(report.emodel_value.emodel_ppl.max)).append(",")
					                     .append(report.floatRound0P1(report.emodel_value.emodel_ppl.average)));
			
			if(public_ip != null) {
				contentObj.put("public_ip", public_ip);
			}
			
			if(public_ip_location != null) {
				// The location string must parse as a JSON object; otherwise the JSONException is
				// printed and the object built so far is returned without loc.
				contentObj.put("loc", new JSONObject(public_ip_location));
			}
					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contentObj;
	}

	public void reset() {
		rtppreachable       = -1;
		public_ip 		    = null;
		public_ip_location  = null;
	}
	
	public USDKCallQoSReport$Packetlostinfo(USDKCallQoSReport report) {
		this.report = report;
		rtppreachable = -1;
		public_ip = null;
		public_ip_location = null;
	}
         
	public void setPublicIp(String ip) {
		this.public_ip = ip;
	}
 	
	public void setPublicIpLocation(String ipLoc) {
		this.public_ip_location = ipLoc;
	}   			
	
	public void setRtppreachable(int flag) {
		rtppreachable = flag;
	}
 	
};
