// Part of the server stand-in: PhysiqueTestService's physique test. The questionnaire of the nine types (seed key
// physiqueTypes, each type with its questions and their answer scores; physiqueAnswers names the five answers),
// the scoring of the answers, the subtypes of each type with their yes/no questions and interpretations (seed key
// physiqueSubTypes; subtype 0 is the reading of 平和质), the experts (experts), the recommended goods (the shop's
// goods) and the user's health records (healthRecords). getPhysiqueTypeList is in Shop.java.
package com.zh.healthapp.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Physique {

	public static void register(final StubServer s) {
		s.on("PhysiqueTestService$getAllPhysiqueQuestions", p -> {
			s.user(p);
			JSONArray names = s.list("physiqueAnswers");
			JSONArray items = new JSONArray();
			for (JSONObject q : questions(s, p.optString("gender"))) {
				JSONArray scores = q.getJSONArray("scores");
				JSONArray answers = new JSONArray();
				for (int k = 0; k < scores.length(); k++) {
					answers.put(new JSONObject().put("id", q.getInt("id") * 10 + k + 1).put("score", scores.getInt(k))
							.put("answer", names.getString(k)).put("question_id", q.getInt("id")));
				}
				items.put(new JSONObject().put("physiqueQuestion", new JSONObject().put("id", q.getInt("id"))
						.put("physique_type_id", q.getInt("physique_type_id")).put("question", q.getString("question"))
						.put("answers", answers)));
			}
			return StubServer.page(StubServer.ok("获取成功"), "physiqueQuestion_list", items, p);
		});

		// scores is "questionId_score,..."; each type's converted score is (sum - n) / (4n) x 100 over its n
		// questions for the gender.
		s.on("PhysiqueTestService$getPhysiqueTestResult", p -> {
			Map<Integer, Integer> answered = new HashMap<Integer, Integer>();
			for (String pair : p.optString("scores").split(",")) {
				String[] parts = pair.split("_");
				if (parts.length != 2) {
					return StubServer.fail(1, "答案格式错误");
				}
				answered.put(Integer.valueOf(parts[0].trim()), Integer.valueOf(parts[1].trim()));
			}
			Map<JSONObject, Double> converted = new LinkedHashMap<JSONObject, Double>();
			JSONArray types = s.list("physiqueTypes");
			for (int i = 0; i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				int sum = 0;
				int n = 0;
				for (JSONObject q : questions(s, p.optString("gender"))) {
					if (q.getInt("physique_type_id") != type.getInt("id")) {
						continue;
					}
					Integer score = answered.get(q.getInt("id"));
					if (score == null) {
						return StubServer.fail(1, "请完整回答所有问题");
					}
					if (!offered(q.getJSONArray("scores"), score)) {
						return StubServer.fail(1, "答案无效");
					}
					sum += score;
					n++;
				}
				converted.put(type, n == 0 ? 0 : (sum - n) * 100.0 / (4 * n));
			}
			JSONObject pinghe = types.getJSONObject(0);
			boolean others30 = false;
			JSONObject main = null;
			List<String> both = new ArrayList<String>();
			List<String> tendency = new ArrayList<String>();
			for (Map.Entry<JSONObject, Double> e : converted.entrySet()) {
				if (e.getKey() == pinghe) {
					continue;
				}
				double v = e.getValue();
				others30 |= v >= 30;
				if (main == null || v > converted.get(main)) {
					main = e.getKey();
				}
			}
			if (converted.get(pinghe) >= 60 && !others30) {
				main = pinghe;
			} else {
				for (Map.Entry<JSONObject, Double> e : converted.entrySet()) {
					if (e.getKey() == pinghe || e.getKey() == main) {
						continue;
					}
					if (e.getValue() >= 40) {
						both.add(e.getKey().getString("type_name"));
					} else if (e.getValue() >= 30) {
						tendency.add(e.getKey().getString("type_name"));
					}
				}
			}
			return StubServer.ok("测试完成").put("physiqueType", main.getString("type_name"))
					.put("bothPhysiqueType", String.join(",", both))
					.put("tendencyPhysiqueType", String.join(",", tendency));
		});

		s.on("PhysiqueTestService$savePhysiqueTest", p -> {
			JSONObject user = s.user(p);
			JSONObject main = s.find("physiqueTypes", "type_name", p.optString("physiqueType"));
			if (main == null) {
				return StubServer.fail(1, "体质类型不存在");
			}
			JSONArray both = new JSONArray();
			for (String name : p.optString("bothPhysiqueType").split(",")) {
				JSONObject type = s.find("physiqueTypes", "type_name", name);
				if (type != null) {
					both.put(new JSONObject().put("id", type.getInt("id")).put("type_name", name));
				}
			}
			s.list("healthRecords").put(record(s, user, main.getString("type_name"),
					p.optString("bothPhysiqueType"), main.getInt("id")));
			return StubServer.ok("保存成功").put("mainPhysiqueType", new JSONObject().put("id", main.getInt("id"))
					.put("type_name", main.getString("type_name"))).put("bothPhysiqueType", both);
		});

		s.on("PhysiqueTestService$getPhysiqueSubQuestionList", p -> {
			JSONObject type = s.find("physiqueTypes", "type_name", p.optString("physiqueType"));
			if (type == null) {
				return StubServer.fail(1, "体质类型不存在");
			}
			JSONArray items = new JSONArray();
			for (JSONObject sub : subTypes(s, type.getInt("id"))) {
				JSONArray qs = sub.getJSONArray("questions");
				for (int i = 0; i < qs.length(); i++) {
					items.put(new JSONObject(qs.getJSONObject(i).toString()).put("physique_sub_type_id", sub.getInt("id"))
							.put("create_time", sub.getString("create_time")));
				}
			}
			return StubServer.ok("获取成功").put("physiqueSubTypeQuestion_list", items);
		});

		// results is "questionId_1,questionId_0,..." (1 = yes); a later answer to the same question wins. The
		// subtype with the most yes answers is the result, and it is saved to the user's records.
		s.on("PhysiqueTestService$getPhysiqueSubResult", p -> {
			JSONObject user = s.user(p);
			Map<Integer, Boolean> answers = new LinkedHashMap<Integer, Boolean>();
			for (String pair : p.optString("results").split(",")) {
				String[] parts = pair.split("_");
				if (parts.length != 2) {
					return StubServer.fail(1, "答案格式错误");
				}
				answers.put(Integer.valueOf(parts[0].trim()), "1".equals(parts[1].trim()));
			}
			Map<JSONObject, Integer> yes = new LinkedHashMap<JSONObject, Integer>();
			JSONObject type = null;
			for (Map.Entry<Integer, Boolean> a : answers.entrySet()) {
				JSONObject sub = subTypeOfQuestion(s, a.getKey());
				if (sub == null) {
					return StubServer.fail(1, "题目不存在");
				}
				type = s.find("physiqueTypes", "id", sub.get("physique_type_id"));
				yes.put(sub, (yes.containsKey(sub) ? yes.get(sub) : 0) + (a.getValue() ? 1 : 0));
			}
			JSONObject best = null;
			for (Map.Entry<JSONObject, Integer> e : yes.entrySet()) {
				if (e.getValue() > 0 && (best == null || e.getValue() > yes.get(best))) {
					best = e.getKey();
				}
			}
			if (best == null) {
				return StubServer.ok("没有相关症状").put("mainPhysiqueSubType", new JSONObject().put("id", "")
						.put("physique_type_id", type.get("id")).put("sub_name", "").put("concept", "")
						.put("main_performance", "").put("has_child_sub", "0").put("create_time", now()));
			}
			s.list("healthRecords").put(record(s, user, best.getString("sub_name"), type.getString("type_name"),
					best.getInt("id")).put("sub_type_id", best.getInt("id")));
			return StubServer.ok("分析完成").put("mainPhysiqueSubType", subTypeReply(best));
		});

		// subId is a subtype's id (0: 平和质), or a physique type's id, read by its first subtype.
		s.on("PhysiqueTestService$getExpertInterpretation", p -> {
			JSONObject sub = s.find("physiqueSubTypes", "id", p.optString("subId"));
			if (sub == null) {
				List<JSONObject> subs = subTypes(s, p.optInt("subId", -1));
				sub = subs.isEmpty() ? null : subs.get(0);
			}
			if (sub == null) {
				return StubServer.fail(1, "暂无该体质的专家解读");
			}
			JSONObject out = StubServer.ok("获取成功");
			for (String key : new String[] {"concept", "main_performance", "features", "reason", "related_diseases",
					"disease_prediction", "solution", "living"}) {
				out.put(key, sub.optString(key));
			}
			JSONObject expert = s.find("experts", "id", sub.get("expert_id"));
			out.put("expert", new JSONObject().put("expert_name", expert.getString("expert_name"))
					.put("header_img", expert.getString("header_img")).put("infos", expert.getString("infos")));
			JSONObject g = s.find("goods", "id", sub.get("goods_id"));
			if (g != null) {
				JSONObject goods = new JSONObject();
				for (String key : new String[] {"id", "goods_name", "pic_url", "summary", "supplier_name", "buy_price",
						"category_id", "send_count"}) {
					goods.put(key, g.get(key));
				}
				out.put("recommend_goods", goods);
			}
			return out;
		});

		s.on("PhysiqueTestService$getMyHealthRecordList", p -> {
			JSONObject user = s.user(p);
			List<JSONObject> mine = records(s, user);
			JSONArray items = new JSONArray();
			for (JSONObject r : mine) {
				items.put(new JSONObject().put("health_record", r));
			}
			return StubServer.page(StubServer.ok("获取成功"), "health_record_list", items, p);
		});

		// The user's latest saved subtype.
		s.on("PhysiqueTestService$getHealthRecord", p -> {
			JSONObject user = s.user(p);
			for (JSONObject r : records(s, user)) {
				if (r.has("sub_type_id")) {
					return StubServer.ok("获取成功").put("mainPhysiqueSubType",
							subTypeReply(s.find("physiqueSubTypes", "id", r.get("sub_type_id"))));
				}
			}
			return StubServer.fail(1, "您还没有进行亚型分析");
		});
	}

	/** The questions of all types, in type order, for the gender ("0" woman, "1" man). */
	private static List<JSONObject> questions(StubServer s, String gender) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray types = s.list("physiqueTypes");
		for (int i = 0; i < types.length(); i++) {
			JSONArray qs = types.getJSONObject(i).getJSONArray("questions");
			for (int j = 0; j < qs.length(); j++) {
				JSONObject q = qs.getJSONObject(j);
				if (!q.has("gender") || q.getString("gender").equals(gender)) {
					out.add(new JSONObject(q.toString()).put("physique_type_id", types.getJSONObject(i).getInt("id")));
				}
			}
		}
		return out;
	}

	private static boolean offered(JSONArray scores, int score) throws Exception {
		for (int k = 0; k < scores.length(); k++) {
			if (scores.getInt(k) == score) {
				return true;
			}
		}
		return false;
	}

	private static List<JSONObject> subTypes(StubServer s, int typeId) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray subs = s.list("physiqueSubTypes");
		for (int i = 0; i < subs.length(); i++) {
			if (subs.getJSONObject(i).getInt("physique_type_id") == typeId) {
				out.add(subs.getJSONObject(i));
			}
		}
		return out;
	}

	private static JSONObject subTypeOfQuestion(StubServer s, int questionId) throws Exception {
		JSONArray subs = s.list("physiqueSubTypes");
		for (int i = 0; i < subs.length(); i++) {
			JSONArray qs = subs.getJSONObject(i).getJSONArray("questions");
			for (int j = 0; j < qs.length(); j++) {
				if (qs.getJSONObject(j).getInt("id") == questionId) {
					return subs.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private static JSONObject subTypeReply(JSONObject sub) throws Exception {
		return new JSONObject().put("id", String.valueOf(sub.get("id"))).put("physique_type_id",
				String.valueOf(sub.get("physique_type_id"))).put("sub_name", sub.getString("sub_name"))
				.put("concept", sub.getString("concept")).put("main_performance", sub.getString("main_performance"))
				.put("has_child_sub", sub.getString("has_child_sub")).put("create_time", sub.getString("create_time"));
	}

	private static JSONObject record(StubServer s, JSONObject user, String title, String both, int interpretationId)
			throws Exception {
		return new JSONObject().put("id", s.nextId()).put("user_id", user.get("id")).put("phone",
				user.optString("username")).put("create_time", now()).put("main_physique_sub_type", title)
				.put("both_types", both).put("physique_type_id", interpretationId);
	}

	/** The user's records, newest first. */
	private static List<JSONObject> records(StubServer s, JSONObject user) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = s.list("healthRecords");
		for (int i = all.length() - 1; i >= 0; i--) {
			if (String.valueOf(all.getJSONObject(i).get("user_id")).equals(String.valueOf(user.get("id")))) {
				out.add(all.getJSONObject(i));
			}
		}
		out.sort((a, b) -> b.optString("create_time").compareTo(a.optString("create_time")));
		return out;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
