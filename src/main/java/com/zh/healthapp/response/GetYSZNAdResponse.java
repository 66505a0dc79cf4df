/*
 * Maps data.healthGuideAd_list into HealthGuideAd objects, one per element in array order, but
 * only when code is "0". healthGuideAdList is otherwise left null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.HealthGuideAd;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNAdResponse extends Response {
	public String code;
	public String msg;
	public List<HealthGuideAd> healthGuideAdList;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			healthGuideAdList = new ArrayList<HealthGuideAd>();
			JSONArray array = obj.optJSONArray("healthGuideAd_list");
			int listLength = array.length();
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				// Each element wraps its values in a "healthGuideAd" object, which is where
				// article_id, id, pic_url and title are read from.
				JSONObject obj2 = obj1.optJSONObject("healthGuideAd");
				HealthGuideAd healthGuideAd = new HealthGuideAd();
				// article_id and id use optInt, so absent keys become 0; text fields become empty
				// strings through optString.
				healthGuideAd.article_id = obj2.optInt("article_id");
				healthGuideAd.create_time = obj2.optString("create_time");
				healthGuideAd.id = obj2.optInt("id");
				healthGuideAd.pic_url = obj2.optString("pic_url");
				healthGuideAd.title = obj2.optString("title");
				healthGuideAdList.add(healthGuideAd);
			}
		}
	}
}
