/*
 * Builds the login request in the inherited objectJson, where the userName argument is sent under
 * the key username next to password inside the parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAction extends Action{

	public LoginAction(String userName,String password){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.UserService$login");
			JSONObject jo = new JSONObject();
			jo.put("username",userName);
			jo.put("password", password);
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
