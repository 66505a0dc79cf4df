/*
 * Builds a getHealthGuideArticleList request that asks for the articles of one typeId, with
 * firstIndex and lastIndex passed through as strings to bound the range in the parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNArticleAction extends Action{

	public GetYSZNArticleAction(String typeId,String firstIndex,String lastIndex){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.HealthGuideService$getHealthGuideArticleList");
			JSONObject jo = new JSONObject();
			jo.put("typeId",typeId);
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
