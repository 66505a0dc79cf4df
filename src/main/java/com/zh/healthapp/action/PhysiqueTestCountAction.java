/*
 * Builds a request whose action name is supplied by the caller in where, with the integer type as
 * its only parameter.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueTestCountAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public PhysiqueTestCountAction(String where,int type){
		try {
			objectJson.put("actionName", where);
			JSONObject jo = new JSONObject();
			jo.put("type",type);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
