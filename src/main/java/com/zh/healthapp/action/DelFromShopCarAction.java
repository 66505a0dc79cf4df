/*
 * Builds a ShoppingCartService deleteShoppingCart request from auth_id and shoppingCartIds.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class DelFromShopCarAction extends Action {
    public DelFromShopCarAction(String auth_id, String shoppingCartIds) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.ShoppingCartService$deleteShoppingCart");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_id", auth_id);
            // shoppingCartIds is one string sent unchanged. Unlike needMachiningIds in the order
            // actions it is not trimmed, so the caller must produce its exact text, including any
            // joining of several ids.
            jsonObject.put("shoppingCartIds", shoppingCartIds);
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
