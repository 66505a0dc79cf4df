/*
 * Checks the home screen. The ad pager has one page and one point per server ad, and the title and
 * points follow the current page. Each of the nine grid entries, in grid order, starts its own
 * screen.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

public class HomeTest extends AppTestCase {

	@Test
	public void homeShowsTheAdsAndOpensTheNineEntries() throws Exception {
		loginAs("13800000001", "123456");
		MainActivity home = start(MainActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp_main);
		// Waits until the ads give the pager an adapter before counting pages.
		waitFor(() -> pager.getAdapter() != null);
		JSONArray ads = server.db.getJSONArray("ads");
		TextView info = (TextView) home.findViewById(R.id.tv_main_vp_info);
		LinearLayout points = (LinearLayout) home.findViewById(R.id.llayout_main_points);
		assertEquals(ads.length(), pager.getAdapter().getCount());
		assertEquals(ads.length(), points.getChildCount());
		// Also waits for the first page's image, so the pager has laid out at least one child.
		waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		// the carousel turns by itself every 3 seconds: check against the page it shows
		for (int turn = 0; turn < 2; turn++) {
			int current = pager.getCurrentItem();
			assertEquals(ads.getJSONObject(current).getString("title"), info.getText().toString());
			for (int i = 0; i < ads.length(); i++) {
				assertEquals(i != current, points.getChildAt(i).isEnabled());
			}
			// Moves on by hand to check a second page too. The modulo wraps from the last ad back
			// to the first.
			pager.setCurrentItem((current + 1) % ads.length());
		}

		GridView grid = (GridView) home.findViewById(R.id.gv_main);
		String shown = texts(grid);
		Class<?>[] screens = {SelectSexActivity.class, WomanKangShuaiActivity.class,
				YangShengZhiNanActivity.class, YangShengGouWuActivity.class, HealthRecordActivity.class,
				OrderRecordActivity.class, FuWuJiLuActivity.class, CollectActivity.class, MyActivity.class};
		assertEquals("体质测试|女性抗衰|养生指南|养生购物|健康记录|订单记录|服务记录|合作商户|更多|", shown);
		// Position i must start screens[i]. getNextStartedActivity removes each intent it returns,
		// so every loop pass sees only its own.
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
