/*
 * Fills the inherited objectJson with a call to the order service's fillInRefundInfo action,
 * carrying the auth_id, the orderId and the account number, name and mobile as five string
 * parameters, each under the key of its own argument name.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTuiKuanAction extends Action{

	public GetTuiKuanAction(String auth_id,String orderId,String accountNum,String accountName,String accountMobile){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.OrderService$fillInRefundInfo");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			jo.put("orderId",orderId);
			jo.put("accountNum",accountNum);
			jo.put("accountName",accountName);
			jo.put("accountMobile",accountMobile);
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
