/*
 * Builds an OrderService cancelOrder request. The orders argument is one string sent unchanged
 * under the key "orders", next to auth_id, inside the parameters object of the inherited
 * objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class DelOrderAction extends Action {
    public DelOrderAction(String auth_id, String orders) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.OrderService$cancelOrder");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            jsonObject.put("orders", orders);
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
