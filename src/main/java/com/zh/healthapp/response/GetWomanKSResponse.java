/*
 * Parses data.womanSymptom_list into WomanKS objects when code is "0". womanKSList stays null for
 * other codes, and an empty array gives an empty list.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.WomanKS;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWomanKSResponse extends Response {
	public String code;
	public String msg;
	public List<WomanKS> womanKSList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			womanKSList = new ArrayList<WomanKS>();
			JSONArray array = obj.optJSONArray("womanSymptom_list");
			int listLength = array.length();
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				// Each list element wraps its fields one level deeper under a "womanSymptom" key,
				// so values are read from obj2 rather than obj1.
				JSONObject obj2 = obj1.optJSONObject("womanSymptom");
				WomanKS womanKS = new WomanKS();
				womanKS.id = obj2.optInt("id");
				womanKS.create_time = obj2.optString("create_time");
				womanKS.symptom_name = obj2.optString("symptom_name");
				womanKS.concept = obj2.optString("concept");
				// has_children and parent_id are copied as plain integers. optInt yields 0 when
				// either key is missing.
				womanKS.has_children = obj2.optInt("has_children");
				womanKS.parent_id = obj2.optInt("parent_id");
				womanKSList.add(womanKS);
			}
		}
	}
}
