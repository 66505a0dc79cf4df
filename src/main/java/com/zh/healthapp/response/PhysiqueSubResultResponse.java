/*
 * Parses a physique sub-type result into the single data holder. jsonToObject reads an integer
 * code and msg from "data", and when code equals Const.SUCCESS copies seven string fields of the
 * nested "mainPhysiqueSubType" object into data.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueSubResultResponse extends Response {
	public int code;
	public String msg;
	public List<PhysiqueSubResultData> datas=new ArrayList<PhysiqueSubResultData>();
	/**
	 * Allocated up front so callers can read it even when code is not success; its fields then
	 * keep their defaults, concept as "" and the others null.
	 */
	public PhysiqueSubResultData data = new PhysiqueSubResultData();
	
	public class PhysiqueSubResultData{
		public String concept ="";
		public String create_time;
		public String has_child_sub;
		public String sub_name;
		public String id;
		public String physique_type_id;
		public String main_performance;
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		
		// getInt and getString throw JSONException when the key is missing, unlike the opt readers
		// used by other responses.
		code =  jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		
		if(code==Const.SUCCESS){
			
			JSONObject cjsonObject =  jsonObject.getJSONObject("mainPhysiqueSubType");
			
			data.concept = cjsonObject.getString("concept");
			data.create_time = cjsonObject.getString("create_time");
			data.has_child_sub = cjsonObject.getString("has_child_sub");
			data.sub_name = cjsonObject.getString("sub_name");
			data.id = cjsonObject.getString("id");
			data.physique_type_id = cjsonObject.getString("physique_type_id");
			data.main_performance = cjsonObject.getString("main_performance");
		}
	}
}
