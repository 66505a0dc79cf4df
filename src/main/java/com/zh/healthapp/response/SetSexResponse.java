/*
 * Parses a gender-setting reply: code and msg are strings from "data", and genderId is taken only
 * when code is "0", otherwise staying 0.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSexResponse  extends Response{

	public int genderId;
	public String code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject;
		jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			genderId = jsonObject.optInt("genderId");
		}
		
	}
}
