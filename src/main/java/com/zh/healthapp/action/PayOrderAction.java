/*
 * Builds the order service's pay request, sending the auth_id and the orders string exactly as
 * given, so any grouping of several orders inside that string is up to the caller.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderAction extends Action{

	public PayOrderAction(String auth_id,String orders){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.OrderService$pay");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			jo.put("orders",orders);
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
