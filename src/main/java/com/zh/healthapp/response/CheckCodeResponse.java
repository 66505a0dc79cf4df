/*
 * Reads an integer code and a msg string from data with the strict getters, so any missing key
 * throws JSONException out of jsonToObject.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**验证码验证 返回*/
public class CheckCodeResponse extends Response{
    public int code;
    public String msg ;

    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject data = reposonJson.getJSONObject("data");

        code = data.getInt("code");
        msg = data.getString("msg");
    }
}
