/*
 * Builds a getPhysiqueSubResult request that sends the auth_id together with the results string,
 * passing the results through as given, so the caller must already have formatted them.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueSubResultAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public PhysiqueSubResultAction(String auth_id,String results){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueSubResult");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			jo.put("results",results);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
