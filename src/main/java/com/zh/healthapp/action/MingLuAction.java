/*
 * Builds a getGroupUserList request with an integer paging range and optional region filters.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class MingLuAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public MingLuAction(int firstIndex,int lastIndex,String provinceId,String cityId,String districtId){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.GroupUserService$getGroupUserList");
			JSONObject jo = new JSONObject();
			jo.put("firstIndex",firstIndex);
			jo.put("lastIndex",lastIndex);
			// Each region id is sent only when it is not empty, so an empty string leaves that
			// filter out of the parameters, while a null id throws NullPointerException here
			// because equals is called on it.
			if(!provinceId.equals(""))
				jo.put("provinceId", provinceId);
			if(!cityId.equals(""))
				jo.put("cityId",cityId);
			if(!districtId.equals(""))
				jo.put("districtId",districtId);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
