/*
 * Builds a ShoppingCartService getShoppingCart request for the user's cart entries between
 * firstIndex and lastIndex. It shares the service and the auth_id key with AddGoodsIntoCarAction
 * and DelFromShopCarAction.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyCarAction extends Action {
    public GetMyCarAction(String auth_id, String firstIndex, String lastIndex) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.ShoppingCartService$getShoppingCart");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            jsonObject.put("firstIndex", firstIndex);
            jsonObject.put("lastIndex", lastIndex);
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
