/*
 * Builds a getPhysiqueQuestionList request for one physiqueTypeId, with firstIndex and lastIndex
 * as ints, so all three values reach the parameters object as JSON numbers rather than strings.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class TiZiPhyAction extends Action{

	public TiZiPhyAction(int firstIndex,int lastIndex,int physiqueTypeId){
		try {
			objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueQuestionList");
			JSONObject object1 = new JSONObject();
			object1.put("firstIndex",firstIndex);
			object1.put("lastIndex", lastIndex);
			object1.put("physiqueTypeId",physiqueTypeId);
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
