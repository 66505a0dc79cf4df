/*
 * Builds an OrderService refundOrder request. Its parameters carry auth_id, the orderId,
 * isDelivery, the amount and the refund reason, all passed through unchanged as strings.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyTuiAction extends Action {
    public ApplyTuiAction(String auth_id, String orderId, String isDelivery, String amount, String refundReason) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.OrderService$refundOrder");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            jsonObject.put("orderId", orderId);
            jsonObject.put("isDelivery", isDelivery);
            // amount is a String, so it is sent as a JSON string such as "12.50", not as a number.
            jsonObject.put("amount", amount);
            jsonObject.put("refundReason", refundReason);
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
