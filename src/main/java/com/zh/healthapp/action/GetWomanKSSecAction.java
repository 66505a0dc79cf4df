/*
 * Builds a request in the inherited objectJson for getPhysiqueTypeBySymptomId, sending the given
 * symptomId as the only entry of its parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWomanKSSecAction extends Action{

public GetWomanKSSecAction(String symptomId){
		
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.WomanAntiAgeingService$getPhysiqueTypeBySymptomId");
			JSONObject jo = new JSONObject();
			jo.put("symptomId", symptomId);
			objectJson.put("parameters", jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String getAddress() {
		return "";
	}
	
}
