/*
 * Parses an order reply. It reads code and msg from data, and only when code is "0" does it copy
 * the id, amount and flow_num of the first order_list entry into string fields.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**直接购买返回flow_num*/
public class AddOrderDirectResponse extends Response {
    public String code;
    public String msg ;
    public String orderId;
    public  String amount;
    public String flow_num;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){
            // On success, order_list must be present and non-empty: otherwise getJSONArray or
            // getJSONObject(0) throws JSONException out of jsonToObject. Entries after index 0 are
            // ignored.
            JSONArray jsonArray = myData.getJSONArray("order_list");

            orderId=String.valueOf(jsonArray.getJSONObject(0).getInt("id"));
            // amount is read as a double and turned back into text, so an amount of 12 becomes
            // "12.0".
            amount=String.valueOf(jsonArray.getJSONObject(0).getDouble("amount"));
            flow_num=jsonArray.getJSONObject(0).getString("flow_num");
        }else {

        }
    }

}
