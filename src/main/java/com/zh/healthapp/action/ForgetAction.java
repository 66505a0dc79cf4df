/*
 * Builds a UserService setNewPwd request that sets a new password by presenting the uuid and the
 * SMS code.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetAction extends Action {
    public ForgetAction(String uuid, String smsCode, String password) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.UserService$setNewPwd");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", uuid);
            // Keys differ from the argument names: smsCode goes out as "code" and password as
            // "newPwd". "code" is the same key CheckResetCodeAction uses.
            jsonObject.put("code", smsCode);
            jsonObject.put("newPwd", password);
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
