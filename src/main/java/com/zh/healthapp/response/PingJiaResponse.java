/*
 * Reads code and msg from the reply's "data" object; getInt and getString throw JSONException if
 * either is missing.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PingJiaResponse  extends Response{

	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject  object = getJSONObject().getJSONObject("data");
		code = object.getInt("code");
		msg= object.getString("msg");
		
	}
}
