/*
 * Builds the setGender request in the inherited objectJson, sending the gender and userId strings
 * exactly as given inside the parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSexAction extends Action{

	public SetSexAction(String gender,String userId){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.UserService$setGender");
			JSONObject jo = new JSONObject();
			jo.put("gender",gender);
			jo.put("userId", userId);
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
