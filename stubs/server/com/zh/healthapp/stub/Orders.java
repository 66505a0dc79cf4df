// Part of the server stand-in: OrderService's order records (paid, unpaid and refund lists), cancelling,
// confirming receipt, one order's details, refund requests and refund accounts, on the seed's "orders".
// Order states: -1 timed out, 0 cancelled, 1 unpaid, 2 paid, 3 shipped (Warehouse.java), 4 received.
package com.zh.healthapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Orders {

	/** Which orders a list shows. */
	interface Filter {
		boolean shows(JSONObject order);
	}

	public static void register(final StubServer s) {
		s.on("OrderService$getMyPaydOrderList",
				p -> list(s, p, o -> o.optInt("state") >= 2 && !o.has("refund_info")));
		s.on("OrderService$getMyUnPaydOrderList", p -> list(s, p, o -> o.optInt("state") == 1));
		s.on("OrderService$getMyRefundOrderList", p -> list(s, p, o -> o.has("refund_info")));

		s.on("OrderService$cancelOrder", p -> {
			JSONObject user = s.user(p);
			String[] ids = p.optString("orders").split(",");
			for (String id : ids) {
				JSONObject order = own(s, user, id.trim());
				if (order == null) {
					return StubServer.fail(1, "订单不存在");
				}
				if (order.optInt("state") != 1) {
					return StubServer.fail(2, "只能取消未支付的订单");
				}
			}
			for (String id : ids) {
				own(s, user, id.trim()).put("state", 0);
			}
			return StubServer.ok("订单已取消");
		});

		s.on("OrderService$ensureOrder", p -> {
			JSONObject order = own(s, s.user(p), p.optString("orderId"));
			if (order == null) {
				return StubServer.fail(1, "订单不存在");
			}
			if (order.optInt("state") != 3) {
				return StubServer.fail(2, "订单尚未发货");
			}
			order.put("state", 4);
			return StubServer.ok("已确认收货");
		});

		s.on("OrderService$getOrderDetail", p -> {
			JSONObject order = own(s, s.user(p), p.optString("orderId"));
			if (order == null) {
				return StubServer.fail(1, "订单不存在");
			}
			return StubServer.ok("获取成功").put("order", order);
		});

		s.on("OrderService$refundOrder", p -> {
			JSONObject order = own(s, s.user(p), p.optString("orderId"));
			if (order == null) {
				return StubServer.fail(1, "订单不存在");
			}
			if (order.optInt("state") < 2 || order.has("refund_info")) {
				return StubServer.fail(2, "该订单不能申请退款");
			}
			double amount = p.optDouble("amount", -1);
			if (amount <= 0 || amount > order.optDouble("amount")) {
				return StubServer.fail(3, "退款金额不正确");
			}
			if (p.optString("refundReason").trim().length() == 0) {
				return StubServer.fail(4, "请填写退款原因");
			}
			order.put("refund_info", new JSONObject().put("isDelivery", p.optString("isDelivery"))
					.put("amount", amount).put("refund_reason", p.optString("refundReason")));
			return StubServer.ok("退款申请已提交");
		});

		s.on("OrderService$fillInRefundInfo", p -> {
			JSONObject order = own(s, s.user(p), p.optString("orderId"));
			if (order == null || !order.has("refund_info")) {
				return StubServer.fail(1, "没有该订单的退款申请");
			}
			String name = p.optString("accountName"), num = p.optString("accountNum"),
					mobile = p.optString("accountMobile");
			if (name.length() == 0 || num.length() == 0 || mobile.length() == 0) {
				return StubServer.fail(2, "请填写完整的收款信息");
			}
			order.getJSONObject("refund_info").put("accountName", name).put("accountNum", num)
					.put("accountMobile", mobile);
			return StubServer.ok("收款信息已提交");
		});
	}

	/** A page of the user's orders that filter shows, newest first. */
	private static JSONObject list(StubServer s, JSONObject p, Filter filter) throws Exception {
		JSONObject user = s.user(p);
		JSONArray all = s.list("orders");
		JSONArray mine = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject order = all.getJSONObject(i);
			if (order.optInt("user_id") == user.optInt("id") && filter.shows(order)) {
				mine.put(order);
			}
		}
		return StubServer.page(StubServer.ok("获取成功"), "order_list", mine, p);
	}

	/** The order with that id if it belongs to user, else null. */
	private static JSONObject own(StubServer s, JSONObject user, String id) throws Exception {
		JSONObject order = s.find("orders", "id", id);
		return order != null && order.optInt("user_id") == user.optInt("id") ? order : null;
	}
}
