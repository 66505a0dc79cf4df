/*
 * Builds a PhysiqueTestService getMyHealthRecordList request for the user's health records. It
 * sends auth_id with firstIndex and lastIndex, which are Strings, so the range values arrive as
 * JSON strings rather than numbers.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHealthRecordListAction extends Action {
    public GetHealthRecordListAction(String auth_id, String firstIndex, String lastIndex) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getMyHealthRecordList");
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
