/*
 * When code equals "0", fills shengList from the province_list array under "data", taking
 * province_name and id from each element. Otherwise only code and msg are set and shengList
 * remains null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.Sheng;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShengResponse extends Response {
	public String code;
	public String msg;
	public List<Sheng> shengList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			shengList = new ArrayList<Sheng>();
			JSONArray array = obj.optJSONArray("province_list");
			int listLength = array.length();
			// Order is kept from the array, and an element without id gets 0 from optInt rather
			// than causing an error.
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				Sheng sheng = new Sheng();
				sheng.province_name = obj1.optString("province_name");
				sheng.id = obj1.optInt("id");
				shengList.add(sheng);
			}
		}
	}
}
