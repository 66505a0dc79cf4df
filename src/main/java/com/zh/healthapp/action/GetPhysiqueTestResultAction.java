/*
 * Builds a PhysiqueTestService getPhysiqueTestResult request from a scores string and a gender,
 * both placed under "parameters" in the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhysiqueTestResultAction extends Action {
    @Override // com.zh.healthapp.net.Action
    public String getAddress() {
        return "";
    }

    public GetPhysiqueTestResultAction(String scores, int gender) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueTestResult");
            JSONObject jsonObject = new JSONObject();
            // scores is sent unchanged as one string, while gender, an int here, goes out as a
            // JSON number.
            jsonObject.put("scores", scores);
            jsonObject.put("gender", gender);
            this.objectJson.put("parameters", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
