/*
 * When code equals Const.SUCCESS, reads the mainWomanDisease object under "data" into the
 * preallocated data field. Unlike the list replies, code is parsed with getInt and every disease
 * field with getString. A missing key therefore raises JSONException instead of falling back to a
 * default.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWomanKSResultResponse extends Response {
	public int code;
	public String msg;
	public List<WomanKSResultData> datas = new ArrayList<WomanKSResultData>();
	/**
	 * Allocated at construction, so data is never null even when code signals failure; its fields
	 * then stay null.
	 */
	public WomanKSResultData data = new WomanKSResultData();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == Const.SUCCESS) {
			JSONObject obj = jsonObject.getJSONObject("mainWomanDisease");
			data.concept = obj.getString("concept");
			data.create_time = obj.getString("create_time");
			data.disease_name = obj.getString("disease_name");
			data.how_to_do = obj.getString("how_to_do");
			data.id = obj.getString("id");
			data.physique_type_id = obj.getString("physique_type_id");
			data.symptom_id = obj.getString("symptom_id");
			data.treatment_result = obj.getString("treatment_result");

		}
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing GetWomanKSResultResponse.
	 * All values, including id and the other identifiers, are held as strings.
	 */
	public class WomanKSResultData {
		public String concept;
		public String create_time;
		public String disease_name;
		public String how_to_do;
		public String id;
		public String physique_type_id;
		public String symptom_id;
		public String treatment_result;

	}

}
