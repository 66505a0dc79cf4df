/*
 * Reads one page of goods. It takes code and msg via strict getters, then on "0" reads the is_end
 * flag and maps each goods_list entry to a Goods with name, picture, id, summary and supplier.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.Goods;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品列表*/
public class GetGoodsListResponse extends Response {
    public String code;
    public String msg ;
    public List<Goods> goodsList;
    public boolean is_end;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        // Unlike most replies here, code and msg use getString, so a reply lacking either throws
        // JSONException before any field is set.
        code = myData.getString("code");
        msg = myData.getString("msg");

        if("0".equals(code)){
            JSONObject resultData = reposonJson.optJSONObject("data");
            is_end = resultData.getBoolean("is_end");
            goodsList = new ArrayList<Goods>();
            JSONArray goodsArray = resultData.optJSONArray("goods_list");

            // A fresh list is made on each parse and filled in array order, so an empty goods_list
            // gives an empty list rather than null.
            for (int i = 0; i <goodsArray.length(); i++) {
                JSONObject goods = goodsArray.optJSONObject(i);

                Goods good = new Goods();

                good.goods_name = goods.optString("goods_name");
                good.pic_url = goods.optString("pic_url");
                good.id = goods.optInt("id");
                good.summary = goods.optString("summary");
                good.supplier_name = goods.optString("supplier_name");
                goodsList.add(good);
            }
        }else {

        }
    }

}
