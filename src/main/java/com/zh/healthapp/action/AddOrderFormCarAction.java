/*
 * Builds an OrderService createOrderFromShoppingCart request. Like the direct order it writes the
 * action name and delivery fields into the inherited objectJson, but the items arrive as one
 * goodsInfo string instead of a goodsId and buyCount pair.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;
import com.zh.healthapp.net.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderFormCarAction extends Action {
    public AddOrderFormCarAction(String auth_id, String goodsInfo, String mobile, String addr, String receiverName, String invoiceInfo, String is_machining, String needMachiningIds) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.OrderService$createOrderFromShoppingCart");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            // goodsInfo is sent unchanged as a single string; nothing here parses or checks it.
            jsonObject.put("goodsInfo", goodsInfo);
            jsonObject.put("mobile", mobile);
            jsonObject.put("addr", addr);
            jsonObject.put("receiverName", receiverName);
            // An empty invoiceInfo omits the key, while is_machining below is put unconditionally.
            if (!StringUtils.isEmpty(invoiceInfo)) {
                jsonObject.put("invoiceInfo", invoiceInfo);
            }
            jsonObject.put("is_machining", is_machining);
            // Only leading and trailing whitespace is trimmed, so inner separators reach the
            // request as given.
            if (!StringUtils.isEmpty(needMachiningIds)) {
                // The ids are trimmed before sending.
                jsonObject.put("needMachiningIds", needMachiningIds.trim());
            }
            this.objectJson.put("parameters", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.zh.healthapp.net.Action
    public String getAddress() {
        return "";
    }
}
