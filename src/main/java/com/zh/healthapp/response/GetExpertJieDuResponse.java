/*
 * Parses a reply into one ExpertJieDu and a list of RecommendGoods. When code is "0", it fills the
 * ExpertJieDu from the top-level fields of data and its nested expert object. It then collects up
 * to four goods from the optional recommend_goods, yy_goods, tea_goods and yb_goods objects into
 * recommendGoodList, always in that fixed order. All four goods blocks map the same eight keys
 * onto RecommendGoods. The lenient opt getters turn absent text into empty strings and absent
 * numbers into 0. On any other code, both expertJieDu and recommendGoodList stay null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.ExpertJieDu;
import com.zh.healthapp.model.RecommendGoods;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertJieDuResponse extends Response {
    public String code;
    public String msg ;
    public ExpertJieDu expertJieDu;
    public List<RecommendGoods> recommendGoodList;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){
            // resultData is the same data object as myData, fetched a second time, so both names
            // read one JSON object.
            JSONObject resultData = reposonJson.optJSONObject("data");
            recommendGoodList = new ArrayList<RecommendGoods>();
            expertJieDu = new ExpertJieDu();
            expertJieDu.concept = resultData.optString("concept");

            // expert is the one strict lookup in this branch. A success reply without it throws
            // JSONException and leaves expertJieDu holding only concept.
            JSONObject expert = resultData.getJSONObject("expert");
            expertJieDu.expert_name = expert.optString("expert_name");
            expertJieDu.header_img = expert.optString("header_img");
            expertJieDu.infos = expert.optString("infos");

            expertJieDu.main_performance = resultData.optString("main_performance");
            expertJieDu.related_diseases = resultData.optString("related_diseases");
            expertJieDu.reason = resultData.optString("reason");
            expertJieDu.features = resultData.optString("features");
            expertJieDu.disease_prediction = resultData.optString("disease_prediction");
            expertJieDu.solution = resultData.optString("solution");
            expertJieDu.living = resultData.optString("living");
            expertJieDu.exercise_health_care = resultData.optString("exercise_health_care");
            expertJieDu.attention = resultData.optString("attention");

            //推荐的商品
            if(resultData.has("recommend_goods")){
                // has guards each goods block, so an absent key adds nothing. A key present with a
                // non-object value makes getJSONObject throw JSONException.
                JSONObject goods = resultData.getJSONObject("recommend_goods");
                RecommendGoods recommendGoods = new RecommendGoods();
                recommendGoods.goods_name = goods.optString("goods_name");
                recommendGoods.pic_url= goods.optString("pic_url");
                // Missing numeric keys give 0 through optInt, while buy_price is kept as text
                // exactly as sent.
                recommendGoods.id= goods.optInt("id");
                recommendGoods.summary= goods.optString("summary");
                recommendGoods.supplier_name= goods.optString("supplier_name");
                recommendGoods.buy_price= goods.optString("buy_price");
                recommendGoods.category_id= goods.optInt("category_id");
                recommendGoods.send_count= goods.optInt("send_count");
                // Each present block adds one item, so with recommend_goods and tea_goods present
                // the list holds two items in that order.
                recommendGoodList.add(recommendGoods);
            }

            // This block repeats the same eight-field mapping as the one above, so a change to the
            // RecommendGoods fields has to be made in all four copies.
            if(resultData.has("yy_goods")){
                JSONObject goods = resultData.getJSONObject("yy_goods");
                RecommendGoods recommendGoods = new RecommendGoods();
                recommendGoods.goods_name = goods.optString("goods_name");
                recommendGoods.pic_url= goods.optString("pic_url");
                recommendGoods.id= goods.optInt("id");
                recommendGoods.summary= goods.optString("summary");
                recommendGoods.supplier_name= goods.optString("supplier_name");
                recommendGoods.buy_price= goods.optString("buy_price");
                recommendGoods.category_id= goods.optInt("category_id");
                recommendGoods.send_count= goods.optInt("send_count");
                recommendGoodList.add(recommendGoods);
            }
            // When present, tea_goods is appended third, after any recommend_goods and yy_goods
            // items.
            if(resultData.has("tea_goods")){
                JSONObject goods = resultData.getJSONObject("tea_goods");
                RecommendGoods recommendGoods = new RecommendGoods();
                recommendGoods.goods_name = goods.optString("goods_name");
                recommendGoods.pic_url= goods.optString("pic_url");
                recommendGoods.id= goods.optInt("id");
                recommendGoods.summary= goods.optString("summary");
                recommendGoods.supplier_name= goods.optString("supplier_name");
                recommendGoods.buy_price= goods.optString("buy_price");
                recommendGoods.category_id= goods.optInt("category_id");
                recommendGoods.send_count= goods.optInt("send_count");
                recommendGoodList.add(recommendGoods);
            }
            // yb_goods comes last, so the list holds at most four items.
            if(resultData.has("yb_goods")){
                JSONObject goods = resultData.getJSONObject("yb_goods");
                RecommendGoods recommendGoods = new RecommendGoods();
                recommendGoods.goods_name = goods.optString("goods_name");
                recommendGoods.pic_url= goods.optString("pic_url");
                recommendGoods.id= goods.optInt("id");
                recommendGoods.summary= goods.optString("summary");
                recommendGoods.supplier_name= goods.optString("supplier_name");
                recommendGoods.buy_price= goods.optString("buy_price");
                recommendGoods.category_id= goods.optInt("category_id");
                recommendGoods.send_count= goods.optInt("send_count");
                recommendGoodList.add(recommendGoods);
            }
        }else {

        }


    }

}
