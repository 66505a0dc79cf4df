/*
 * Builds the YyService evaluation request in the inherited objectJson, sending auth_id, star,
 * content, yyOrderId and groupUserCode as five string parameters, so star goes out as a string
 * rather than a number.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class PingJiaAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public PingJiaAction(String auth_id,String star,String content,String yyOrderId,String groupUserCode){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.YyService$evaluation");
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			jo.put("star",star);
			jo.put("content",content);
			jo.put("yyOrderId",yyOrderId);
			jo.put("groupUserCode",groupUserCode);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
