/*
 * Holds fields shared by push-message models. Strings start empty rather than null, and each
 * subclass supplies parseJson, which may throw JSONException.
 */
package com.yx.model.common;

import org.json.JSONException;

/**
 * 推送消息的公共字段
 */
public abstract class USDKBaseData {
	public int msgType;
	public String calleruid = "";
	public String callerphone = "";
	public String nickname = "";
	public String pic = "";
	public int vip;
	public String location = "";

	public abstract Object parseJson(String json) throws JSONException;
}
