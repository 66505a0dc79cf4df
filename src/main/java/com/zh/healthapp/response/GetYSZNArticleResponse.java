/*
 * Parses a page of articles from data.article_list into YSZNArticle objects when code is "0".
 * is_end travels with the page and is read with getBoolean, so on success a missing flag throws
 * JSONException before the list is filled. Otherwise ySZNArticleList stays null and is_end stays
 * false.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.YSZNArticle;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetYSZNArticleResponse extends Response {
	public String code;
	public String msg;
	public List<YSZNArticle> ySZNArticleList;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			ySZNArticleList = new ArrayList<YSZNArticle>();
			is_end = obj.getBoolean("is_end");
			JSONArray array = obj.optJSONArray("article_list");
			int listLength = array.length();
			for (int i = 0; i < listLength; i++) {
				JSONObject obj1 = array.optJSONObject(i);
				// Article fields sit inside an "article" object in each array element, one level
				// below the element itself.
				JSONObject obj2 = obj1.optJSONObject("article");
				YSZNArticle ySZNArticle = new YSZNArticle();
				ySZNArticle.content = obj2.optString("content");
				ySZNArticle.create_time = obj2.optString("create_time");
				ySZNArticle.id = obj2.optInt("id");
				ySZNArticle.pic_url = obj2.optString("pic_url");
				ySZNArticle.title = obj2.optString("title");
				// type_id and click_count come through optInt, so either key, if absent, is
				// recorded as 0.
				ySZNArticle.type_id = obj2.optInt("type_id");
				ySZNArticle.click_count = obj2.optInt("click_count");
				ySZNArticle.summary = obj2.optString("summary");
				ySZNArticleList.add(ySZNArticle);
			}
		}
	}
}
