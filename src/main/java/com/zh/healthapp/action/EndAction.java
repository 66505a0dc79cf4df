/*
 * Builds a UserService logout request whose only parameter is auth_id. The action name and
 * parameters go into objectJson inherited from Action, and a JSONException is printed rather than
 * thrown.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class EndAction extends Action {
    public EndAction(String auth_id) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.UserService$logout");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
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
