/*
 * Parses a registration reply, taking code and msg as strings from "data" and, only when code is
 * "0", auth_id and group_id, which stay null for any other code.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistResponse extends Response{
	public String code;
	public String msg;
	public String auth_id;
	public String group_id;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject;
		jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			auth_id = jsonObject.optString("auth_id");
			group_id = jsonObject.optString("group_id");
		}
	}
}
