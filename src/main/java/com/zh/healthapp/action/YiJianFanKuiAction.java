/*
 * Builds the submitSuggest request for the about service, sending the content text and the auth_id
 * string as given, and the order in which they are put does not matter to the JSON object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class YiJianFanKuiAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public YiJianFanKuiAction(String auth_id,String content){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.AboutService$submitSuggest");
			JSONObject jo = new JSONObject();
			jo.put("content",content);
			jo.put("auth_id",auth_id);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
