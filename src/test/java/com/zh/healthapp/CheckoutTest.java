package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.zh.healthapp.stub.Payment;

public class CheckoutTest extends AppTestCase {

	@After
	public void gatewayUnpaid() {
		Payment.setPaid(false);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The order screen for the checked first item of the cart, as 结算 opens it. */
	private ConfirmOrderActivity confirmFromCart() throws Exception {
		ShopCarActivity car = start(ShopCarActivity.class);
		ListView list = (ListView) car.findViewById(R.id.iv_shop_car);
		// Waits until the cart has loaded its single seeded item.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		((CheckBox) ShopTest.row(list, 0).findViewById(R.id.cb_adapter_shop_car)).performClick();
		click(car, R.id.btn_shop_car);
		ConfirmOrderActivity confirm = start(nextStarted(car), ConfirmOrderActivity.class);
		// The default address arriving marks the form as fully loaded.
		waitFor(() -> text(confirm, R.id.tv_confirm_order_select_addr).equals("重庆市重庆市渝中区"));
		return confirm;
	}

	@Test
	public void buyNowConfirmAndPay() throws Exception {
		loginAs("13800000001", "123456");
		YangShengGouWuBuyActivity buy = start(new Intent(context(), YangShengGouWuBuyActivity.class)
				.putExtra("goodsId", "4"), YangShengGouWuBuyActivity.class);
		waitFor(() -> text(buy, R.id.tv_ysgw_buy_name).equals("三七粉"));
		// One tap on plus raises the count from 1 to 2.
		click(buy, R.id.tv_ysgw_buy_num_jia);
		click(buy, R.id.btn_yangsheng_gouwu_buy_now);
		ConfirmOrderActivity confirm = start(nextStarted(buy), ConfirmOrderActivity.class);

		// the default address fills the form
		waitFor(() -> text(confirm, R.id.tv_confirm_order_select_addr).equals("重庆市重庆市渝中区"));
		assertEquals("解放碑路1号", text(confirm, R.id.et_confirm_order_addr));
		// 2 items at 128.6 each total 257.2.
		assertEquals("\u5171" + 2 + "\u4ef6\uff0c\u603b\u91d1\u989d\uffe5" + "257.2", text(confirm, R.id.tv_confirm_order_money));
		assertEquals("三七粉|￥128.6|x2|代加工|不加工|",
				ShopTest.rows((ListView) confirm.findViewById(R.id.mlv_confirm_order_list)));
		type(confirm, R.id.et_confirm_order_name, "张三");
		type(confirm, R.id.et_confirm_order_phone, "13800000001");
		click(confirm, R.id.btn_confirm_order_submit);
		Intent next = nextStarted(confirm);
		assertEquals(CreateOrderDoneActivity.class.getName(), className(next));
		assertEquals("257.2", next.getStringExtra("amount"));
		String orderId = next.getStringExtra("orderId");
		JSONObject order = server.find("orders", "id", orderId);
		// State 1 is unpaid. order is re-read after payment without a new find, relying on find
		// returning the stored row.
		assertEquals(1, order.getInt("state"));
		assertEquals(257.2, order.getDouble("amount"), 0.001);

		// the gateway answers unpaid, until the test switches it to paid
		CreateOrderDoneActivity done = start(next, CreateOrderDoneActivity.class);
		String shown = texts(done.getWindow().getDecorView());
		assertTrue(shown, shown.contains("订单号：" + order.getString("flow_num") + "|￥257.2|"));
		click(done, R.id.btn_create_order_done_pay);
		// An unpaid reply keeps the order at state 1 and the screen open.
		assertEquals("支付未完成，请完成付款后再试", toast());
		assertEquals(1, order.getInt("state"));
		Payment.setPaid(true);
		click(done, R.id.btn_create_order_done_pay);
		assertEquals(PayDoneActivity.class.getName(), className(nextStarted(done)));
		assertEquals(2, order.getInt("state"));

		// PayDone goes to the order records or home; its back key goes home
		PayDoneActivity payDone = start(PayDoneActivity.class);
		// Started on its own, since only its buttons and back key are checked here.
		click(payDone, R.id.btn_pay_done_order);
		assertEquals(OrderRecordActivity.class.getName(), className(nextStarted(payDone)));
		click(payDone, R.id.btn_pay_done_shop);
		assertEquals(MainActivity.class.getName(), className(nextStarted(payDone)));
		payDone.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), className(nextStarted(payDone)));
	}

	@Test
	public void cartOrderWithPickedDefaultAddress() throws Exception {
		loginAs("13800000001", "123456");
		ConfirmOrderActivity confirm = confirmFromCart();

		// 选择地址: province, city, district, then the street level returns the pick
		click(confirm, R.id.tv_confirm_order_select_addr);
		Intent pick = nextStarted(confirm);
		SelectCityActivity select = start(pick, SelectCityActivity.class);
		ListView levels = (ListView) select.findViewById(R.id.lv_select_city);
		// Each tap replaces the list with the next level: provinces, then cities, then districts,
		// then one combined row.
		waitFor(() -> ShopTest.rows(levels).equals("重庆市|四川省|"));
		ShopTest.row(levels, 1).performClick();
		waitFor(() -> ShopTest.rows(levels).equals("成都市|绵阳市|"));
		ShopTest.row(levels, 0).performClick();
		waitFor(() -> ShopTest.rows(levels).equals("锦江区|"));
		ShopTest.row(levels, 0).performClick();
		assertEquals("四川省成都市锦江区|", ShopTest.rows(levels));
		ShopTest.row(levels, 0).performClick();
		assertTrue(select.isFinishing());
		// The picker's result is handed back to confirm by hand.
		shadowOf(confirm).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("四川省成都市锦江区", text(confirm, R.id.tv_confirm_order_select_addr));

		// with 设为默认地址 the address is saved; the ordered item leaves the cart
		((CheckBox) confirm.findViewById(R.id.cb_confirm_order_default_addr)).setChecked(true);
		type(confirm, R.id.et_confirm_order_name, "李四");
		type(confirm, R.id.et_confirm_order_phone, "13900000002");
		type(confirm, R.id.et_confirm_order_addr, "春熙路8号");
		// Submitting with the box checked saves the address as the default and empties the cart.
		click(confirm, R.id.btn_confirm_order_submit);
		Intent next = nextStarted(confirm);
		assertEquals(CreateOrderDoneActivity.class.getName(), className(next));
		// 47.0 is the total for the cart's two 红枣.
		assertEquals("47.0", next.getStringExtra("amount"));
		JSONObject order = server.find("orders", "id", next.getStringExtra("orderId"));
		assertEquals("李四|春熙路8号|红枣|2", order.getString("receiver_name") + "|" + order.getString("addr") + "|"
				+ order.getJSONArray("order_detail_list").getJSONObject(0).getString("goods_name") + "|"
				+ order.getJSONArray("order_detail_list").getJSONObject(0).getInt("buy_count"));
		assertEquals(0, server.db.getJSONArray("carts").length());
		JSONObject address = server.find("addresses", "is_default", 1);
		assertEquals("211|春熙路8号|李四", address.get("district_id") + "|" + address.getString("street") + "|"
				+ address.getString("receiver_name"));
	}

	@Test
	public void recycledRowsShowAndKeepEachItemsMachiningChoice() throws Exception {
		loginAs("13800000001", "123456");
		// All three items start in needMachiningIds, and declining an item removes it.
		ConfirmOrderActivity confirm = start(new Intent(context(), ConfirmOrderActivity.class)
				.putExtra("goodsData", "[{\"id\":\"4\",\"buy_price\":\"128.6\",\"count\":\"1\",\"category_id\":1},"
						+ "{\"id\":\"6\",\"buy_price\":\"20.0\",\"count\":\"1\",\"category_id\":4},"
						+ "{\"id\":\"7\",\"buy_price\":\"30.0\",\"count\":\"1\",\"category_id\":1}]")
				.putExtra("category_id", "1"), ConfirmOrderActivity.class);
		ListView list = (ListView) confirm.findViewById(R.id.mlv_confirm_order_list);

		// a category 1 item on a row that showed a category 4 item can be declined
		View row = list.getAdapter().getView(1, null, list);
		// Reusing item 6's row for item 4 checks that the row is rebound and not left as the
		// earlier item showed it.
		row = list.getAdapter().getView(0, row, list);
		RadioButton no = (RadioButton) row.findViewById(R.id.rb_adapter_confirm_order_no);
		assertEquals(View.VISIBLE, no.getVisibility());
		no.performClick();
		assertEquals("[6, 7]", confirm.needMachiningIds.toString());

		// the next category 1 item shows its own choice, not the declined one
		row = list.getAdapter().getView(2, row, list);
		assertTrue(((RadioButton) row.findViewById(R.id.rb_adapter_confirm_order_yes)).isChecked());
		// no still refers to the reused row, which now declines item 7.
		no.performClick();
		assertEquals("[6]", confirm.needMachiningIds.toString());

		// checking the category 4 item on that row leaves the declined item declined
		row = list.getAdapter().getView(1, row, list);
		((RadioButton) row.findViewById(R.id.rb_adapter_confirm_order_yes)).performClick();
		// Checking yes for item 6 does not bring item 4 back.
		assertEquals("[6]", confirm.needMachiningIds.toString());
	}

	@Test
	public void missingFieldsRejectedOrdersAndExpiredSession() throws Exception {
		loginAs("13800000001", "123456");
		ConfirmOrderActivity confirm = confirmFromCart();
		// Missing fields are reported one at a time: receiver, then phone, then address.
		click(confirm, R.id.btn_confirm_order_submit);
		assertEquals("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba", toast());
		type(confirm, R.id.et_confirm_order_name, "张三");
		click(confirm, R.id.btn_confirm_order_submit);
		assertEquals("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", toast());
		type(confirm, R.id.et_confirm_order_phone, "13800000001");
		type(confirm, R.id.et_confirm_order_addr, "");
		click(confirm, R.id.btn_confirm_order_submit);
		assertEquals("\u8bf7\u8f93\u5165\u6536\u8d27\u5730\u5740", toast());

		// the item left the cart meanwhile: the stand-in refuses the order
		server.db.getJSONArray("carts").remove(0);
		type(confirm, R.id.et_confirm_order_addr, "解放碑路1号");
		click(confirm, R.id.btn_confirm_order_submit);
		waitFor(() -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal adds no order, so the list still holds 3.
		assertEquals(3, server.db.getJSONArray("orders").length());

		// no default address yet: the form says so
		server.db.put("addresses", new JSONArray());
		ConfirmOrderActivity direct = start(new Intent(context(), ConfirmOrderActivity.class)
				.putExtra("goodsData", "[{\"id\":\"1\",\"buy_price\":\"98.0\",\"count\":\"1\"}]")
				.putExtra("category_id", "2"), ConfirmOrderActivity.class);
		waitFor(() -> "您还没有默认收货地址".equals(ShadowToast.getTextOfLatestToast()));
		// The picker keeps its 选择地址 placeholder.
		assertEquals("选择地址", text(direct, R.id.tv_confirm_order_select_addr));

		// an expired session at paying goes to login
		context().getSharedPreferences("sp_for_all", 0).edit().putString("auth_id", "expired").commit();
		CreateOrderDoneActivity done = start(new Intent(context(), CreateOrderDoneActivity.class)
				.putExtra("orderId", "3").putExtra("amount", "146.0").putExtra("flow_num", "201505120003"),
				CreateOrderDoneActivity.class);
		click(done, R.id.btn_create_order_done_pay);
		assertEquals(LoginActivity.class.getName(), className(nextStarted(done)));
	}
}
