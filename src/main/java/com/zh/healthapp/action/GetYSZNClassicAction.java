/*
 * Builds a getHealthGuideTypeList request in the inherited objectJson, passing the firstIndex and
 * lastIndex strings unchanged as the only two entries of its parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNClassicAction extends Action{

	public GetYSZNClassicAction(String firstIndex,String lastIndex){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.HealthGuideService$getHealthGuideTypeList");
			JSONObject jo = new JSONObject();
			jo.put("firstIndex",firstIndex);
			jo.put("lastIndex",lastIndex);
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
