/*
 * Reads code, msg and a uuid string from data with strict getters, so a reply missing any of the
 * three throws JSONException.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCodeResponse extends Response{
    public int code;
    public String msg ;
    public String uuid ;

    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject data = reposonJson.getJSONObject("data");

        code = data.getInt("code");
        msg = data.getString("msg");
        // uuid is read whatever value code holds, so even a non-success reply must carry it.
        uuid = data.getString("uuid");
    }
}
