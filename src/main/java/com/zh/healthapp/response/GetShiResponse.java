/*
 * Reads code and msg, then, only on code "0", maps every city_list element under "data" to a Shi
 * carrying city_name and id. shiList is null after a failing code.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.Shi;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShiResponse extends Response {
	public String code;
	public String msg;
	public List<Shi> shiList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			shiList = new ArrayList<Shi>();
			JSONArray array = obj.optJSONArray("city_list");
			int listLength = array.length();
			// With an empty city_list the loop does not run, and shiList is an empty list rather
			// than null.
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				Shi shi = new Shi();
				shi.city_name = obj1.optString("city_name");
				shi.id = obj1.optInt("id");
				shiList.add(shi);
			}
		}
	}
}
