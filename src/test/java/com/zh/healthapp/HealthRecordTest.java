/*
 * Checks the health-record screen reached from home grid position 4. It lists saved physique tests
 * newest first, opens a record's reading and shows a newly saved test after a refresh. It also
 * moves the load-more footer with a pulled finger and sends an expired session to login.
 * openRecords only starts the screen, so each test waits for the adapter itself.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.zh.healthapp.model.HealthRecord;
import com.zh.healthapp.view.RefreshLayout;
import com.zh.healthapp.view.XListViewFooter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class HealthRecordTest extends AppTestCase {

	private HealthRecordActivity openRecords() throws Exception {
		MainActivity main = start(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_main);
		// Position 4 of the home grid opens the records, as the screens array in HomeTest lists.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		return start(nextStarted(main), HealthRecordActivity.class);
	}

	@Test
	public void recordsListNewestFirstReloadAndOpenTheReading() throws Exception {
		String authId = loginAs("13800000001", "123456");
		HealthRecordActivity records = openRecords();
		ListView list = (ListView) records.findViewById(R.id.lv_health_record_list);
		waitFor(() -> list.getAdapter() != null);
		// The whole window's texts are the title, then two records with the later date first. One
		// record shows two physique types.
		assertEquals("评测记录|阳虚质|2015-05-01 10:00:00|气虚质|平和质|2015-04-01 10:00:00|",
				texts(records.getWindow().getDecorView()));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent reading = nextStarted(records);
		assertEquals(ExpertJieDuActivity.class.getName(), reading.getComponent().getClassName());
		assertEquals("3", reading.getStringExtra("name"));
		assertEquals("jilu", reading.getStringExtra("flag"));

		// a test saved meanwhile shows first after a pull to refresh
		call("PhysiqueTestService$savePhysiqueTest",
				new JSONObject().put("auth_id", authId).put("physiqueType", "湿热质"));
		records.onRefresh();
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("湿热质", ((HealthRecord) list.getItemAtPosition(0)).main_physique_sub_type);
	}

	/** Sends one touch event at height y to the records' refresh layout. */
	private static void touch(RefreshLayout layout, int action, int y) {
		// Down time and event time are both now, and x stays at 100, because only the vertical
		// position matters to the footer.
		long now = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void pullingUpAtTheEndMovesTheFooterWithTheFinger() throws Exception {
		loginAs("13800000001", "123456");
		JSONArray saved = server.list("healthRecords");
		// Twenty copies of the first record with ids 100 to 119 make the list long enough to carry
		// a footer.
		for (int i = 0; i < 20; i++) {
			saved.put(new JSONObject(saved.getJSONObject(0).toString()).put("id", 100 + i));
		}
		HealthRecordActivity records = openRecords();
		ListView list = (ListView) records.findViewById(R.id.lv_health_record_list);
		waitFor(() -> list.getAdapter() != null && list.getFooterViewsCount() == 1);
		// Selects the last row so the list sits at its end, the case this test covers.
		list.setSelection(list.getCount() - 1);
		idle();
		// The footer is the adapter's last view.
		XListViewFooter footer = (XListViewFooter) list.getAdapter().getView(list.getCount() - 1, null, list);
		RefreshLayout layout = (RefreshLayout) records.findViewById(R.id.all_refreshlayout);

		// six moves of 10 px up, damped by 1.8: 5 px each
		touch(layout, MotionEvent.ACTION_DOWN, 400);
		// From 390 to 340 is six moves. 10/1.8 is about 5.56, which counts as 5, so the margin
		// reaches 6 × 5 = 30.
		for (int y = 390; y >= 340; y -= 10) {
			touch(layout, MotionEvent.ACTION_MOVE, y);
		}
		assertEquals(30, footer.getBottomMargin());
		// a cancelled gesture leaves no anchor behind for the next one
		touch(layout, MotionEvent.ACTION_CANCEL, 340);
		// After the cancel, the new down sets a fresh anchor at 800, so the move to 790 adds one 5
		// px step to the kept 30, giving 35.
		touch(layout, MotionEvent.ACTION_DOWN, 800);
		touch(layout, MotionEvent.ACTION_MOVE, 790);
		assertEquals(35, footer.getBottomMargin());
	}

	@Test
	public void expiredSessionGoesToLogin() throws Exception {
		// The server holds no session for this auth_id, so opening the screen must start login.
		context().getSharedPreferences("sp_for_all", 0).edit().putString("auth_id", "expired").commit();
		HealthRecordActivity records = openRecords();
		assertEquals(LoginActivity.class.getName(), nextStarted(records).getComponent().getClassName());
	}
}
