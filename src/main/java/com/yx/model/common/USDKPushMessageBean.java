/*
 * Parses a push-message JSON into a new instance the same way as the missed-call bean, but it
 * reads phone, vpsid and ac and has no time. Absent keys keep their defaults.
 */
package com.yx.model.common;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKPushMessageBean extends USDKBaseData {

	public String callid = "";
	public int vpsId = 0;
	public String ac = "";
	public String phone = "";

	@Override
	public Object parseJson(String json) throws JSONException {
		USDKPushMessageBean call = new USDKPushMessageBean();
		JSONObject obj = null;
		try{
		 obj = new JSONObject(json);
		}catch (JSONException ex) {
			return null;
		}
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
		if(obj.has("phone")){
			call.phone = obj.getString("phone");
		}
		if(obj.has("vpsid")){
			call.vpsId = obj.getInt("vpsid");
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
		if(obj.has("ac")){
			call.ac = obj.getString("ac");
		}
		if(obj.has("location")){
			call.location = obj.getString("location");
		}
		return call;
	}
	
}
