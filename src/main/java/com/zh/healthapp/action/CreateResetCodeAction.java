/*
 * Builds a UserService getResetPasswordVerifyCode request that carries a single parameter, nested
 * under "parameters" in the inherited objectJson.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateResetCodeAction extends Action {
    public CreateResetCodeAction(String phoneNum) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.UserService$getResetPasswordVerifyCode");
            JSONObject jsonObject = new JSONObject();
            // The phone number is sent under the key "username", so it serves as the username
            // value in this request.
            jsonObject.put("username", phoneNum);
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
