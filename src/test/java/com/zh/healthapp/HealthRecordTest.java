package com.zh.healthapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.zh.healthapp.model.HealthRecord;

import org.json.JSONObject;
import org.junit.Test;

public class HealthRecordTest extends AppTestCase {

	private HealthRecordActivity openRecords() throws Exception {
		MainActivity main = start(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_main);
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		return start(nextStarted(main), HealthRecordActivity.class);
	}

	@Test
	public void recordsListNewestFirstReloadAndOpenTheReading() throws Exception {
		String authId = loginAs("13800000001", "123456");
		HealthRecordActivity records = openRecords();
		ListView list = (ListView) records.findViewById(R.id.lv_health_record_list);
		waitFor(() -> list.getAdapter() != null);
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

	@Test
	public void expiredSessionGoesToLogin() throws Exception {
		context().getSharedPreferences("sp_for_all", 0).edit().putString("auth_id", "expired").commit();
		HealthRecordActivity records = openRecords();
		assertEquals(LoginActivity.class.getName(), nextStarted(records).getComponent().getClassName());
	}
}
