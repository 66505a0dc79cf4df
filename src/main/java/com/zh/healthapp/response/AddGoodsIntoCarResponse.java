/*
 * Pulls the code and msg strings out of the nested data object of the inherited reposonJson, and
 * reads no other field of the reply.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**把商品添加入购物车返回*/
public class AddGoodsIntoCarResponse extends Response {
    public String code;
    public String msg ;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        // optString gives an empty string for an absent key, so code is never null after this
        // line.
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){

        }else {

        }
    }

}
