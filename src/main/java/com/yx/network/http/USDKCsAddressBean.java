/*
 * Parses the CS-address reply into a result code and an ordered list of address strings.
 */
package com.yx.network.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * CS地址应答 {result, csaddr:["ip:port",...]}
 */
public class USDKCsAddressBean {
	public int result = -1;
	public ArrayList<String> csaddr = new ArrayList<String>();

	public static USDKCsAddressBean parseResult(String json) {
		USDKCsAddressBean bean = new USDKCsAddressBean();
		try {
			JSONObject object = new JSONObject(json);
			// result stays -1 when absent, and a missing csaddr array leaves the list empty rather
			// than null.
			bean.result = object.optInt("result", -1);
			JSONArray array = object.optJSONArray("csaddr");
			for (int i = 0; array != null && i < array.length(); i++) {
				bean.csaddr.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Text that is not a JSON object returns null, so callers must check for it.
			return null;
		}
		return bean;
	}
}
