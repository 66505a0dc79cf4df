/*
 * Parses a status-only reply: code and msg are read from data, and absent keys become empty
 * strings.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DelOrderResponse extends Response{
    public String code;
    public String msg ;

    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        // The check below compares text, and optString turns a numeric 0 in the JSON into "0", so
        // that value still matches.
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){

        }else {

        }
    }

}
