/*
 * Builds a UserService checkResetPasswordVerifyCode request. It has the same constructor shape as
 * CheckCodeAction but uses a different service and a different key for the code.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckResetCodeAction extends Action {
    public CheckResetCodeAction(String uuid, String verfyCode) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.UserService$checkResetPasswordVerifyCode");
            JSONObject jsonObject = new JSONObject();
            // The verfyCode argument is sent under "code", the same key ForgetAction uses for its
            // SMS code.
            jsonObject.put("code", verfyCode);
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
