/*
 * Builds the register request, where userName goes under the key username and is sent with
 * password, smsCode and code in the parameters object, all as the caller's strings.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistAction extends Action{

	public RegistAction(String userName,String password,String smsCode,String code){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.UserService$register");
			JSONObject jo = new JSONObject();
			jo.put("username",userName);
			jo.put("password", password);
			jo.put("smsCode", smsCode);
			jo.put("code", code);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public String getAddress() {
		return "";
	}

}
