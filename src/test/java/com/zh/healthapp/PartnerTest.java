/*
 * Walks the partner-merchant path. A logged-in launch reaches the home grid, whose cell 7 opens
 * the region form. Three popup lists pick province, city and district, and submitting goes through
 * a confirm dialog and a phone entry screen. Each screen is reached by checking the class of the
 * next started intent and then starting it. A second test checks the toasts shown when a lower
 * region level is tapped first.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PartnerTest extends AppTestCase {

	/** The launcher, logged in as the seed's user, then the home grid's 合作商户 (position 7). */
	private CollectActivity openPartner() throws Exception {
		loginAs("13800000001", "123456");
		MainActivity main = follow(start(LoginActivity.class), MainActivity.class);
		((GridView) main.findViewById(R.id.gv_main)).performItemClick(null, 7, 7);
		return follow(main, CollectActivity.class);
	}

	/**
	 * Asserts that the next intent started by from targets type, then starts it, so a wrong screen
	 * fails here rather than as a cast error later.
	 */
	private <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
		Intent intent = nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(intent, type);
	}

	private PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Clicks a region label, waits for its list and picks the row that shows name. */
	private void pick(CollectActivity a, int label, String name) throws InterruptedException {
		PopupWindow before = popup();
		click(a, label);
		// Comparing against the popup seen before the click keeps a stale, earlier list from
		// satisfying the wait.
		waitFor(() -> popup() != before && popup().isShowing());
		ListView list = (ListView) popup().getContentView();
		// Only rows laid out as children are searched, so name must be among the rows currently
		// built.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i);
			if (row.getText().toString().equals(name)) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError(name + " not in " + texts(list));
	}

	@Test
	public void regionPickAndSubmitLeadToTheGroupCodeScreen() throws Exception {
		CollectActivity collect = openPartner();
		pick(collect, R.id.tx_addr1, "四川省");
		pick(collect, R.id.tx_addr2, "成都市");
		pick(collect, R.id.tx_addr3, "锦江区");
		// The label row shows each picked name beside its fixed suffix.
		assertEquals("四川省|省|成都市|市|锦江区|区|", texts((View) collect.findViewById(R.id.tx_addr1).getParent()));
		click(collect, R.id.tijiao_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		PhoenActivity phone = follow(collect, PhoenActivity.class);
		type(phone, R.id.phoen_edit, "13900000009");
		click(phone, R.id.phoen_tijiao);
		follow(phone, UpdateZhuCeMaActivity.class);
	}

	@Test
	public void cityAndDistrictNeedTheLevelAbove() throws Exception {
		CollectActivity collect = openPartner();
		click(collect, R.id.tx_addr2);
		// Tapping the city label with no province picked toasts a warning instead of opening a
		// list; the district label does the same when the levels above it are missing.
		assertEquals("\u8bf7\u5148\u9009\u62e9\u7701\uff01", toast());
		click(collect, R.id.tx_addr3);
		assertEquals("\u8bf7\u5148\u9009\u62e9\u7701\u5e02\uff01", toast());
	}
}
