/*
 * Holds one count record as strings and turns it into JSON. getContent puts the key under "type"
 * at the top level and nests the other non-null fields under "content", leaving out every null
 * field.
 */
package com.yx.sdkcount;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCount {
	private String key;
	private String did;
	private String st;
	private String et;
	private String value;
	private String pv;
	private String version;

	/**
	 * Example: key "a", st "100" and value "v" give
	 * {"type":"a","content":{"st":"100","type":"v"}}. Inside content the value is stored under
	 * "type".
	 */
	public JSONObject getContent(){
		JSONObject json = new JSONObject();
		try {
			if(null != getKey())
				json.put("type", getKey());
			
			JSONObject content = new JSONObject();
			if(null != getStartTime())
				content.put("st",getStartTime());
			if(null != getEndTime())
				content.put("et", getEndTime());
			if(null != getValue())
				content.put("type", getValue());
			if(null != getDid())
				content.put("did", getDid());
			if(null != getPv())
				content.put("pv", getPv());
			if(null != getVersion())
				content.put("did", getVersion());
			
			json.put("content", content);
		} catch (JSONException e) {
			// Any JSONException is logged and the partly built object is returned; content is
			// attached only when no exception came first.
			e.printStackTrace();
		}
		
		return json;
	}
	
	public String getDid() {
		return did;
	}

	public String getEndTime() {
		return et;
	}

	public String getKey() {
		return key;
	}

	public String getPv() {
		return pv;
	}

	public String getStartTime() {
		return st;
	}

	public String getValue() {
		return value;
	}

	public String getVersion() {
		return version;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public void setEndTime(String et) {
		this.et = et;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public void setStartTime(String st) {
		this.st = st;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
