// Part of the server stand-in: WomanAntiAgeingService, the women's anti-ageing test, on the seed's womanSymptoms,
// womanPhysiqueTypes, womanQuestions (each tied to one of womanDiseases), womanExperts and the shop's goods.
package com.zh.healthapp.stub;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Woman {

	public static void register(final StubServer s) {
		s.on("WomanAntiAgeingService$getWomanSymptomList", p -> {
			String parentId = p.optString("parentId", "0");
			if (!"0".equals(parentId) && s.find("womanSymptoms", "id", parentId) == null) {
				return StubServer.fail(1, "该症状不存在");
			}
			JSONArray all = s.list("womanSymptoms");
			JSONArray items = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject symptom = all.getJSONObject(i);
				if (parentId.equals(symptom.optString("parent_id"))) {
					items.put(new JSONObject().put("womanSymptom", symptom));
				}
			}
			return StubServer.page(StubServer.ok("获取成功"), "womanSymptom_list", items, p);
		});

		s.on("WomanAntiAgeingService$getPhysiqueTypeBySymptomId", p -> {
			JSONObject symptom = s.find("womanSymptoms", "id", p.optString("symptomId"));
			if (symptom == null) {
				return StubServer.fail(1, "该症状不存在");
			}
			JSONArray typeIds = symptom.optJSONArray("physique_type_ids");
			JSONArray items = new JSONArray();
			for (int i = 0; typeIds != null && i < typeIds.length(); i++) {
				items.put(new JSONObject().put("physiqueType",
						s.find("womanPhysiqueTypes", "id", typeIds.get(i))));
			}
			return StubServer.ok("获取成功").put("physiqueType_list", items);
		});

		s.on("WomanAntiAgeingService$getQuestionBySymptomIdAndPhysiqueTypeId", p -> {
			String symptomId = p.optString("symptomId");
			String typeId = p.optString("physiqueTypeId");
			JSONArray items = new JSONArray();
			JSONArray questions = s.list("womanQuestions");
			for (int i = 0; i < questions.length(); i++) {
				JSONObject question = questions.getJSONObject(i);
				JSONObject disease = s.find("womanDiseases", "id", question.get("disease_id"));
				if (symptomId.equals(disease.optString("symptom_id"))
						&& typeId.equals(disease.optString("physique_type_id"))) {
					items.put(new JSONObject().put("womanDiseaseQuestion", question));
				}
			}
			if (items.length() == 0) {
				return StubServer.fail(1, "该症状下没有此体质的问题");
			}
			return StubServer.ok("获取成功").put("womanDiseaseQuestion_list", items);
		});

		// scores is "questionId_1,questionId_0,..." (1 = yes); a later answer to the same question wins. The
		// disease with the most yes answers is the result (the first in the seed on a tie); with no yes answer
		// every field is empty.
		s.on("WomanAntiAgeingService$getTestResult", p -> {
			Map<String, Boolean> answers = new LinkedHashMap<String, Boolean>();
			for (String pair : p.optString("scores").split(",")) {
				String[] parts = pair.trim().split("_");
				if (parts.length != 2 || !("1".equals(parts[1]) || "0".equals(parts[1]))
						|| s.find("womanQuestions", "id", parts[0]) == null) {
					return StubServer.fail(1, "答案格式错误");
				}
				answers.put(parts[0], "1".equals(parts[1]));
			}
			Map<String, Integer> yes = new LinkedHashMap<String, Integer>();
			for (Map.Entry<String, Boolean> answer : answers.entrySet()) {
				if (answer.getValue()) {
					String disease = s.find("womanQuestions", "id", answer.getKey()).optString("disease_id");
					yes.put(disease, yes.containsKey(disease) ? yes.get(disease) + 1 : 1);
				}
			}
			JSONObject best = null;
			int most = 0;
			JSONArray diseases = s.list("womanDiseases");
			for (int i = 0; i < diseases.length(); i++) {
				Integer count = yes.get(diseases.getJSONObject(i).optString("id"));
				if (count != null && count > most) {
					most = count;
					best = diseases.getJSONObject(i);
				}
			}
			JSONObject result = new JSONObject();
			for (String key : new String[] {"id", "disease_name", "concept", "how_to_do", "treatment_result",
					"symptom_id", "physique_type_id", "create_time"}) {
				result.put(key, best == null ? "" : best.optString(key));
			}
			return StubServer.ok("获取成功").put("mainWomanDisease", result);
		});

		s.on("WomanAntiAgeingService$getExpertInterpretation", p -> {
			JSONObject disease = s.find("womanDiseases", "id", p.optString("diseaseId"));
			if (disease == null) {
				return StubServer.fail(1, "没有相关的专家解读");
			}
			JSONObject expert = s.find("womanExperts", "id", disease.get("expert_id"));
			JSONObject goods = s.find("goods", "id", disease.get("goods_id"));
			if (goods == null) {
				return StubServer.fail(1, "推荐商品已下架");
			}
			JSONObject recommend = new JSONObject();
			for (String key : new String[] {"id", "goods_name", "pic_url", "summary", "supplier_name", "buy_price",
					"category_id"}) {
				recommend.put(key, goods.opt(key) == null ? "" : goods.get(key));
			}
			return StubServer.ok("获取成功").put("concept", disease.optString("concept"))
					.put("main_performance", disease.optString("main_performance"))
					.put("related_diseases", disease.optString("related_diseases")).put("expert", expert)
					.put("recommend_goods", recommend);
		});
	}
}
