/*
 * On code "0", walks data.physiqueType_list and turns each element into a WomanKSSec with des,
 * create_time, id and type_name. For other codes womanKSSecList is never created and stays null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.WomanKSSec;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWomanKSSecResponse extends Response {
	public String code;
	public String msg;
	public List<WomanKSSec> womanKSSecList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			womanKSSecList = new ArrayList<WomanKSSec>();
			JSONArray array = obj.optJSONArray("physiqueType_list");
			int listLength = array.length();
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				// The fields are nested under a "physiqueType" key inside each array element, so
				// obj1 only serves to reach obj2.
				JSONObject obj2 = obj1.optJSONObject("physiqueType");
				WomanKSSec womanKSSec = new WomanKSSec();
				womanKSSec.des = obj2.optString("des");
				womanKSSec.create_time = obj2.optString("create_time");
				// id is read as an int; optInt returns 0 if it is missing or not numeric.
				womanKSSec.id = obj2.optInt("id");
				womanKSSec.type_name = obj2.optString("type_name");
				womanKSSecList.add(womanKSSec);
			}
		}
	}
}
