/*
 * Extracts result and randcode from a received packet's JSON body.
 */
package com.yx.network.tcp;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到报文的JSON体
 */
public class USDKJsonBodyModel {
	private int result = 0;
	private int randcode = 0;

	/** 没有报文体或不是JSON时，result和randcode都为0 */
	public void ResponseBody(String json) {
		// Both values are reset first, so values from a previous body never leak into this one.
		// optInt also gives 0 for missing fields.
		result = 0;
		randcode = 0;
		if (TextUtils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject object = new JSONObject(json);
			result = object.optInt("result");
			randcode = object.optInt("randcode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getResult() {
		return result;
	}

	public int getRandcode() {
		return randcode;
	}
}
