/*
 * Builds a YyService getMyYyOrderList request for the user's orders between firstIndex and
 * lastIndex, with is_complete included. In this class getAddress is declared before the
 * constructor.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWuAction extends Action {
    @Override // com.zh.healthapp.net.Action
    public String getAddress() {
        return "";
    }

    public FuWuAction(String auth_id, int firstIndex, int lastIndex, int is_complete) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.YyService$getMyYyOrderList");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            // These three ints go out as JSON numbers, whereas GetMyCarAction and the order list
            // actions send firstIndex and lastIndex as JSON strings.
            jsonObject.put("firstIndex", firstIndex);
            jsonObject.put("lastIndex", lastIndex);
            jsonObject.put("is_complete", is_complete);
            this.objectJson.put("parameters", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
