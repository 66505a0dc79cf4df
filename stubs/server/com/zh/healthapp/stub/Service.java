// Part of the server stand-in: YyService's service records (the user's appointments at the partner stores,
// seed "appointments") and their evaluation, which needs the 6-digit code of the store ("groups") that served it.
package com.zh.healthapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Service {

	public static void register(final StubServer s) {
		s.on("YyService$getMyYyOrderList", p -> {
			JSONObject user = s.user(p);
			JSONArray items = new JSONArray();
			JSONArray all = s.list("appointments");
			for (int i = 0; i < all.length(); i++) {
				JSONObject a = all.getJSONObject(i);
				if (a.optString("user_id").equals(user.optString("id"))
						&& a.optInt("is_complete") == p.optInt("is_complete")) {
					items.put(record(a).put("yy_order", record(a).put("goods_name", a.optString("goods_name"))));
				}
			}
			return StubServer.page(StubServer.ok("获取成功"), "yy_order_list", items, p);
		});
		// PingJiaAction sends the appointment's flow number as yyOrderId.
		s.on("YyService$evaluation", p -> {
			JSONObject user = s.user(p);
			JSONObject a = s.find("appointments", "flow_num", p.optString("yyOrderId"));
			if (a == null || !a.optString("user_id").equals(user.optString("id"))) {
				return StubServer.fail(1, "服务记录不存在");
			}
			if (a.optInt("is_complete") == 1) {
				return StubServer.fail(2, "该服务已评价");
			}
			int star = p.optInt("star");
			if (star < 1 || star > 5) {
				return StubServer.fail(3, "请选择评分");
			}
			JSONObject group = s.find("groups", "id", a.get("group_id"));
			if (group == null || !group.optString("code").equals(p.optString("groupUserCode"))) {
				return StubServer.fail(4, "名店编号不正确，请向服务门店确认");
			}
			a.put("is_complete", 1).put("star", star).put("content", p.optString("content"));
			return StubServer.ok("评价成功");
		});
	}

	/** The fields of one record as the app reads them. */
	private static JSONObject record(JSONObject a) throws Exception {
		return new JSONObject().put("id", a.optString("id")).put("flow_num", a.optString("flow_num"))
				.put("serviced_count", a.optString("serviced_count")).put("create_time", a.optString("create_time"))
				.put("user_id", a.optString("user_id")).put("total_count", a.optString("total_count"));
	}
}
