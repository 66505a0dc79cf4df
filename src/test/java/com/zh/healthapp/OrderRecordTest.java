/*
 * Tests the order-record screen: the paid, unpaid and other tabs, shipping and receipt
 * confirmation, paging, payment, cancellation and the refund-account form. orders joins each order
 * row's text with the texts of its nested item list into one string. items and item build the
 * views from the adapters on every call, so each check reads current data. open waits for the
 * first list's progress dialog to close before returning.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.zh.healthapp.action.ApplyTuiAction;
import com.zh.healthapp.stub.Payment;
import com.zh.healthapp.stub.Warehouse;

public class OrderRecordTest extends AppTestCase {

	/** Logs in as the seed's user and opens 订单记录 from the home grid. */
	static OrderRecordActivity open(AppTestCase t) throws Exception {
		t.loginAs("13800000001", "123456");
		MainActivity main = t.start(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_main);
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		OrderRecordActivity records = t.start(t.nextStarted(main), OrderRecordActivity.class);
		// the first list's progress dialog keeps a user from the tabs until it arrives
		t.waitFor(() -> !records.isShow());
		return records;
	}

	/** The items list of order row i of the screen's list, as its adapter makes it. */
	static ListView items(Activity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.lv_order_record_list);
		// Each order row holds its own item list. getView builds a fresh row, and the nested list
		// is read from that new view.
		return (ListView) list.getAdapter().getView(i, null, list).findViewById(R.id.mlv_adapter_unpayed_order_record_list);
	}

	/** Item j of order row i. */
	static View item(Activity a, int i, int j) {
		ListView items = items(a, i);
		return items.getAdapter().getView(j, null, items);
	}

	/** What the order list shows: each order's number and state, then its items. */
	static String orders(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.lv_order_record_list);
		StringBuilder sb = new StringBuilder();
		// A null adapter gives an empty string, so waitFor conditions can run before the list
		// loads.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			sb.append(texts(list.getAdapter().getView(i, null, list)));
			// items(a, i) rebuilds row i on each pass. Its count is the number of items in order
			// i.
			for (int j = 0; j < items(a, i).getAdapter().getCount(); j++) {
				sb.append(texts(item(a, i, j)));
			}
		}
		return sb.toString();
	}

	@Test
	public void paidOrderIsConfirmedOnceShipped() throws Exception {
		OrderRecordActivity records = open(this);
		// The paid tab is shown by default. Order 2 waits for shipment with its refund and state
		// buttons, and the unpaid order is absent.
		waitFor(() -> orders(records).contains("订单号：201505100002|等待发货|枸杞|￥98.0|x1|退款|等待发货|"));
		assertFalse(orders(records).contains("201505120003"));

		// For a paid order, the refund button opens the contact screen.
		item(records, 0, 0).findViewById(R.id.btn_adapter_order_record_tuikuan).performClick();
		Intent contact = nextStarted(records);
		assertEquals(GuanYuActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals("contact", contact.getStringExtra("flag"));

		// the warehouse ships it; pull-to-refresh shows it shipped
		assertEquals(1, Warehouse.shipPaidOrders(server));
		records.onRefresh();
		waitFor(() -> orders(records).contains("201505100002|已发货|枸杞|￥98.0|x1|退款|确认收货|"));
		item(records, 0, 0).findViewById(R.id.btn_adapter_order_record_shouhuo).performClick();
		waitFor(() -> orders(records).contains("201505100002|已收货|"));
		assertEquals("已确认收货", toast());
		assertEquals(4, server.find("orders", "id", 2).getInt("state"));
	}

	@Test
	public void loadMoreListsEveryPaidOrderOnce() throws Exception {
		// Twenty-one copies of paid order 2 get numbers 201506010001 to 201506010021, so the paid
		// tab holds 22 orders.
		JSONObject paid = server.find("orders", "id", 2);
		for (int i = 1; i <= 21; i++) {
			server.list("orders").put(new JSONObject(paid.toString()).put("id", 100 + i)
					.put("flow_num", String.format("2015060100%02d", i)));
		}
		OrderRecordActivity records = open(this);
		ListView list = (ListView) records.findViewById(R.id.lv_order_record_list);
		// The first page holds 20 orders, plus one load-more footer row.
		assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
		// the second page is the last: its load-more row goes
		records.onLoadMore();
		// Twenty-two orders fill two pages. Once the second page arrives the footer is removed, so
		// the adapter count equals the order count.
		waitFor(() -> list.getFooterViewsCount() == 0);
		String shown = orders(records);
		assertEquals(22, list.getAdapter().getCount());
		assertTrue(shown.contains("201505100002"));
		for (int i = 1; i <= 21; i++) {
			String number = String.format("2015060100%02d", i);
			// Each flow number must appear once, so the second page was appended and not repeated.
			assertEquals(number, shown.indexOf(number), shown.lastIndexOf(number));
		}
	}

	@Test
	public void tabPickedBeforeTheFirstListArrivesShowsOnlyItsOrders() throws Exception {
		loginAs("13800000001", "123456");
		OrderRecordActivity records;
		// the stand-in answers only once the user is on 未支付
		synchronized (server) {
			records = start(OrderRecordActivity.class);
			// The tab click happens inside the block, before any list reply can be handled. The
			// exact string checked below fails if the paid list's late reply is shown.
			click(records, R.id.rb_order_record_not_payed);
		}
		waitFor(() -> orders(records).contains("201505120003"));
		// An exact match rules out any paid order mixed into the unpaid tab.
		assertEquals("订单号：201505120003|等待付款|枸杞|￥98.0|x1|红枣|￥23.5|x2|取消订单|去支付|", orders(records));
	}

	@Test
	public void unpaidOrderIsPaidThenShownFromPayDone() throws Exception {
		OrderRecordActivity records = open(this);
		click(records, R.id.rb_order_record_not_payed);
		// only the order's last item carries its buttons
		waitFor(() -> orders(records).equals("订单号：201505120003|等待付款|枸杞|￥98.0|x1|红枣|￥23.5|x2|取消订单|去支付|"));

		// The pay button sits on item 1, the second and last item of order 3, and its intent
		// carries orderId "3".
		item(records, 0, 1).findViewById(R.id.btn_adapter_unpayed_order_record_pay).performClick();
		Intent pay = nextStarted(records);
		assertEquals("3", pay.getStringExtra("orderId"));
		CreateOrderDoneActivity done = start(pay, CreateOrderDoneActivity.class);
		// setPaid(true) lets the pay click succeed. The finally block resets it so other tests see
		// unpaid payments.
		Payment.setPaid(true);
		try {
			click(done, R.id.btn_create_order_done_pay);
			PayDoneActivity paid = start(nextStarted(done), PayDoneActivity.class);
			// The server has set order 3's state to 2 by the time the pay-done screen starts.
			assertEquals(2, server.find("orders", "id", 3).getInt("state"));
			click(paid, R.id.btn_pay_done_order);
			OrderRecordActivity again = start(nextStarted(paid), OrderRecordActivity.class);
			// The list reopened from the pay-done screen shows order 3 first, now waiting for
			// shipment.
			waitFor(() -> orders(again).startsWith("订单号：201505120003|等待发货|"));
		} finally {
			Payment.setPaid(false);
		}
	}

	@Test
	public void unpaidOrderIsCancelled() throws Exception {
		OrderRecordActivity records = open(this);
		click(records, R.id.rb_order_record_not_payed);
		waitFor(() -> orders(records).contains("201505120003"));
		item(records, 0, 1).findViewById(R.id.btn_adapter_unpayed_order_record_del).performClick();
		// Cancelling removes the order from the unpaid tab and toasts. The server row's state then
		// reads 0.
		waitFor(() -> orders(records).isEmpty() && "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, server.find("orders", "id", 3).getInt("state"));
	}

	@Test
	public void refundListsItsReasonAndTakesTheAccount() throws Exception {
		String authId = loginAs("13800000001", "123456");
		// Applies for a refund of order 2 by calling the action directly. A data code of 0 is the
		// reply this test requires.
		JSONObject reply = new JSONObject(new ApplyTuiAction(authId, "2", "0", "98", "不想要了").postToService());
		assertEquals(0, reply.getJSONObject("data").getInt("code"));
		OrderRecordActivity records = open(this);
		// The other tab lists both refund applications, each with amount, quantity, reason and the
		// account button.
		click(records, R.id.rb_order_record_other);
		waitFor(() -> orders(records).equals("订单号：201505100002|退款申请中|枸杞|退货金额：￥98.0|x1|退货原因：不想要了|填写收款信息|"
				+ "订单号：201505080001|退款申请中|菊花茶|退货金额：￥18.8|x2|退货原因：包装破损|填写收款信息|"));

		item(records, 0, 0).findViewById(R.id.btn_adapter_order_record_other_confirm).performClick();
		GetTuiKuanActivity tui = start(nextStarted(records), GetTuiKuanActivity.class);
		ListView list = (ListView) tui.findViewById(R.id.mlv_get_tui_kuan_list);
		assertEquals("枸杞|退货金额：￥98.0|x1|退货原因：不想要了|", texts(list.getAdapter().getView(0, null, list)));
		assertTrue(texts(tui.getWindow().getDecorView()).contains("订单号 201505100002|"));
		// The fields are checked in the order name, account, phone. Each missing one toasts before
		// the next is looked at.
		click(tui, R.id.btn_get_tui_kuan_submit);
		assertEquals("请输入收款人姓名", toast());
		type(tui, R.id.et_get_tui_kuan_name, "张三");
		click(tui, R.id.btn_get_tui_kuan_submit);
		assertEquals("请输入收款帐号", toast());
		type(tui, R.id.et_get_tui_kuan_card, "6222000011112222");
		click(tui, R.id.btn_get_tui_kuan_submit);
		assertEquals("请输入收款人手机号码", toast());
		type(tui, R.id.et_get_tui_kuan_phone, "13800000001");
		click(tui, R.id.btn_get_tui_kuan_submit);
		waitFor(tui::isFinishing);
		assertEquals("收款信息已提交", toast());
		// The submitted account details are stored in the order's refund_info object.
		JSONObject info = server.find("orders", "id", 2).getJSONObject("refund_info");
		assertEquals("张三|6222000011112222|13800000001", info.getString("accountName") + "|"
				+ info.getString("accountNum") + "|" + info.getString("accountMobile"));
	}

	@Test
	public void expiredSessionGoesToLogin() throws Exception {
		// The server holds no session for this auth_id, so the screen starts login and finishes
		// itself.
		context().getSharedPreferences("sp_for_all", 0).edit().putString("auth_id", "gone").commit();
		OrderRecordActivity records = start(OrderRecordActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted(records).getComponent().getClassName());
		assertTrue(records.isFinishing());
	}
}
