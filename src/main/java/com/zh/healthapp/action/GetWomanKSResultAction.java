/*
 * Builds a getTestResult request for the woman anti-ageing service whose single parameter, scores,
 * is the caller's string passed through as is.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWomanKSResultAction extends Action{

	public GetWomanKSResultAction(String scores){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.WomanAntiAgeingService$getTestResult");
			JSONObject jo = new JSONObject();
			jo.put("scores", scores);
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
