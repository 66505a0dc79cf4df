/*
 * On code "0", builds one ExpertJieDu and a recommendGoodList, both from the "data" object. The
 * expert's name, image and infos come from the nested "expert" object. concept, main_performance
 * and related_diseases are read from "data" itself.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.ExpertJieDu;
import com.zh.healthapp.model.RecommendGoods;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NvxingResponse extends Response {
	public String code;
	public String msg;
	public List<RecommendGoods> recommendGoodList;
	public ExpertJieDu expertJieDu;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if ("0".equals(code)) {
			JSONObject obj = reposonJson.optJSONObject("data");
			recommendGoodList = new ArrayList<RecommendGoods>();
			expertJieDu = new ExpertJieDu();
			expertJieDu.concept = obj.optString("concept");
			// Unlike the opt reads around it, getJSONObject throws JSONException when "expert" is
			// absent, and the same holds for "recommend_goods" below.
			JSONObject obj1 = obj.getJSONObject("expert");
			expertJieDu.expert_name = obj1.optString("expert_name");
			expertJieDu.header_img = obj1.optString("header_img");
			expertJieDu.infos = obj1.optString("infos");
			expertJieDu.main_performance = obj.optString("main_performance");
			expertJieDu.related_diseases = obj.optString("related_diseases");

			// recommend_goods is a single object, not an array, so on success the list holds
			// exactly one element.
			JSONObject obj2 = obj.getJSONObject("recommend_goods");
			RecommendGoods recommendGoods = new RecommendGoods();
			recommendGoods.goods_name = obj2.optString("goods_name");
			recommendGoods.pic_url = obj2.optString("pic_url");
			recommendGoods.id = obj2.optInt("id");
			recommendGoods.summary = obj2.optString("summary");
			recommendGoods.supplier_name = obj2.optString("supplier_name");
			// buy_price is kept as a string here, while id and category_id are read as ints.
			recommendGoods.buy_price = obj2.optString("buy_price");
			recommendGoods.category_id = obj2.optInt("category_id");
			recommendGoodList.add(recommendGoods);
		}
	}
}
