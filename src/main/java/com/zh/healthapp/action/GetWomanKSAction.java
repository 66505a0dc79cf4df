/*
 * Builds a getWomanSymptomList request in the inherited objectJson that always sends parentId and
 * adds the paging range only when asked.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWomanKSAction extends Action{

	public GetWomanKSAction(String firstIndex,String lastIndex,String parentid,boolean page){
		try {
			objectJson.put("actionName",
					"com.zy.main.service.mc.WomanAntiAgeingService$getWomanSymptomList");
			JSONObject object1 = new JSONObject();
			// With page false, the firstIndex and lastIndex arguments are ignored and the
			// parameters hold parentId alone.
			if(page){
				object1.put("firstIndex", firstIndex);
				object1.put("lastIndex", lastIndex);
			}
			object1.put("parentId", parentid);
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
