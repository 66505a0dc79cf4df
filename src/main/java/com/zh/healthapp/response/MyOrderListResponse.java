/*
 * Reads code from the root's "data" object and, when code equals Const.SUCCESS, total_record. msg
 * is not read, and total_record stays 0 on any other code.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListResponse extends Response{
	
	public int code;
	public int total_record;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		if(code == Const.SUCCESS){
			total_record = data.getInt("total_record");
		}
	}

}
