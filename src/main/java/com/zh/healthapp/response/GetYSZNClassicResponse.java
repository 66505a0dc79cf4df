/*
 * On code "0", fills ySZNClassicList from data.healthGuideType_list, reading id, create_time and
 * type_name from the "healthGuideType" object inside each element. Any other code leaves the list
 * null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.YSZNClassic;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNClassicResponse extends Response {
	public String code;
	public String msg;
	public List<YSZNClassic> ySZNClassicList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			ySZNClassicList = new ArrayList<YSZNClassic>();
			JSONArray array = obj.optJSONArray("healthGuideType_list");
			int listLength = array.length();
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				// The fields are nested one level down under "healthGuideType", not on the array
				// element itself.
				JSONObject obj2 = obj1.optJSONObject("healthGuideType");
				YSZNClassic ySZNClassic = new YSZNClassic();
				ySZNClassic.id = obj2.optInt("id");
				ySZNClassic.create_time = obj2.optString("create_time");
				ySZNClassic.type_name = obj2.optString("type_name");
				ySZNClassicList.add(ySZNClassic);
			}
		}
	}
}
