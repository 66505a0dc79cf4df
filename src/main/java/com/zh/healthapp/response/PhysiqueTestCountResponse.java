/*
 * Reads the test count from a reply: code comes from "data", and count is set only when code
 * equals Const.SUCCESS, otherwise staying 0.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueTestCountResponse extends Response {

	public long count ;
	public int code;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = getJSONObject().getJSONObject("data");
		code = jsonObject.getInt("code");
		
		if(code==Const.SUCCESS){
			count = jsonObject.getLong("count");
		}
	}
}
