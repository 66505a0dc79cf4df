/*
 * Reads a delivery address. It takes code and msg from data, then on "0" reads a street string
 * plus province, city and district objects. Each of those is mapped to a Sheng, Shi or Qu with its
 * id and a name passed through getName. Strict getters mean any missing key throws JSONException.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.Qu;
import com.zh.healthapp.model.Sheng;
import com.zh.healthapp.model.Shi;
import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**获取默认收货地址*/
public class GetDefaultAddrResponse extends Response {
    public String code;
    public  String msg;
    public Sheng sheng;
    public Shi shi;
    public Qu qu;
    public String street;
    @Override
    protected void jsonToObject() throws JSONException {


        JSONObject jsonObject = reposonJson.getJSONObject("data");
        code = jsonObject.getString("code");
        msg = jsonObject.getString("msg");
        // For any other code, sheng, shi, qu and street all stay null.
        if ("0".equals(code)) {
            sheng = new Sheng();
            shi = new Shi();
            qu = new Qu();
            JSONObject deliveryAddr = jsonObject.getJSONObject("deliveryAddr");
            street = deliveryAddr.getString("street");

            JSONObject province = deliveryAddr.getJSONObject("province");
            sheng.province_name = getName(province.getString("province_name"));
            sheng.id = province.getInt("id");

            JSONObject city = deliveryAddr.getJSONObject("city");
            shi.city_name = getName(city.getString("city_name"));
            shi.id = city.getInt("id");

            JSONObject district = deliveryAddr.getJSONObject("district");
            qu.district_name = getName(district.getString("district_name"));
            qu.id = district.getInt("id");

        } else {

        }
    }
    /**
     * Maps null and the four-letter text "null" to an empty string and returns any other value
     * unchanged, so "null" gives "" and "abc" gives "abc".
     */
    public  String getName(String str){
        if(str == null || str.equals("null")){
            return "";
        }else return str;
    }

}
