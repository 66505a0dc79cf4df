/*
 * Builds a WomanAntiAgeingService getQuestionBySymptomIdAndPhysiqueTypeId request keyed by a
 * symptom id and a physique type id. Both are sent unchanged as strings under "parameters", with
 * no auth_id.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNXKSQuestionAction extends Action {
    public GetNXKSQuestionAction(String symptomId, String physiqueTypeId) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.WomanAntiAgeingService$getQuestionBySymptomIdAndPhysiqueTypeId");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("symptomId", symptomId);
            jsonObject.put("physiqueTypeId", physiqueTypeId);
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
