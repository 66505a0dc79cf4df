/*
 * Builds a getPhysiqueSubQuestionList request for the physique test service, keyed by the
 * physiqueType string, which is placed unchanged as the only entry of the parameters object.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueSubQuestionListAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public PhysiqueSubQuestionListAction(String physiqueType){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueSubQuestionList");
			JSONObject jo = new JSONObject();
			jo.put("physiqueType",physiqueType);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
