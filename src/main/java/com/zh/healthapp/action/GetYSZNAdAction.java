/*
 * Builds a getHealthGuideAdList request in the inherited objectJson, where the firstIndex and
 * lastIndex strings bound the requested range and are placed unchanged in the parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNAdAction extends Action{

	public GetYSZNAdAction(String firstIndex,String lastIndex){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.HealthGuideService$getHealthGuideAdList");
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
