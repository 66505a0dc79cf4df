/*
 * Builds an AddrService getDistrict request for the districts of one cityId between firstIndex and
 * lastIndex. All three values are strings placed under "parameters" in objectJson inherited from
 * Action, and a JSONException is only printed.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQuAction extends Action {
    public GetQuAction(String cityId, String firstIndex, String lastIndex) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.AddrService$getDistrict");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cityId", cityId);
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
