/*
 * Builds an OrderService getOrderDetail request for one orderId, sent with auth_id under
 * "parameters" in the inherited objectJson. ConfirmGetHuoAction uses the same two keys for
 * ensureOrder.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderDetailsAction extends Action {
    public GetOrderDetailsAction(String auth_id, String orderId) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.OrderService$getOrderDetail");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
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
