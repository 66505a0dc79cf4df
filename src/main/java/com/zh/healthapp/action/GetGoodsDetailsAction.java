/*
 * Builds a GoodsService getGoodsDetail request whose only parameter is goodsId, a string placed
 * under "parameters" in the inherited objectJson. As in the other actions here, getAddress returns
 * an empty string.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsDetailsAction extends Action {
    public GetGoodsDetailsAction(String goodsId) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.GoodsService$getGoodsDetail");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsId", goodsId);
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
