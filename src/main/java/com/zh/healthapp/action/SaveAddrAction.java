/*
 * Builds a saveDeliveryAddr request carrying auth_id, the province, city and district ids, mobile,
 * street, isDefault and receiverName.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAddrAction extends Action{

	/**
	 * The arguments take cityId before provinceId, and every value, including isDefault, is sent
	 * as a string under the key of the same name.
	 */
	public SaveAddrAction(String auth_id,String cityId,String provinceId,
			String districtId,String mobile,String street,String isDefault,String receiverName){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.AddrService$saveDeliveryAddr");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			jo.put("cityId",cityId);
			jo.put("provinceId",provinceId);
			jo.put("districtId",districtId);
			jo.put("mobile", mobile);
			jo.put("street", street);
			jo.put("isDefault",isDefault);
			jo.put("receiverName",receiverName);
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
