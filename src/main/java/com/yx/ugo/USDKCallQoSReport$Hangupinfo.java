/*
 * Records how a call ended and emits it as the hangupinfo section: hang-up type and reason, a
 * before-ring flag, an invite timeout flag and two timestamps. Type and reason are always written,
 * while the caller-only fields depend on the report's role string, which the owning report
 * resolves before building output.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Hangupinfo {
	 
   private int hangup_type    = 0; 
   /**
    * Starts at 1 and reset restores 1, so the call counts as hung up before ringing unless a
    * setter changes it.
    */
   private int hangupbeforering    = 1; 
   private int hangup_reason    = 0;
   private int invite_timeout 	 = 0; 
   private long strat_hangupbeforering_time    = 0;
   private long end_hangupbeforering_time    = 0; 
   final USDKCallQoSReport report;

   public USDKCallQoSReport$Hangupinfo(USDKCallQoSReport report) {
	   this.report = report;
   }
                                  

	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
						contentObj.put("hangup_type",            hangup_type);
						contentObj.put("hangup_reason",          hangup_reason);  
				// role must be non-null here; after the owning report's reset it is an empty
				// string, which skips the caller-only fields.
				if(report.role.equals("caller")) {
 				        contentObj.put("hangupbeforering",             hangupbeforering);  
 				        contentObj.put("invite_timeout", 	      invite_timeout);
 				        // The duration needs the flag at 1 and two positive, increasing
 				        // timestamps; start 500 and end 1700 give 1200, otherwise the key is left
 				        // out.
 				        if(hangupbeforering == 1 && strat_hangupbeforering_time > 0 && end_hangupbeforering_time > 0 && end_hangupbeforering_time > strat_hangupbeforering_time) { 	 
 						     contentObj.put("hangupbeforering_time", 	      end_hangupbeforering_time - strat_hangupbeforering_time);
 				        }
				}
					  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contentObj;
	}

	public void reset() {
		hangupbeforering              = 1; 
		strat_hangupbeforering_time   = 0; 
		end_hangupbeforering_time     = 0; 
		hangup_type                   = 0; 
		hangup_reason                 = 0; 
		invite_timeout 	              = 0; 
		                                           
	}
	
    public void setHangup_type(int h_type) {
    	hangup_type = h_type;
    }	
   public void setHangup_reason(int h_reason) {
	    hangup_reason = h_reason;
    }
   
    public void setHangupbeforering(int flag) {
	     hangupbeforering = flag;
    }
    
    /**
     * Takes an int and widens it into the long field; the end setter below does the same.
     */
    public void setStrat_hangupbeforering_time(int t) {
    	strat_hangupbeforering_time = t;
    }           
    public void setEnd_hangupbeforering_time(int t) {
    	end_hangupbeforering_time = t;
    }        
    public void setinvite_timeout(int flag) {
    	invite_timeout = flag;
    }             
	
};
