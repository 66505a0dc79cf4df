/*
 * Exercises the service record list and its evaluation screen. The list loads pending and served
 * appointments into two tabs, and a pending row opens the evaluation. The evaluation takes a star
 * rating and a six-digit store number from a keypad. A correct number completes the appointment on
 * the server, and the result sent back to the list makes it reload, so the record moves to the
 * served tab. The error cases cover short, wrong and cleared numbers, cancelling, and an expired
 * session.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.zh.healthapp.view.PasswordGridView;

public class ServiceTest extends AppTestCase {

	/** The texts of every row the list's adapter holds. */
	private static String rows(ListView list) {
		// Builds each row through the adapter rather than reading laid-out children, so rows that
		// are off screen are included too.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	private FuWuJiLuActivity openRecords() throws Exception {
		loginAs("13800000001", "123456");
		MainActivity main = start(MainActivity.class);
		((GridView) main.findViewById(R.id.gv_main)).performItemClick(null, 6, 6);
		FuWuJiLuActivity records = start(nextStarted(main), FuWuJiLuActivity.class);
		ListView list = (ListView) records.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() == 2);
		return records;
	}

	/** Opens the evaluation of the first pending record. */
	private PingJiaActivity openEvaluation(FuWuJiLuActivity records) throws Exception {
		ListView list = (ListView) records.findViewById(R.id.listview);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = nextStarted(records);
		assertEquals(PingJiaActivity.class.getName(), intent.getComponent().getClassName());
		return start(intent, PingJiaActivity.class);
	}

	/** Taps the digits on the keypad (keys 1-9 at positions 0-8, 0 at 10). */
	private static void keys(PingJiaActivity pj, String digits) {
		// The keypad grid is the last child of psw_view.
		ViewGroup pad = (ViewGroup) pj.findViewById(R.id.psw_view);
		GridView grid = (GridView) pad.getChildAt(pad.getChildCount() - 1);
		for (char c : digits.toCharArray()) {
			// Digits '1' to '9' map to positions 0 to 8 and '0' maps to 10, so "100001" taps 0,
			// 10, 10, 10, 10, 0; position 9 is never tapped.
			int position = c == '0' ? 10 : c - '1';
			grid.getAdapter().getView(position, null, grid).performClick();
		}
	}

	@Test
	public void recordsListPendingAndServedTabs() throws Exception {
		FuWuJiLuActivity records = openRecords();
		ListView list = (ListView) records.findViewById(R.id.listview);
		assertEquals("订单号：YY201506010001|艾灸调理套餐|剩余的服务次数：5次|"
				+ "订单号：YY201506020002|推拿理疗|剩余的服务次数：3次|", rows(list));

		click(records, R.id.rdn_yi);
		waitFor(() -> rows(list).contains("YY201505010003"));
		assertEquals("订单号：YY201505010003|女性养护疗程|剩余的服务次数：2次|", rows(list));

		// pull-to-refresh reloads the tab shown
		server.list("appointments").put(new JSONObject().put("id", 4).put("user_id", 1).put("group_id", 1)
				.put("flow_num", "YY201507010004").put("goods_name", "拔罐").put("total_count", "1")
				.put("serviced_count", "1").put("is_complete", 1).put("create_time", "2015-07-01 10:00:00"));
		// The served appointment was added straight to the server's list, so only a reload can
		// show it.
		records.onRefresh();
		waitFor(() -> rows(list).contains("YY201507010004"));
	}

	@Test
	public void tabPickedBeforeTheFirstListArrivesShowsItsOwnRecords() throws Exception {
		loginAs("13800000001", "123456");
		FuWuJiLuActivity records;
		// the stand-in answers only once the user is on 已服务
		synchronized (server) {
			records = start(FuWuJiLuActivity.class);
			click(records, R.id.rdn_yi);
		}
		ListView list = (ListView) records.findViewById(R.id.listview);
		waitFor(() -> rows(list).contains("YY201505010003"));
		assertEquals("订单号：YY201505010003|女性养护疗程|剩余的服务次数：2次|", rows(list));
		click(records, R.id.rdn_dai);
		// Switching back shows the pending rows with no wait, so both lists have arrived by this
		// point.
		assertEquals("订单号：YY201506010001|艾灸调理套餐|剩余的服务次数：5次|"
				+ "订单号：YY201506020002|推拿理疗|剩余的服务次数：3次|", rows(list));
	}

	@Test
	public void evaluationWithTheStoreNumberMovesTheRecord() throws Exception {
		FuWuJiLuActivity records = openRecords();
		PingJiaActivity pj = openEvaluation(records);
		ViewGroup stars = (ViewGroup) pj.findViewById(R.id.pj_view);
		assertEquals(5, stars.getChildCount());
		// The fifth star gives a rating of 5.
		stars.getChildAt(4).performClick();
		keys(pj, "100001");
		click(pj, R.id.tx_ok);
		assertEquals("评价成功", toast());
		assertTrue(pj.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pj).getResultCode());
		assertEquals(5, server.find("appointments", "flow_num", "YY201506010001").getInt("star"));

		ListView list = (ListView) records.findViewById(R.id.listview);
		// Handing RESULT_OK back to the list makes it reload, and the pending count drops from 2
		// to 1.
		shadowOf(records).receiveResult(pj.getIntent(), Activity.RESULT_OK, null);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertFalse(rows(list).contains("YY201506010001"));
		click(records, R.id.rdn_yi);
		waitFor(() -> rows(list).contains("YY201506010001"));
	}

	@Test
	public void evaluationErrors() throws Exception {
		FuWuJiLuActivity records = openRecords();
		// fewer than six digits
		PingJiaActivity pj = openEvaluation(records);
		// Five digits is one short of the six required.
		keys(pj, "10000");
		click(pj, R.id.tx_ok);
		assertEquals("请输入完整的名店编号", toast());
		assertFalse(pj.isFinishing());
		// another store's number: the server's message, the record stays pending
		keys(pj, "2");
		ShadowToast.reset();
		click(pj, R.id.tx_ok);
		assertEquals("名店编号不正确，请向服务门店确认", toast());
		assertEquals(0, server.find("appointments", "flow_num", "YY201506010001").getInt("is_complete"));
		// six digits cleared at once: nothing to send
		pj = openEvaluation(records);
		keys(pj, "100001");
		((PasswordGridView) pj.findViewById(R.id.psw_view)).clearStr();
		ShadowToast.reset();
		click(pj, R.id.tx_ok);
		assertEquals("请输入完整的名店编号", toast());
		assertEquals(0, server.find("appointments", "flow_num", "YY201506010001").getInt("is_complete"));
		// 取消 closes
		pj = openEvaluation(records);
		click(pj, R.id.tx_no);
		assertTrue(pj.isFinishing());
		// an expired session goes to login
		server.list("sessions").remove(0);
		records.onRefresh();
		Intent login = nextStarted(records);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
