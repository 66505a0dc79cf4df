/*
 * Builds a request whose action name comes from the caller in where, sending auth_id and up to
 * three physique type values.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePhysiqueTestAction extends Action{

	@Override
	public String getAddress() {
		return "";
	}

	public SavePhysiqueTestAction(String auth_id,String physiqueType,String tendencyPhysiqueType,String bothPhysiqueType,String where){
		try {
			objectJson.put("actionName", where);
			JSONObject jo = new JSONObject();
			jo.put("auth_id",auth_id);
			// Each type is added only when it is not empty, so callers pass empty strings to omit
			// it, while a null type throws NullPointerException before the parameters are set.
			if(!physiqueType.equals(""))
				jo.put("physiqueType",physiqueType);
			if(!tendencyPhysiqueType.equals(""))
				jo.put("tendencyPhysiqueType",tendencyPhysiqueType);
			if(!bothPhysiqueType.equals(""))
				jo.put("bothPhysiqueType", bothPhysiqueType);
			objectJson.put("parameters",jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
