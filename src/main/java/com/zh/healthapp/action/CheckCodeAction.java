/*
 * Builds an SmsService checkCode request that pairs a uuid with the code the user entered, nested
 * under "parameters" in the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeAction extends Action {
    public CheckCodeAction(String uuid, String verfyCode) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.SmsService$checkCode");
            JSONObject jsonObject = new JSONObject();
            // The key is spelled verfyCode here. CheckResetCodeAction sends the same kind of value
            // under "code" instead.
            jsonObject.put("verfyCode", verfyCode);
            jsonObject.put("uuid", uuid);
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
