/*
 * Builds a getMyOrderList request for the given auth_id.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public MyOrderListAction(String auth_id){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.OrderService$getMyOrderList");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			// The range is fixed at firstIndex 0 and lastIndex 1 as integers, unlike the
			// caller-supplied string ranges other actions pass through.
			jo.put("firstIndex", 0);
			jo.put("lastIndex", 1);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
