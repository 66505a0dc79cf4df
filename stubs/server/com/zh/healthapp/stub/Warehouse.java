// Part of the server stand-in: the warehouse stand-in. It ships paid orders (state 2 -> 3) when a test or
// the start calls it; the app has no action for it.
package com.zh.healthapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Warehouse {

	/** Ships every paid order of the state and returns how many it shipped. */
	public static int shipPaidOrders(StubServer s) throws Exception {
		JSONArray orders = s.list("orders");
		int shipped = 0;
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optInt("state") == 2) {
				order.put("state", 3);
				shipped++;
			}
		}
		return shipped;
	}
}
