// Part of the server stand-in: the calls that no screen sends: the partner stores (GroupUserService),
// the user's order list, the questions of one physique type (seed physiqueTypes), and the counts of the
// saved physique tests and health records (healthRecords, kept by Physique.java). The physique types are in
// Shop.java, refunds in Orders.java.
package com.zh.healthapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Calls {

	/** The fields of a partner store that the app reads. */
	static final String[] GROUP_FIELDS = {"id", "group_name", "code", "user_name", "contact_name", "contact_mobile",
			"addr", "landmark", "des", "state", "create_time", "yy_province", "yy_city", "yy_district"};
	/** Request parameter and store field of each region filter. */
	static final String[] REGIONS = {"provinceId", "cityId", "districtId"};

	public static void register(final StubServer s) {
		s.on("GroupUserService$getGroupUserList", p -> {
			JSONArray groups = s.list("groups");
			JSONArray items = new JSONArray();
			for (int i = 0; i < groups.length(); i++) {
				JSONObject g = groups.getJSONObject(i);
				boolean in = true;
				for (String region : REGIONS) {
					if (p.has(region) && !p.getString(region).equals(g.optString(region))) {
						in = false;
					}
				}
				if (in) {
					JSONObject user = new JSONObject();
					for (String field : GROUP_FIELDS) {
						user.put(field, g.optString(field));
					}
					items.put(new JSONObject().put("group_user", user));
				}
			}
			return StubServer.page(StubServer.ok("获取成功"), "group_user_list", items, p);
		});

		// All the user's orders, newest first, with their number.
		s.on("OrderService$getMyOrderList", p -> {
			JSONObject user = s.user(p);
			JSONArray orders = s.list("orders");
			JSONArray mine = new JSONArray();
			for (int i = orders.length() - 1; i >= 0; i--) {
				JSONObject o = orders.getJSONObject(i);
				if (String.valueOf(o.get("user_id")).equals(String.valueOf(user.get("id")))) {
					mine.put(o);
				}
			}
			return StubServer.page(StubServer.ok("获取成功"), "order_list", mine, p).put("total_record",
					mine.length());
		});

		// The questions of one physique type (both genders'), answered as getAllPhysiqueQuestions answers them.
		s.on("PhysiqueTestService$getPhysiqueQuestionList", p -> {
			JSONObject type = s.find("physiqueTypes", "id", p.optInt("physiqueTypeId"));
			if (type == null) {
				return StubServer.fail(1, "体质类型不存在");
			}
			JSONArray names = s.list("physiqueAnswers");
			JSONArray questions = type.getJSONArray("questions");
			JSONArray items = new JSONArray();
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				JSONArray scores = q.getJSONArray("scores");
				JSONArray answers = new JSONArray();
				for (int k = 0; k < scores.length(); k++) {
					answers.put(new JSONObject().put("id", q.getInt("id") * 10 + k + 1).put("score", scores.getInt(k))
							.put("answer", names.getString(k)).put("question_id", q.getInt("id")));
				}
				items.put(new JSONObject().put("physiqueQuestion", new JSONObject().put("id", q.getInt("id"))
						.put("physique_type_id", type.getInt("id")).put("question", q.getString("question"))
						.put("answers", answers)));
			}
			return StubServer.page(StubServer.ok("获取成功"), "physiqueQuestion_list", items, p);
		});

		// Physique.java keeps both in healthRecords: a saved physique test, and a subtype result (with sub_type_id).
		s.on("PhysiqueTestService$getPhysiqueTestCount", p -> {
			JSONArray records = s.list("healthRecords");
			int count = 0;
			for (int i = 0; i < records.length(); i++) {
				if (!records.getJSONObject(i).has("sub_type_id")) {
					count++;
				}
			}
			return StubServer.ok("获取成功").put("count", count);
		});
		s.on("PhysiqueTestService$getHealthRecordCount", p -> StubServer.ok("获取成功").put("count",
				s.list("healthRecords").length()));
	}
}
