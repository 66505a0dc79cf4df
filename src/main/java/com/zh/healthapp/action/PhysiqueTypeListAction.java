/*
 * Builds a getPhysiqueTypeList request that takes no arguments.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueTypeListAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public PhysiqueTypeListAction(){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueTypeList");
			JSONObject jo = new JSONObject();
			// The range is fixed at firstIndex 1 and lastIndex 100 as integers rather than
			// caller-supplied strings.
			jo.put("firstIndex", 1);
			jo.put("lastIndex", 100);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
