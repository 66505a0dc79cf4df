/*
 * Reads an integer code and msg text from data with getInt and getString, which throw
 * JSONException when data or either key is missing.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app请求检测结束检查结果返回
 * */
public class EndResponse extends Response{
    public int code;
    public String msg ;

    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject data = reposonJson.getJSONObject("data");

        code = data.getInt("code");
        msg = data.getString("msg");
    }
}
