/*
 * Takes "data" from the root returned by getJSONObject() and reads code and msg. When code equals
 * Const.SUCCESS, it copies the appVersion fields. Every read uses a get method, so a missing key
 * throws JSONException. On a failing code the version fields keep their defaults of 0 and null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestVersionResponse extends Response{

	public int code;
	public String msg;
	
	public int version_code;
	public String version_name;
	public String description;
	public String app_url;
	/**
	 * Stored as the raw integer sent; this class gives its values no meaning.
	 */
	public int must_upgrade;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if(code==Const.SUCCESS){
			JSONObject appVersion = data.getJSONObject("appVersion");
			version_code = appVersion.getInt("version_code");
			version_name = appVersion.getString("version_name");
			description = appVersion.getString("description");
			app_url = appVersion.getString("app_url");
			must_upgrade = appVersion.getInt("must_upgrade");
		}
	}

}
