/*
 * Builds a PhysiqueTestService getAllPhysiqueQuestions request for questions between firstIndex
 * and lastIndex. It sends gender and auth_id with the range, all nested under "parameters" in the
 * inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAllWenTiAction extends Action {
    public GetAllWenTiAction(int firstIndex, int lastIndex, String gender, String auth_id) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getAllPhysiqueQuestions");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            jsonObject.put("firstIndex", firstIndex);
            jsonObject.put("lastIndex", lastIndex);
            // gender is a String here but an int in GetPhysiqueTestResultAction, so the two
            // requests send it as a JSON string and as a JSON number respectively.
            jsonObject.put("gender", gender);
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
