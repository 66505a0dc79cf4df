/*
 * Builds a request body in the inherited objectJson that names the address service's getProvinces
 * action and passes the firstIndex and lastIndex strings unchanged as its parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShengAction extends Action{

	public GetShengAction(String firstIndex,String lastIndex){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.AddrService$getProvinces");
			JSONObject jo = new JSONObject();
			jo.put("firstIndex",firstIndex);
			jo.put("lastIndex", lastIndex);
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
