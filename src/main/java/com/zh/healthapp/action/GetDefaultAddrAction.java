/*
 * Builds an AddrService getMyDefaultDeliveryAddr request that carries only auth_id under
 * "parameters" in objectJson inherited from Action. A JSONException while building is printed, and
 * the object is still created.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDefaultAddrAction extends Action {
    public GetDefaultAddrAction(String auth_id) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.AddrService$getMyDefaultDeliveryAddr");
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
