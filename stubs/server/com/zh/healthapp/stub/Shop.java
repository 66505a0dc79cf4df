// Part of the server stand-in: the shop. Physique types for the goods tabs, goods by type, the user's
// shopping cart, delivery addresses, and orders created from one goods or from cart items, priced from the
// seed's goods and paid through the payment gateway stand-in (Payment.java). Seed keys: physiqueTypes,
// goods, carts, addresses, orders (order states as in Orders.java: 1 unpaid, 2 paid).
package com.zh.healthapp.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Shop {

	public static void register(final StubServer s) {
		s.on("PhysiqueTestService$getPhysiqueTypeList", p -> {
			JSONArray types = s.list("physiqueTypes");
			JSONArray items = new JSONArray();
			for (int i = 0; i < types.length(); i++) {
				JSONObject t = types.getJSONObject(i);
				items.put(new JSONObject().put("physiqueType", new JSONObject().put("id", t.getInt("id"))
						.put("type_name", t.getString("type_name")).put("des", t.optString("des"))
						.put("create_time", t.optString("create_time"))));
			}
			return StubServer.page(StubServer.ok("获取成功"), "physiqueType_list", items, p);
		});

		s.on("GoodsService$getGoodsList", p -> {
			String typeIds = "," + p.optString("physiqueTypeIds") + ",";
			JSONArray goods = s.list("goods");
			JSONArray items = new JSONArray();
			for (int i = 0; i < goods.length(); i++) {
				JSONObject g = goods.getJSONObject(i);
				if (p.has("physiqueTypeIds") && !ofType(g, typeIds)) {
					continue;
				}
				items.put(new JSONObject().put("id", g.getInt("id")).put("goods_name", g.getString("goods_name"))
						.put("pic_url", g.getString("pic_url")).put("summary", g.getString("summary"))
						.put("supplier_name", g.getString("supplier_name")));
			}
			return StubServer.page(StubServer.ok("获取成功"), "goods_list", items, p);
		});

		s.on("GoodsService$getGoodsDetail", p -> {
			JSONObject g = s.find("goods", "id", p.optString("goodsId"));
			if (g == null) {
				return StubServer.fail(1, "商品不存在");
			}
			JSONObject out = new JSONObject();
			for (String key : new String[] {"id", "goods_name", "pic_url", "original_price", "buy_price",
					"buy_count", "summary", "des", "category_id", "send_count"}) {
				out.put(key, g.get(key));
			}
			return StubServer.ok("获取成功").put("goods", out);
		});

		s.on("ShoppingCartService$saveShoppingCart", p -> {
			JSONObject user = s.user(p);
			JSONObject g = s.find("goods", "id", p.optString("goodsId"));
			int count = p.optInt("buyCount");
			if (g == null) {
				return StubServer.fail(1, "商品不存在");
			}
			if (count < 1) {
				return StubServer.fail(2, "购买数量有误");
			}
			JSONObject item = cartItem(s, user, "goods_id", g.get("id"));
			if (item != null) {
				item.put("buy_count", item.getInt("buy_count") + count);
			} else {
				s.list("carts").put(new JSONObject().put("id", s.nextId()).put("user_id", user.get("id"))
						.put("goods_id", g.getInt("id")).put("buy_count", count));
			}
			return StubServer.ok("加入购物车成功");
		});

		s.on("ShoppingCartService$getShoppingCart", p -> {
			JSONObject user = s.user(p);
			JSONArray carts = s.list("carts");
			JSONArray items = new JSONArray();
			for (int i = 0; i < carts.length(); i++) {
				JSONObject c = carts.getJSONObject(i);
				if (!mine(c, user)) {
					continue;
				}
				JSONObject g = s.find("goods", "id", c.get("goods_id"));
				items.put(new JSONObject().put("id", c.getInt("id")).put("goods_id", g.getInt("id"))
						.put("buy_count", c.getInt("buy_count")).put("goods_name", g.getString("goods_name"))
						.put("buy_price", g.getDouble("buy_price")).put("pic_url", g.getString("pic_url"))
						.put("category_id", g.getInt("category_id")).put("send_count", g.getInt("send_count")));
			}
			return StubServer.page(StubServer.ok("获取成功"), "shoppingCart_list", items, p);
		});

		s.on("ShoppingCartService$deleteShoppingCart", p -> {
			JSONObject user = s.user(p);
			String ids = "," + p.optString("shoppingCartIds") + ",";
			JSONArray carts = s.list("carts");
			int removed = 0;
			for (int i = carts.length() - 1; i >= 0; i--) {
				JSONObject c = carts.getJSONObject(i);
				if (mine(c, user) && ids.contains("," + c.get("id") + ",")) {
					carts.remove(i);
					removed++;
				}
			}
			return removed == 0 ? StubServer.fail(1, "购物车中没有要删除的商品") : StubServer.ok("删除成功");
		});

		s.on("AddrService$saveDeliveryAddr", p -> {
			JSONObject user = s.user(p);
			JSONObject province = s.find("provinces", "id", p.optString("provinceId"));
			JSONObject city = s.find("cities", "id", p.optString("cityId"));
			JSONObject district = s.find("districts", "id", p.optString("districtId"));
			if (province == null || city == null || district == null) {
				return StubServer.fail(1, "请选择完整的省市区");
			}
			if (blank(p, "receiverName") || blank(p, "mobile") || blank(p, "street")) {
				return StubServer.fail(2, "请填写完整的收货信息");
			}
			boolean isDefault = "1".equals(p.optString("isDefault"));
			JSONArray addresses = s.list("addresses");
			for (int i = 0; isDefault && i < addresses.length(); i++) {
				if (mine(addresses.getJSONObject(i), user)) {
					addresses.getJSONObject(i).put("is_default", 0);
				}
			}
			int id = s.nextId();
			addresses.put(new JSONObject().put("id", id).put("user_id", user.get("id"))
					.put("province_id", province.get("id")).put("city_id", city.get("id"))
					.put("district_id", district.get("id")).put("receiver_name", p.getString("receiverName"))
					.put("mobile", p.getString("mobile")).put("street", p.getString("street"))
					.put("is_default", isDefault ? 1 : 0));
			return StubServer.ok("保存成功").put("deliveryAddrId", id);
		});

		s.on("AddrService$getMyDefaultDeliveryAddr", p -> {
			JSONObject user = s.user(p);
			JSONObject addr = null;
			JSONArray addresses = s.list("addresses");
			for (int i = 0; i < addresses.length(); i++) {
				JSONObject a = addresses.getJSONObject(i);
				if (mine(a, user) && a.optInt("is_default") == 1) {
					addr = a;
				}
			}
			if (addr == null) {
				return StubServer.fail(1, "您还没有默认收货地址");
			}
			return StubServer.ok("获取成功").put("deliveryAddr", new JSONObject().put("id", addr.get("id"))
					.put("street", addr.getString("street")).put("receiver_name", addr.getString("receiver_name"))
					.put("mobile", addr.getString("mobile"))
					.put("province", s.find("provinces", "id", addr.get("province_id")))
					.put("city", s.find("cities", "id", addr.get("city_id")))
					.put("district", s.find("districts", "id", addr.get("district_id"))));
		});

		s.on("OrderService$createOrder", p -> {
			JSONObject user = s.user(p);
			JSONObject g = s.find("goods", "id", p.optString("goodsId"));
			if (g == null) {
				return StubServer.fail(1, "商品不存在");
			}
			JSONArray lines = new JSONArray().put(line(g, p.optInt("buyCount")));
			return createOrder(s, user, p, lines);
		});

		s.on("OrderService$createOrderFromShoppingCart", p -> {
			JSONObject user = s.user(p);
			JSONArray lines = new JSONArray();
			JSONArray used = new JSONArray();
			for (String info : p.optString("goodsInfo").split(",")) {
				String[] idCount = info.trim().split("_");
				JSONObject c = cartItem(s, user, "id", idCount[0]);
				if (c == null || idCount.length < 2) {
					return StubServer.fail(1, "购物车中没有该商品");
				}
				lines.put(line(s.find("goods", "id", c.get("goods_id")), Integer.parseInt(idCount[1])));
				used.put(c);
			}
			JSONObject reply = createOrder(s, user, p, lines);
			if (reply.getInt("code") == 0) {
				JSONArray carts = s.list("carts");
				for (int i = carts.length() - 1; i >= 0; i--) {
					for (int j = 0; j < used.length(); j++) {
						if (carts.getJSONObject(i) == used.get(j)) {
							carts.remove(i);
							break;
						}
					}
				}
			}
			return reply;
		});

		s.on("OrderService$pay", p -> {
			JSONObject user = s.user(p);
			JSONArray orders = new JSONArray();
			BigDecimal total = BigDecimal.ZERO;
			StringBuilder flowNums = new StringBuilder();
			for (String id : p.optString("orders").split(",")) {
				JSONObject order = s.find("orders", "id", id.trim());
				if (order == null || !mine(order, user)) {
					return StubServer.fail(1, "订单不存在");
				}
				if (order.optInt("state") != 1) {
					return StubServer.fail(2, "该订单不是待支付订单");
				}
				orders.put(order);
				total = total.add(BigDecimal.valueOf(order.getDouble("amount")));
				flowNums.append(flowNums.length() == 0 ? "" : ",").append(order.getString("flow_num"));
			}
			if (!Payment.charge(flowNums.toString(), total.doubleValue())) {
				return StubServer.fail(3, "支付未完成，请完成付款后再试");
			}
			for (int i = 0; i < orders.length(); i++) {
				orders.getJSONObject(i).put("state", 2);
			}
			return StubServer.ok("支付成功");
		});
	}

	/** Whether goods g is listed under one of the ids in typeIds (",1,3,"). */
	private static boolean ofType(JSONObject g, String typeIds) throws Exception {
		JSONArray types = g.getJSONArray("physique_type_ids");
		for (int i = 0; i < types.length(); i++) {
			if (typeIds.contains("," + types.get(i) + ",")) {
				return true;
			}
		}
		return false;
	}

	private static boolean mine(JSONObject record, JSONObject user) throws Exception {
		return String.valueOf(record.get("user_id")).equals(String.valueOf(user.get("id")));
	}

	private static boolean blank(JSONObject p, String key) {
		return p.optString(key).trim().length() == 0;
	}

	/** The user's cart item whose field equals value, or null. */
	private static JSONObject cartItem(StubServer s, JSONObject user, String field, Object value) throws Exception {
		JSONArray carts = s.list("carts");
		for (int i = 0; i < carts.length(); i++) {
			JSONObject c = carts.getJSONObject(i);
			if (mine(c, user) && String.valueOf(c.get(field)).equals(String.valueOf(value))) {
				return c;
			}
		}
		return null;
	}

	/** An order line for count of goods g at the goods' own price (order_id is set by createOrder). */
	private static JSONObject line(JSONObject g, int count) throws Exception {
		return new JSONObject().put("goods_id", g.getInt("id")).put("goods_name", g.getString("goods_name"))
				.put("buy_count", count).put("buy_price", g.getDouble("buy_price")).put("pic_url", g.getString("pic_url"));
	}

	/** Saves an unpaid order of lines for the receiver in p; replies with its id, amount and flow_num. */
	private static JSONObject createOrder(StubServer s, JSONObject user, JSONObject p, JSONArray lines)
			throws Exception {
		if (blank(p, "receiverName") || blank(p, "mobile") || blank(p, "addr")) {
			return StubServer.fail(2, "请填写完整的收货信息");
		}
		int id = s.nextId();
		BigDecimal amount = BigDecimal.ZERO;
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = lines.getJSONObject(i).put("order_id", id);
			if (l.getInt("buy_count") < 1) {
				return StubServer.fail(3, "购买数量有误");
			}
			amount = amount.add(BigDecimal.valueOf(l.getDouble("buy_price")).multiply(
					BigDecimal.valueOf(l.getInt("buy_count"))));
		}
		Date now = new Date();
		String flowNum = new SimpleDateFormat("yyyyMMddHHmm").format(now) + id;
		double total = amount.setScale(2, RoundingMode.HALF_UP).doubleValue();
		s.list("orders").put(new JSONObject().put("id", id).put("flow_num", flowNum).put("user_id", user.get("id"))
				.put("state", 1).put("amount", total)
				.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now))
				.put("receiver_name", p.getString("receiverName")).put("mobile", p.getString("mobile"))
				.put("addr", p.getString("addr")).put("order_detail_list", lines));
		return StubServer.ok("订单创建成功").put("order_list",
				new JSONArray().put(new JSONObject().put("id", id).put("amount", total).put("flow_num", flowNum)));
	}
}
