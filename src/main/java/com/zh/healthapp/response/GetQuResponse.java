/*
 * Builds quList from data.district_list when code is "0", with one Qu holding district_name and id
 * per element. For any other code quList stays null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.Qu;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetQuResponse extends Response {
	public String code;
	public String msg;
	public List<Qu> quList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			quList = new ArrayList<Qu>();
			JSONArray array = obj.optJSONArray("district_list");
			int listLength = array.length();
			// Elements are copied in array order. A missing id becomes 0 and a missing name
			// becomes an empty string through optInt and optString.
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				Qu qu = new Qu();
				qu.district_name = obj1.optString("district_name");
				qu.id = obj1.optInt("id");
				quList.add(qu);
			}
		}
	}
}
