/*
 * Collects ringing-stage data of an outgoing call and serializes it as the callringinfo section: a
 * reached-ringing flag, two long timestamps around the ring, and several string timestamps
 * supplied by setters. getContent pulls the request-send time from the static sSeq_snd_time and
 * empties that static, so the value goes to the first report built after it was set. The owning
 * report includes this section only for the caller role and resets it after each report.
 */
package com.yx.ugo;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKCallQoSReport$Callringinfo {
	
	private int    call_connect 		    = 0;  	  // 1 if the call reached ringing
	private long   start_call_180_time      = 0;  		  // uc ring time since client sending invite
	private long   end_call_180_time 	    = 0;	  // uc ring time since client receiving ring 	
	private String dial_t  			        = ""; 	  // the caller send invite request time
	private String req_gen_s_t  	        = ""; 	  // 从cs获取到服务端发送请求的时间
	private String req_gen_t  		        = ""; 	  // 请求从服务端发出的时间，用cs的服务器时间
	private String req_snd_t  		        = ""; 	  // 从客户端发出请求的时间            
	private String recv_180_t  		        = ""; 	  //客户端收到180的时间 ，长连接服务端信令打印时间
    private String recv_180_U2C_t           = "";    //uc向c推送信令的时间
    private String recv_180_p2u_t           = "";    // p2p补偿终端下发的时间
    final USDKCallQoSReport report;

    public USDKCallQoSReport$Callringinfo(USDKCallQoSReport report) {
    	this.report = report;
    }
    
	public JSONObject getContent() {
		JSONObject contentObj = new JSONObject();
		try {
			// Copies the class-wide static and then empties it, so a second getContent before it
			// is set again reports an empty req_snd_t.
			req_snd_t = USDKCallQoSReport.sSeq_snd_time;
			USDKCallQoSReport.sSeq_snd_time = "";
			
			contentObj.put("call_connect", 	 call_connect);
			// The ring duration is emitted only when ringing was reached and both timestamps are
			// positive and increasing; start 2000 and end 2600 give 600, while an end of 0 or an
			// end not after start leaves the key out.
			if(call_connect == 1 && end_call_180_time > 0 && start_call_180_time > 0 && end_call_180_time > start_call_180_time) {
				contentObj.put("180_time",   end_call_180_time - start_call_180_time); }
			// The string timestamps are always written, as empty strings when never set.
			contentObj.put("dial_t",   			 dial_t);
			contentObj.put("req_gen_s_t",   		 req_gen_s_t);
			contentObj.put("req_gen_t",    		 req_gen_t);
			contentObj.put("req_snd_t",   			 req_snd_t);
			contentObj.put("180_recv_t",   		recv_180_t);
			contentObj.put("recv_180_U2C_t",   recv_180_U2C_t);
			contentObj.put("recv_180_p2u_t",   recv_180_p2u_t);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contentObj;
	}

	/**
	 * Returns every field to its initial value; req_snd_t is cleared here, but the static
	 * sSeq_snd_time is not touched.
	 */
	public void reset() {
		call_connect 		   = 0;
		start_call_180_time    = 0;
		end_call_180_time 	   = 0;
		dial_t  			   = "";
		req_gen_s_t            = "";
		req_gen_t       	   = "";
		req_snd_t              = "";
			recv_180_t   		   = "";
		    recv_180_U2C_t         = "";
		    recv_180_p2u_t         = "";
	}       
	
	public void setStart_call_180_time(long start_call_180_time) {
		this.start_call_180_time = start_call_180_time;
	}

	public void setEnd_call_180_time(long end_call_180_time) {
		this.end_call_180_time = end_call_180_time;
	}

	public void setCall_connect(int call_connect) {
		this.call_connect = call_connect;
	}

	public void setDial_t(String dial_t) {
		this.dial_t = dial_t;
	}
	
	public void setReq_gen_s_t(String gen_req_s_t) {
		req_gen_s_t = gen_req_s_t;
	}
	public String getReq_gen_s_t() {
		return req_gen_s_t;
	}

	public void setReq_gen_t(String req_gen_t) {
		this.req_gen_t = req_gen_t;
	}
	
	public void setRecv_180_t(String recv_180_t) {
		this.recv_180_t = recv_180_t;
	}
	
	public void setRecv_180_U2C_t(String recv_180_U2C_t) {
		this.recv_180_U2C_t = recv_180_U2C_t;
	}
	public String getRecv_180_U2C_t() {
		return recv_180_U2C_t;
	}
	
	public void setRecv_180_p2u_t(String recv_180_p2u_t) {
		this.recv_180_p2u_t = recv_180_p2u_t;
	}
	public String getRecv_180_p2u_t() {
		return recv_180_p2u_t;
	}



};
