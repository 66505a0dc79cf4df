/*
 * Builds a request in the inherited objectJson for the address service's getCity action, where
 * provinceId selects the province and firstIndex and lastIndex are passed through as strings in
 * the parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShiAction extends Action{

	public GetShiAction(String provinceId,String firstIndex,String lastIndex){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.AddrService$getCity");
			JSONObject jo = new JSONObject();
			jo.put("provinceId",provinceId);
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
