/*
 * Builds a getAboutContent request that takes no arguments.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;

public class GuanYuAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public GuanYuAction(){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.AboutService$getAboutContent");
			// Here parameters is an empty string, not a JSON object as in the sibling actions.
			objectJson.put("parameters", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
