/*
 * Holds whether one call was answered and the two timestamps around the answer, and turns them
 * into the answerinfo JSON section. The owning report reads call_answer directly to decide whether
 * media sections are emitted, and resets this object after each report.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Answerinfo {
	 private long start_call_200_time    = 0;
	 private long end_call_200_time      = 0;
	 int call_answer 		= 0;													//1 answered ; 0 not answered   
	 final USDKCallQoSReport report;
	   
	 public USDKCallQoSReport$Answerinfo(USDKCallQoSReport report) {
		 this.report = report;
	 }
	 
	 /**
	  * Always writes call_answer; 200_time is added only when call_answer is exactly 1, e.g. start
	  * 1000 and end 1450 give 450, and the two timestamps are not checked for order here.
	  */
	 public JSONObject getContent() {
	     JSONObject contentObj = new JSONObject();
	     try{

	    	 contentObj.put("call_answer", 			    call_answer);    
               
	    	 if(call_answer == 1) {
	    	     contentObj.put("200_time", 		end_call_200_time - start_call_200_time);
	    	 }       
	  } 
	  catch (JSONException e) { e.printStackTrace(); }
	  
	  return contentObj;
   }
	   
   public void reset() {
	  call_answer 		         = 0;        
	  start_call_200_time        = 0;
	  end_call_200_time 	     = 0;
   }

	public void setEnd_call_200_time(long end_call_200_time) {
		this.end_call_200_time = end_call_200_time;
	}

	public void setStart_call_200_time(long start_call_200_time) {
		this.start_call_200_time = start_call_200_time;
	}

	public void setCall_answer(int call_answer) {
		this.call_answer = call_answer;
	}
}
