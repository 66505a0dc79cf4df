/*
 * Builds a PhysiqueTestService getExpertInterpretation request from a single value, placed under
 * "parameters" in the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertJieDuAction extends Action {
    public GetExpertJieDuAction(String physiqueType) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.PhysiqueTestService$getExpertInterpretation");
            JSONObject jsonObject = new JSONObject();
            // The physiqueType argument is sent under the key "subId", not "physiqueType", so
            // callers must pass the value that key expects.
            jsonObject.put("subId", physiqueType);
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
