/*
 * Builds healthGuideAdList from data.healthGuideAd_list when code is "0", where each array element
 * holds its fields inside a healthGuideAd object. On other codes the list stays null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.HealthGuideAd;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中医主页面点击内容下方广告 返回
 * */

public class GetMainAdResponse extends Response {
    public String code;
    public String msg ;
    public List<HealthGuideAd> healthGuideAdList;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){
            JSONObject resultData  = reposonJson.optJSONObject("data");

            healthGuideAdList = new ArrayList<HealthGuideAd>();

            // optJSONArray returns null for an absent key, so a success reply needs
            // healthGuideAd_list for the loop below to run.
            JSONArray adList = resultData.optJSONArray("healthGuideAd_list");

            for (int i = 0; i <adList.length(); i++) {
                // Each element is unwrapped one level, so {"healthGuideAd":{"id":3}} yields id 3.
                // Missing ints become 0 and missing strings become empty.
                JSONObject healthGuideAd = adList.optJSONObject(i).optJSONObject("healthGuideAd");

                HealthGuideAd myHealthGuideAd = new HealthGuideAd();
                myHealthGuideAd.article_id = healthGuideAd.optInt("article_id");
                myHealthGuideAd.create_time = healthGuideAd.optString("create_time");
                myHealthGuideAd.id  = healthGuideAd.optInt("id");
                myHealthGuideAd.pic_url = healthGuideAd.optString("pic_url");
                myHealthGuideAd.title = healthGuideAd.optString("title");

                healthGuideAdList.add(myHealthGuideAd);
            }
        }else {

        }
    }

}
