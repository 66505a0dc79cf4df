/*
 * Builds the bindingGroupUser request for the user service, sending the auth_id and the groupCode
 * string together in the parameters object of the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuCeMaAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public ZhuCeMaAction(String auth_id,String groupCode){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.UserService$bindingGroupUser");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			jo.put("groupCode",groupCode);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
