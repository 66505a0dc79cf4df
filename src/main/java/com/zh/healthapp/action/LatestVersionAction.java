/*
 * Builds a getLatestVersion request that needs no input.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestVersionAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public LatestVersionAction(){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.AppVersionService$getLatestVersion");
			// An empty JSONObject is still put under parameters, so the body keeps the same shape
			// as requests that carry arguments.
			JSONObject jo = new JSONObject();
			objectJson.put("parameters", jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
