/*
 * On code "0", maps data.goods onto a new GoodsDetails using lenient getters. Otherwise
 * goodsDetails stays null.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.GoodsDetails;
import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**获取商品详情返回*/
public class GetGoodsDetailsResponse extends Response {
    public String code;
    public String msg ;
    public GoodsDetails goodsDetails;

    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        if("0".equals(code)){
            // Re-reads data from reposonJson instead of using myData. optJSONObject returns null
            // when goods is absent, and the next field read then throws NullPointerException.
            JSONObject goods = reposonJson.optJSONObject("data").optJSONObject("goods");
            goodsDetails = new GoodsDetails();
            goodsDetails.buy_count = goods.optInt("buy_count");
            // Prices come from optDouble, which gives NaN for a missing key, while counts come
            // from optInt and give 0. For example, a reply with no original_price leaves it as
            // NaN.
            goodsDetails.buy_price = goods.optDouble("buy_price");
            goodsDetails.goods_name = goods.optString("goods_name");
            goodsDetails.id = goods.optInt("id");
            goodsDetails.original_price = goods.optDouble("original_price");
            goodsDetails.pic_url = goods.optString("pic_url");
            goodsDetails.summary = goods.optString("summary");
            goodsDetails.des = goods.optString("des");
            goodsDetails.category_id = goods.optInt("category_id");
            goodsDetails.send_count = goods.optInt("send_count");
        }else {

        }
    }
}
