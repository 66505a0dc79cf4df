/*
 * Parses a list of service order records. code and msg come from data, and when code equals
 * Const.SUCCESS the is_end flag is read. Each yy_order_list entry is then turned into a
 * FuWuJiLuDetails by getFuWuJiLuDetails and appended to details. Every lookup uses a strict
 * getter, so a missing key anywhere stops the parse with JSONException.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.FuWuJiLuDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**我购买的服务返回*/
public class FuWuResponse extends Response{
    public int code;
    public String msg;
    public boolean is_end;
    /**
     * The list is created once with the object, so parsing twice on the same instance appends to
     * the entries already here instead of replacing them.
     */
    public List<FuWuJiLuDetails> details = new ArrayList<FuWuJiLuDetails>();
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = getJSONObject().getJSONObject("data");
        code = myData.getInt("code");
        msg = myData.getString("msg");

        if(code == Const.SUCCESS){
            is_end = myData.getBoolean("is_end");
            JSONArray yy_order_list  = myData.getJSONArray("yy_order_list");
            // Array order is kept: entry i is appended after any entries already in details.
            for (int i = 0; i < yy_order_list.length(); i++) {

                FuWuJiLuDetails fuWuJiLuDetails = getFuWuJiLuDetails(yy_order_list.getJSONObject(i));
                details.add(fuWuJiLuDetails);
            }
        }else{

        }
    }

    /**
     * Fills two groups of fields from one entry. The plain names come from the entry itself, and
     * the names ending in s come from its nested yy_order object. A missing yy_order or a missing
     * key throws JSONException.
     */
    public FuWuJiLuDetails getFuWuJiLuDetails(JSONObject jsonObject) throws JSONException {
        FuWuJiLuDetails fuWuJiLuDetails = new FuWuJiLuDetails();
        fuWuJiLuDetails.id = jsonObject.getString("id");
        fuWuJiLuDetails.flow_num = jsonObject.getString("flow_num");
        fuWuJiLuDetails.serviced_count = jsonObject.getString("serviced_count");
        fuWuJiLuDetails.create_time = jsonObject.getString("create_time");
        fuWuJiLuDetails.user_id = jsonObject.getString("user_id");
        fuWuJiLuDetails.total_count = jsonObject.getString("total_count");

        JSONObject yy_order = jsonObject.getJSONObject("yy_order");
        fuWuJiLuDetails.ids = yy_order.getString("id");
        fuWuJiLuDetails.flow_nums = yy_order.getString("flow_num");
        fuWuJiLuDetails.serviced_counts = yy_order.getString("serviced_count");
        fuWuJiLuDetails.create_times = yy_order.getString("create_time");
        fuWuJiLuDetails.goods_names = yy_order.getString("goods_name");
        fuWuJiLuDetails.user_ids = yy_order.getString("user_id");
        fuWuJiLuDetails.total_counts = yy_order.getString("total_count");

        return fuWuJiLuDetails;
    }
}
