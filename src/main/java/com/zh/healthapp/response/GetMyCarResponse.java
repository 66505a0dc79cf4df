/*
 * Reads a page of cart lines. On code "0", it reads is_end and maps each shoppingCart_list element
 * to a ShopCar with counts, price, ids, name, picture and category.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.ShopCar;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**获取我的购物车返回*/
public class GetMyCarResponse extends Response {
    public String code;
    public String msg ;
    public List<ShopCar> shopCarList;
    public boolean is_end;

    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){
            JSONObject resultData = reposonJson.optJSONObject("data");
            shopCarList = new ArrayList<ShopCar>();
            JSONArray jsonArray = resultData.optJSONArray("shoppingCart_list");
            // is_end uses the strict getBoolean, so a success reply without it throws
            // JSONException, while the item keys below are all read leniently.
            is_end = resultData.getBoolean("is_end");
            for (int i = 0; i <jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                ShopCar shopCar = new ShopCar();
                shopCar.buy_count = jsonObject1.optInt("buy_count");
                // The price is narrowed from double to float, so a value such as 19.99 is stored
                // as the nearest float, and a missing price gives NaN.
                shopCar.buy_price = (float) jsonObject1.optDouble("buy_price");
                shopCar.id = jsonObject1.optInt("id");
                shopCar.goods_name = jsonObject1.optString("goods_name");
                // goods_id is kept as text while id is an int, so a goods_id of 15 is stored as
                // "15".
                shopCar.goods_id = jsonObject1.optString("goods_id");
                shopCar.pic_url = jsonObject1.optString("pic_url");
                shopCar.category_id = jsonObject1.optInt("category_id");
                shopCar.send_count = jsonObject1.optInt("send_count");
                shopCarList.add(shopCar);
            }
        }else {

        }

    }

}
