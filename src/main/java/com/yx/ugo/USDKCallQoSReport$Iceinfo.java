/*
 * Builds the iceinfo section from the ICE data in the report's shared emodel_value, adding detail
 * as call type and ICE state allow. Base fields are written whenever ICE data exists; peer and
 * negotiation fields are added only for p2p calls with a positive icestate, and duration, switch
 * and pin fields only when icestate is 5. The owning report passes in its resolved call type, and
 * this class keeps no state.
 */
package com.yx.ugo;

import org.json.JSONObject;

public class USDKCallQoSReport$Iceinfo {
	 final USDKCallQoSReport report;

	 public USDKCallQoSReport$Iceinfo(USDKCallQoSReport report) {
		 this.report = report;
	 }
	 
	 public JSONObject getContent(String calltype) {
		    JSONObject contentObj = new JSONObject();

 		    try
 		    {
 			    if(report.emodel_value != null && report.emodel_value.ice_info != null)
 			    {
 					contentObj.put("stun_svr",      report.emodel_value.ice_info.stun_server);
 					contentObj.put("lo_nat",   		report.emodel_value.ice_info.lo_nat);  
 					contentObj.put("lo_type",   	report.emodel_value.ice_info.lo_type);  
 					contentObj.put("ice_err", 	    report.emodel_value.ice_info.ice_errcode);
 					contentObj.put("icestate",   	report.emodel_value.ice_info.icestate);
 					
					    // The socket error is written only when present and not the string 0.
					    if(report.emodel_value.ice_info.ice_socket_err != null && !report.emodel_value.ice_info.ice_socket_err.equals("0")) {
				    	contentObj.put("ice_sock_err", report.emodel_value.ice_info.ice_socket_err);	
				    }
 					
 					// A null calltype is treated like a non-p2p call and skips everything below.
 					if(calltype != null && calltype.equals("p2p") && report.emodel_value.ice_info.icestate > 0) {
 	      	       
   	      	               contentObj.put("re_nat",       report.emodel_value.ice_info.re_nat); 
   	    	               contentObj.put("re_type",   	  report.emodel_value.ice_info.re_type);
   	    	               contentObj.put("neg_t",   	  report.emodel_value.ice_info.nego_t);
   	    	               
   	    	               contentObj.put("costms",   	  report.emodel_value.ice_info.costms);
   	    	               
   	    	               contentObj.put("rely_pin",     report.emodel_value.ice_info.rely_pin);   
   	    	               contentObj.put("rely_pin_rtt", report.emodel_value.ice_info.rely_pin_rtt);           
	      	        
	    	                   contentObj.put("upnpstate",    report.emodel_value.ice_info.upnp_state);   
	    	                   contentObj.put("upnp_err",     report.emodel_value.ice_info.upnp_errcode);

	    	                   	// State 5 is the only value that adds these fields; any other
	    	                   	// positive state stops after the upnp fields.
	    	                   	if(report.emodel_value.ice_info.icestate == 5) {
 	                   	    		contentObj.put("ice_dura",             report.emodel_value.ice_info.ice_dura); 
 	                   	    		contentObj.put("switch_cnt",           report.emodel_value.ice_info.switch_cnt);   
 	    	                   	    contentObj.put("p2p_pin",              report.emodel_value.ice_info.p2p_pin); 
 	    	                   	    contentObj.put("p2p_pin_rtt",          report.emodel_value.ice_info.p2p_pin_rtt); 
 	    	                   	    
 	    	                   	    contentObj.put("m_send",               report.emodel_value.ice_info.multi_send);
 	                   	   }
 					}
 			    }
 		} // end try
 		catch (Exception e) {e.printStackTrace(); }

 		    // Returns whatever keys were added before any exception, which the catch only prints.
 		    return contentObj;
    }
	 
	 
	public void reset() {     		
 	}
 	
 	
 };
