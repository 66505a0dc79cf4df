package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuCeMaResponse extends Response {

	public int code;
	public String msg;
	public String group_id;

	@Override
	protected void jsonToObject() throws JSONException {
		// Read from inside "data"; absent keys give 0 or "".
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optInt("code");
		msg = jsonObject.optString("msg");
		group_id = jsonObject.optString("group_id");
	}
}
