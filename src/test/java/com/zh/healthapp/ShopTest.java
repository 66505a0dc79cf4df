/*
 * Tests the shop screens. The physique-type tabs filter the goods list, and a badge shows the
 * cart. The goods details screen adjusts the quantity, adds to the cart and starts an order. The
 * cart screen totals the checked items, deletes in delete mode and hands the checked items to
 * checkout. Lists are read through their adapters, and the server's carts are checked after each
 * change.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

public class ShopTest extends AppTestCase {

	/** The row views of list, built from its adapter. */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Stops at a null adapter, so the result is an empty string, not an exception, before the
		// list is set up.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			sb.append(texts(row(list, i)));
		}
		return sb.toString();
	}

	/** Logs in and opens 养生购物 from the home screen's grid. */
	private YangShengGouWuActivity openShop() throws Exception {
		loginAs("13800000001", "123456");
		MainActivity main = start(MainActivity.class);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_main);
		// Home grid cell 3 opens the shop.
		grid.performItemClick(null, 3, 3);
		return start(nextStarted(main), YangShengGouWuActivity.class);
	}

	@Test
	public void goodsListedByPhysiqueTypeWithCartBadge() throws Exception {
		YangShengGouWuActivity shop = openShop();
		ListView list = (ListView) shop.findViewById(R.id.mlv_yangsheng_gouwu_list);
		RadioGroup tabs = (RadioGroup) shop.findViewById(R.id.rg_yangsheng_gouwu);
		// Ten tabs and five goods under 全部 mark the first load as complete.
		waitFor(() -> tabs.getChildCount() == 10 && list.getAdapter().getCount() == 5);
		assertTrue(texts(tabs), texts(tabs).startsWith("全部|平和质|气虚质|"));
		assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
		assertTrue(rows(list), rows(list).startsWith("枸杞|宁夏中宁枸杞，颗粒饱满|宁夏红枸杞庄园|红枣|"));
		TextView badge = (TextView) shop.findViewById(R.id.tv_all_red_num);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());

		// 血瘀质 lists its own goods
		tabs.getChildAt(7).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("红枣|若羌灰枣，补中益气|新疆若羌枣业|三七粉|云南文山三七，可代加工成细粉|文山三七药业|", rows(list));

		// a row opens its goods, the badge the cart
		list.performItemClick(null, 1, 1);
		Intent details = nextStarted(shop);
		assertEquals(YangShengGouWuBuyActivity.class.getName(), details.getComponent().getClassName());
		// Row 1 under that tab is 三七粉, goods 4.
		assertEquals("4", details.getStringExtra("goodsId"));
		click(shop, R.id.flayout_all_right);
		assertEquals(ShopCarActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
	}

	@Test
	public void goodsDetailsQuantityAndAddToCart() throws Exception {
		loginAs("13800000001", "123456");
		YangShengGouWuBuyActivity buy = start(new Intent(context(), YangShengGouWuBuyActivity.class)
				.putExtra("goodsId", "4"), YangShengGouWuBuyActivity.class);
		TextView badge = (TextView) buy.findViewById(R.id.tv_all_red_num);
		waitFor(() -> "1".equals(badge.getText().toString()));
		String shown = texts(buy.getWindow().getDecorView());
		assertTrue(shown, shown.contains("三七粉|12人购买|优惠价：|￥128.6|市场价：|￥168.0|"));
		assertTrue(shown, shown.contains("商品简介：云南文山三七，可代加工成细粉\n\n商品详情：每日3克，温水送服。"));
		TextView market = (TextView) buy.findViewById(R.id.tv_ysgw_buy_market_price);
		// The market price is drawn struck through.
		assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		TextView count = (TextView) buy.findViewById(R.id.tv_ysgw_buy_num_buy);
		click(buy, R.id.tv_ysgw_buy_num_jian);
		// Minus at 1 keeps the count at 1; two pluses then make it 3.
		assertEquals("1", count.getText().toString());
		click(buy, R.id.tv_ysgw_buy_num_jia);
		click(buy, R.id.tv_ysgw_buy_num_jia);
		assertEquals("3", count.getText().toString());

		// a new goods adds a cart item; the same goods again adds to its count
		click(buy, R.id.btn_yangsheng_gouwu_car);
		assertEquals("加入购物车成功", toast());
		// Goods 4 becomes a new cart line, so the badge goes from 1 to 2.
		waitFor(() -> "2".equals(badge.getText().toString()));
		click(buy, R.id.btn_yangsheng_gouwu_car);
		// Adding again with count 3 raises goods 4's buy_count to 6, while the badge, which counts
		// lines, stays at 2.
		waitFor(() -> server.db.toString().contains("\"goods_id\":4,\"buy_count\":6"));
		assertEquals("2", badge.getText().toString());

		click(buy, R.id.btn_yangsheng_gouwu_buy_now);
		Intent confirm = nextStarted(buy);
		assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertTrue(confirm.getStringExtra("goodsData"),
				confirm.getStringExtra("goodsData").contains("\"count\":\"3\""));
	}

	@Test
	public void missingGoodsShowsTheServerMessage() throws Exception {
		start(new Intent(context(), YangShengGouWuBuyActivity.class).putExtra("goodsId", "99"),
				YangShengGouWuBuyActivity.class);
		// Goods id 99 shows only the server's message.
		assertEquals("商品不存在", toast());
	}

	@Test
	public void cartTotalsDeleteAndCheckout() throws Exception {
		String auth = loginAs("13800000001", "123456");
		// Puts goods 3, 菊花茶, into the cart through the service call, so the cart holds two lines.
		call("ShoppingCartService$saveShoppingCart",
				new JSONObject().put("auth_id", auth).put("goodsId", "3").put("buyCount", "1"));
		ShopCarActivity car = start(ShopCarActivity.class);
		ListView list = (ListView) car.findViewById(R.id.iv_shop_car);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("红枣|￥23.5|-|2|+|菊花茶|￥18.8|-|1|+|", rows(list));
		TextView total = (TextView) car.findViewById(R.id.tv_shop_car_money);

		// nothing checked: nothing to pay
		click(car, R.id.btn_shop_car);
		// With nothing checked, checkout only shows a toast.
		assertEquals("当前没有可以付款商品", toast());

		// the checks and the counts give the total
		View first = row(list, 0);
		((CheckBox) first.findViewById(R.id.cb_adapter_shop_car)).performClick();
		// Checking 红枣 gives 23.5 × 2 = 47.
		assertEquals("合计 ￥47", total.getText().toString());
		// leaving delete mode totals the checked items only
		click(car, R.id.tv_all_right);
		click(car, R.id.tv_all_right);
		// Entering and then leaving delete mode keeps the total of the checked items.
		assertEquals("合计 ￥47", total.getText().toString());
		first.findViewById(R.id.tv_adapter_shop_car_jia).performClick();
		// Plus makes 红枣 3, so the total is 23.5 × 3 = 70.5.
		assertEquals("合计 ￥70.5", total.getText().toString());
		((CheckBox) row(list, 1).findViewById(R.id.cb_adapter_shop_car)).performClick();
		// Checking 菊花茶 adds 18.8, giving 89.3.
		assertEquals("合计 ￥89.3", total.getText().toString());

		// delete mode: 删除 needs a check, then deletes the checked items and reloads
		click(car, R.id.tv_all_right);
		assertEquals("删除", ((TextView) car.findViewById(R.id.btn_shop_car)).getText().toString());
		((CheckBox) row(list, 0).findViewById(R.id.cb_adapter_shop_car)).performClick();
		((CheckBox) row(list, 1).findViewById(R.id.cb_adapter_shop_car)).performClick();
		// The two clicks above uncheck both rows, which were checked earlier, so 删除 has nothing
		// selected.
		click(car, R.id.btn_shop_car);
		assertEquals("请选择要删除的商品", toast());
		((CheckBox) row(list, 1).findViewById(R.id.cb_adapter_shop_car)).performClick();
		// Only 菊花茶 is checked, so only goods 3 is removed and the list reloads to one line.
		click(car, R.id.btn_shop_car);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("删除成功", toast());
		assertFalse(server.db.getJSONArray("carts").toString().contains("\"goods_id\":3"));

		// 结算 hands the checked items to the order screen
		click(car, R.id.tv_all_right);
		((CheckBox) row(list, 0).findViewById(R.id.cb_adapter_shop_car)).performClick();
		click(car, R.id.btn_shop_car);
		Intent confirm = nextStarted(car);
		assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("1_2", confirm.getStringExtra("dataForSubmit"));
	}

	@Test
	public void expiredSessionGoesToLogin() throws Exception {
		// An expired auth_id makes the cart screen start login and finish itself.
		context().getSharedPreferences("sp_for_all", 0).edit().putString("auth_id", "expired").commit();
		ShopCarActivity car = start(ShopCarActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted(car).getComponent().getClassName());
		assertTrue(car.isFinishing());
	}
}
