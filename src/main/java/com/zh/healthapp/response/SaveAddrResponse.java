/*
 * Parses a saved-address reply: code and msg are strings from "data", and deliveryAddrId is read
 * only when code is "0", otherwise staying 0.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAddrResponse  extends Response {
	public String code;
	public String msg;
	public int deliveryAddrId;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			deliveryAddrId = jsonObject.optInt("deliveryAddrId");
		}
	}
}
