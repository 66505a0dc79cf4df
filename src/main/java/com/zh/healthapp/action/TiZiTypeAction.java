/*
 * Builds the same request body as PhysiqueTypeListAction, getPhysiqueTypeList with firstIndex 1
 * and lastIndex 100 sent as integers, and the caller cannot change that range.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试提子类型
 */
public class TiZiTypeAction extends Action{

	public TiZiTypeAction(){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueTypeList");
			JSONObject object1 = new JSONObject();
			object1.put("firstIndex", 1);
			object1.put("lastIndex", 100);
			objectJson.put("parameters", object1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public String getAddress() {
		return "";
	}
	
	
	
}
