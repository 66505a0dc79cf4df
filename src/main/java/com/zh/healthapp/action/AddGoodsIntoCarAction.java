/*
 * Builds a request that saves goods into the user's shopping cart. The constructor writes the
 * ShoppingCartService saveShoppingCart action name into objectJson, which it inherits from Action,
 * and nests auth_id, goodsId and buyCount under "parameters".
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGoodsIntoCarAction extends Action {
    public AddGoodsIntoCarAction(String auth_id, String goodsId, String buyCount) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.ShoppingCartService$saveShoppingCart");
            JSONObject jsonObject = new JSONObject();
            // Under org.json rules a null argument removes its key rather than storing null, so
            // the request then simply omits that field.
            jsonObject.put("auth_id", auth_id);
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("buyCount", buyCount);
            this.objectJson.put("parameters", jsonObject);
        } catch (JSONException e) {
            // A failed put is only printed. The object is still created, so objectJson may lack
            // "parameters".
            e.printStackTrace();
        }
    }

    @Override // com.zh.healthapp.net.Action
    public String getAddress() {
        return "";
    }
}
