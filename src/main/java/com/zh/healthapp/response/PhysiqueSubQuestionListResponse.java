/*
 * Turns a server reply into a list of NXKSAnswer question items. jsonToObject reads code and msg
 * as strings from the "data" object, and only when code is "0" walks
 * "physiqueSubTypeQuestion_list", copying each element's sub-type id (into disease_id), creation
 * time, id and question text into a new NXKSAnswer.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.NXKSAnswer;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueSubQuestionListResponse extends Response{
	
	
	public  String code;
	public String msg;
	/**
	 * Stays null unless code is "0", so callers must check code before reading it.
	 */
	public List<NXKSAnswer> nXKSAnswerList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject;
		JSONArray array;
		jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			jsonObject = reposonJson.optJSONObject("data");
			nXKSAnswerList = new ArrayList<NXKSAnswer>();
			array = jsonObject.optJSONArray("physiqueSubTypeQuestion_list");
			int count = array.length();
			for (int i = 0; i < count; i++) {
				jsonObject = array.optJSONObject(i);
				NXKSAnswer nxksAnswer = new NXKSAnswer();
				nxksAnswer.disease_id = jsonObject.optInt("physique_sub_type_id");
				nxksAnswer.create_time = jsonObject.optString("create_time");
				nxksAnswer.id = jsonObject.optInt("id");
				nxksAnswer.question = jsonObject.optString("question");
				nXKSAnswerList.add(nxksAnswer);
			}
		}
	}
}
