/*
 * Builds a getHealthRecord request for the physique test service, sending only the given auth_id
 * inside the parameters object of the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class YaXingTestResultAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public YaXingTestResultAction(String auth_id){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getHealthRecord");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
