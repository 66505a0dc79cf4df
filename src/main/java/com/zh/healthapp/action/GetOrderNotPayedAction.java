/*
 * Builds an OrderService getMyUnPaydOrderList request for the user's unpaid orders between
 * firstIndex and lastIndex. It differs from GetOrderPayedAction and GetOrderTuiAction only in the
 * action name.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderNotPayedAction extends Action {
    public GetOrderNotPayedAction(String auth_id, String firstIndex, String lastIndex) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.OrderService$getMyUnPaydOrderList");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            jsonObject.put("firstIndex", firstIndex);
            jsonObject.put("lastIndex", lastIndex);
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
