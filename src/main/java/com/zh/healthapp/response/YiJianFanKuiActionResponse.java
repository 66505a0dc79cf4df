/*
 * Reads the outcome of an action reply, code and msg, from the "data" object; a missing key throws
 * JSONException.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YiJianFanKuiActionResponse extends Response {
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = getJSONObject().getJSONObject("data");
		code = object.getInt("code");
		msg = object.getString("msg");
	}

}
