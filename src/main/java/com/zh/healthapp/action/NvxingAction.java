/*
 * Builds a getExpertInterpretation request for the woman anti-ageing service, sending the given
 * diseaseId string as the only parameter inside the parameters object of the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class NvxingAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public NvxingAction(String diseaseId){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.WomanAntiAgeingService$getExpertInterpretation");
			JSONObject jo = new JSONObject();
			jo.put("diseaseId",diseaseId);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
