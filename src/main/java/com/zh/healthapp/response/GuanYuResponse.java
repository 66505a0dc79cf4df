package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GuanYuResponse extends Response {

	public int code;
	public String msg;
	public String aboutContent;

	@Override
	protected void jsonToObject() throws JSONException {
		// Fields are read from the "data" object. optInt gives 0 and optString gives "" when a key
		// is missing.
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optInt("code");
		msg = jsonObject.optString("msg");
		aboutContent = jsonObject.optString("aboutContent");
	}
}
