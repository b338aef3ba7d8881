/*
 * Parses a missed-call JSON message into a fresh instance and returns it, leaving the receiver
 * untouched. Each field is copied only when its key is present, otherwise its default stays.
 * Malformed JSON, or a non-numeric msgtype or vip, throws JSONException.
 */
package com.yx.model.common;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKMissedCallBean extends USDKBaseData {
	public String callid="";
	public String time="";
	
	@Override
	public Object parseJson(String json) throws JSONException {
		USDKMissedCallBean call = new USDKMissedCallBean();
		JSONObject obj = new JSONObject(json);
		if(obj.has("msgtype")){
			call.msgType = obj.getInt("msgtype");
		}
		if(obj.has("callid")){
			call.callid = obj.getString("callid");
		}
		if(obj.has("calleruid")){
			call.calleruid = obj.getString("calleruid");
		}
		if(obj.has("callerphone")){
			call.callerphone = obj.getString("callerphone");
		}
		if(obj.has("nickname")){
			call.nickname = obj.getString("nickname");
		}
		if(obj.has("pic")){
			call.pic = obj.getString("pic");
		}
		if(obj.has("vip")){
			call.vip = obj.getInt("vip");
		}
		if(obj.has("location")){
			call.location = obj.getString("location");
		}
		if(obj.has("time")){
			call.time = obj.getString("time");
		}
		
		return call;
	}

}
