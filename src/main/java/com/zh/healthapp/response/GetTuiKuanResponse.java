/*
 * Keeps only the code and msg of the "data" object. A "0" code adds no further fields, so callers
 * judge the outcome from code and msg alone.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTuiKuanResponse extends Response {
	public String code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
		}
	}
}
