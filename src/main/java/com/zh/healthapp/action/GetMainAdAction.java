/*
 * Builds a HealthGuideService getHealthGuideAdList request. It carries no auth_id, only the
 * firstIndex and lastIndex strings, which go unchanged into the parameters object of the inherited
 * objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMainAdAction extends Action {
    public GetMainAdAction(String firstIndex, String lastIndex) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.HealthGuideService$getHealthGuideAdList");
            JSONObject jsonObject = new JSONObject();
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
