/*
 * Turns a single-order JSON reply into one GetOrderDetails header plus an OrderDetails list.
 * jsonToObject reads code and msg from the "data" object first. It fills getOrderDetails and
 * orderDetailList only when code is the string "0"; on any other code both stay null, so callers
 * check code before using them.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.GetOrderDetails;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderDetailsResponse extends Response{
	public String code;
	public String msg;
	public GetOrderDetails getOrderDetails;
	public List<OrderDetails> orderDetailList;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		// optString returns the value's string form, so a numeric 0 in the JSON matches "0" here
		// as well.
		if("0".equals(code)){
			getOrderDetails = new GetOrderDetails();
			orderDetailList = new ArrayList<OrderDetails>();
			JSONObject obj = jsonObject.optJSONObject("order");
			getOrderDetails.addr = obj.optString("addr");
			getOrderDetails.amount = obj.optDouble("amount");
			getOrderDetails.create_time = obj.optString("create_time");
			getOrderDetails.flow_num = obj.optString("flow_num");
			getOrderDetails.id = obj.optInt("id");
			getOrderDetails.mobile = obj.optString("mobile");
			getOrderDetails.receiver_name = obj.optString("receiver_name");
			getOrderDetails.state = obj.optInt("state");
			// Each element of order_detail_list becomes one OrderDetails, appended in array order.
			// A missing count or id falls back to 0 through optInt, and a missing price becomes
			// NaN through optDouble.
			JSONArray array1 = obj.optJSONArray("order_detail_list");
			int listLength = array1.length();
			for(int i =0; i< listLength; i++){
				JSONObject obj1 = array1.optJSONObject(i);
				OrderDetails orderDetails = new OrderDetails();
				orderDetails.buy_count = obj1.optInt("buy_count");
				orderDetails.buy_price = obj1.optDouble("buy_price");
				orderDetails.goods_name = obj1.optString("goods_name");
				orderDetails.order_id = obj1.optInt("order_id");
				orderDetails.pic_url = obj1.optString("pic_url");
				orderDetailList.add(orderDetails);
			}
		}
	}
}
