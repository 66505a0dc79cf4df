/*
 * Builds an SmsService createCode request for a phone number. Because smsId is an int, it lands in
 * parameters as a JSON number, while phoneNum stays a JSON string.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCodeAction extends Action {
    public CreateCodeAction(String phoneNum, int smsId) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.SmsService$createCode");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("smsId", smsId);
            jsonObject.put("phoneNum", phoneNum);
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
