/*
 * Builds a getArticleById request for the health guide service that carries the one articleId
 * string as its only parameter.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNDetailsAction extends Action{

	public GetYSZNDetailsAction(String articleId){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.HealthGuideService$getArticleById");
			JSONObject jo = new JSONObject();
			jo.put("articleId",articleId);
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
