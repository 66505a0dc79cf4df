/*
 * Builds an OrderService ensureOrder request for one order. It sends orderId together with auth_id
 * under "parameters" in the inherited objectJson, and getAddress returns an empty string.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmGetHuoAction extends Action {
    public ConfirmGetHuoAction(String auth_id, String orderId) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.OrderService$ensureOrder");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            // GetOrderDetailsAction uses the same two keys.
            jsonObject.put("orderId", orderId);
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
