// Part of the server stand-in: HealthGuideService's categories, article lists and articles (the health
// guide), on the seed's "guide_types" and "articles". The guide's ads (getHealthGuideAdList) are in Account.
package com.zh.healthapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Guide {

	public static void register(final StubServer s) {
		s.on("HealthGuideService$getHealthGuideTypeList", p -> {
			JSONArray types = new JSONArray();
			JSONArray all = s.list("guide_types");
			for (int i = 0; i < all.length(); i++) {
				types.put(new JSONObject().put("healthGuideType", all.getJSONObject(i)));
			}
			return StubServer.page(StubServer.ok("获取成功"), "healthGuideType_list", types, p);
		});
		s.on("HealthGuideService$getHealthGuideArticleList", p -> {
			JSONArray articles = new JSONArray();
			JSONArray all = s.list("articles");
			for (int i = 0; i < all.length(); i++) {
				JSONObject article = all.getJSONObject(i);
				if (article.optString("type_id").equals(p.optString("typeId"))) {
					articles.put(new JSONObject().put("article", article));
				}
			}
			return StubServer.page(StubServer.ok("获取成功"), "article_list", articles, p);
		});
		s.on("HealthGuideService$getArticleById", p -> {
			JSONObject article = s.find("articles", "id", p.optString("articleId"));
			if (article == null) {
				return StubServer.fail(1, "文章不存在");
			}
			article.put("click_count", article.optInt("click_count") + 1);
			return StubServer.ok("获取成功").put("article", article);
		});
	}
}
