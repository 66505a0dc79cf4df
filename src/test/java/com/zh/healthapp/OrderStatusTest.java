/*
 * Drives the order status screen end to end. One test reaches it from the unpaid tab of the order
 * record list, checks the rendered order, then presses continue-shopping and cancel. The other
 * opens it directly by order id, for a paid order and for an unknown one, and checks the server's
 * messages. Both read the screen as one string and compare server rows after each action.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderStatusTest extends AppTestCase {

	/**
	 * Flattens every text in the window's view tree, so assertions can match the whole screen in
	 * one string.
	 */
	private static String shown(OrderStatusActivity status) {
		return texts(status.getWindow().getDecorView());
	}

	@Test
	public void orderStatusShowsTheOrderAndCancelsIt() throws Exception {
		OrderRecordActivity records = OrderRecordTest.open(this);
		click(records, R.id.rb_order_record_not_payed);
		waitFor(() -> OrderRecordTest.orders(records).contains("201505120003"));
		OrderRecordTest.item(records, 0, 0).performClick();
		OrderStatusActivity status = start(nextStarted(records), OrderStatusActivity.class);
		waitFor(() -> shown(status).contains("订单状态：1|订单号：201505120003|收货信息|张三|13800000001|重庆市渝中区解放碑路1号|"
				+ "枸杞|￥98.0|x1|红枣|￥23.5|x2|实付款：￥145.0|下单时间：2015-05-12 16:45:00|取消订单|继续购物|"));

		click(status, R.id.btn_order_status_buy);
		Intent home = nextStarted(status);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The home intent must carry FLAG_ACTIVITY_CLEAR_TOP, so the activities stacked above
		// MainActivity are dropped on return.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		click(status, R.id.btn_order_status_del);
		waitFor(status::isFinishing);
		assertEquals("订单已取消", toast());
		// Cancelling moves order 3 from state 1, as shown above, to state 0.
		assertEquals(0, server.find("orders", "id", 3).getInt("state"));
	}

	@Test
	public void refusedCancelAndUnknownOrderShowTheServerMessage() throws Exception {
		loginAs("13800000001", "123456");
		OrderStatusActivity paid = start(new Intent(context(), OrderStatusActivity.class).putExtra("orderId", "2"),
				OrderStatusActivity.class);
		waitFor(() -> shown(paid).contains("订单状态：2|"));
		click(paid, R.id.btn_order_status_del);
		waitFor(() -> "只能取消未支付的订单".equals(ShadowToast.getTextOfLatestToast()));
		// A refused cancel leaves the screen open and order 2 still at state 2.
		assertFalse(paid.isFinishing());
		assertEquals(2, server.find("orders", "id", 2).getInt("state"));

		OrderStatusActivity unknown = start(new Intent(context(), OrderStatusActivity.class).putExtra("orderId", "99"),
				OrderStatusActivity.class);
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		// An unknown id shows only the toast; no order fields are rendered.
		assertFalse(shown(unknown).contains("订单号"));
	}
}
