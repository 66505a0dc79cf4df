/*
 * Builds a GoodsService getGoodsList request for goods between firstIndex and lastIndex,
 * optionally narrowed by physiqueTypeIds.
 */
package com.zh.healthapp.action;

import com.zh.healthapp.net.Action;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsListAction extends Action {
    public GetGoodsListAction(String physiqueTypeIds, String firstIndex, String lastIndex) {
        try {
            this.objectJson.put("actionName", "com.zy.main.service.mc.GoodsService$getGoodsList");
            JSONObject jsonObject = new JSONObject();
            // "-1" means no physique type filter
            if (!physiqueTypeIds.equals("-1")) {
                jsonObject.put("physiqueTypeIds", physiqueTypeIds);
            }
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
