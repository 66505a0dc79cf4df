/*
 * Builds an ActicleDetails from data.article when code is "0". For any other code, ad stays null,
 * so read code before using ad.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.ActicleDetails;
import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取文章详情返回
 * */
public class GetArticleDetailsResponse extends Response {
    public String code;
    public String msg ;
    public ActicleDetails ad;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){
            ad = new ActicleDetails();
            // The article fields use strict getters, so a success reply missing article or any of
            // its seven keys throws JSONException after code and msg are already set.
            JSONObject article = myData.getJSONObject("article");
            ad.click_count =article.getInt("click_count");
            ad.content =article.getString("content");
            ad.id =article.getInt("id");
            ad.title =article.getString("title");
            ad.create_time =article.getString("create_time");
            ad.type_id =article.getInt("type_id");
            ad.pic_url =article.getString("pic_url");
        }else {

        }
    }

}
