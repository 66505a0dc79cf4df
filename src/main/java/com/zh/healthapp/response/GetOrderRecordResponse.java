/*
 * Parses a page of order records. Each entry of order_list becomes an Order, and each element of
 * that entry's nested order_detail_list becomes an OrderDetails added to it. Nothing is built
 * unless code is "0". is_end is read with getBoolean, so on success a missing flag throws
 * JSONException before any order is created.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.Order;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderRecordResponse extends Response{
	public String code;
	public String msg;
	public List<Order> orderList;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.optString("code");
		msg = jsonObject.optString("msg");
		if("0".equals(code)){
			// obj is the same "data" object as jsonObject, because the list and is_end sit beside
			// code and msg.
			JSONObject obj = reposonJson.optJSONObject("data");
			orderList = new ArrayList<Order>();
			JSONArray array = obj.optJSONArray("order_list");
			int listLength = array.length();
			is_end = obj.getBoolean("is_end");
			for(int i =0; i< listLength; i++){
				JSONObject obj1 = array.optJSONObject(i);
				Order order = new Order();
				order.flow_num = obj1.optString("flow_num");
				order.state = obj1.optInt("state");
				order.id = obj1.optInt("id");
				JSONArray array1 = obj1.optJSONArray("order_detail_list");
				int listLength1 = array1.length();
				for(int j =0; j< listLength1; j++){
					JSONObject obj2 = array1.optJSONObject(j);
					OrderDetails orderDetails = new OrderDetails();
					orderDetails.buy_count = obj2.optInt("buy_count");
					orderDetails.buy_price = obj2.optDouble("buy_price");
					orderDetails.goods_name = obj2.optString("goods_name");
					orderDetails.order_id = obj2.optInt("order_id");
					orderDetails.pic_url = obj2.optString("pic_url");
					// amount, flow_num and the refund reason are taken from the enclosing order,
					// so every detail line of one order carries the same values. getDouble and
					// getString throw if the order lacks them.
					orderDetails.amount=obj1.getDouble("amount");
					orderDetails.flow_num=obj1.getString("flow_num");
					if(obj1.has("refund_info")) orderDetails.refund_reason=obj1.getJSONObject("refund_info").getString("refund_reason");
					// Relies on Order having already created orderDetailList, since nothing here
					// assigns it.
					order.orderDetailList.add(orderDetails);
				}
				orderList.add(order);
			}
		}
	}
}
