/*
 * Drives the health-guide screen against the test server: it opens the screen from the home grid,
 * then checks the ad carousel header, the category radio group, each category's article rows,
 * pull-to-refresh, load-more and the article details. The rows helper reads the list adapter's
 * views after the header count, so every text check on articles skips the carousel row. openGuide
 * returns only after a seeded article title has appeared, so each test starts from a loaded first
 * page.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.zh.healthapp.view.LoopViewPager;

public class GuideTest extends AppTestCase {

	/** The texts of every article row the list's adapter holds (after the carousel header). */
	private static String rows(ListView list) {
		// The adapter can still be null before the first load. The loop condition then returns an
		// empty string instead of throwing, so waitFor conditions can call rows over and over.
		ListAdapter adapter = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		// Starts at getHeaderViewsCount() because position 0 is the carousel header. Row texts are
		// appended in adapter order.
		for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
			sb.append(texts(adapter.getView(i, null, list)));
		}
		return sb.toString();
	}

	private YangShengZhiNanActivity openGuide() throws Exception {
		MainActivity main = start(MainActivity.class);
		((GridView) main.findViewById(R.id.gv_main)).performItemClick(null, 2, 2);
		YangShengZhiNanActivity guide = start(nextStarted(main), YangShengZhiNanActivity.class);
		// Returns only once the first category's page holds this seeded title, so callers see
		// loaded rows.
		waitFor(() -> rows((ListView) guide.findViewById(R.id.mlv_yangsheng_zhinan_list)).contains("春季养肝正当时"));
		return guide;
	}

	@Test
	public void guideShowsAdsCategoriesAndArticles() throws Exception {
		YangShengZhiNanActivity guide = openGuide();
		ListView list = (ListView) guide.findViewById(R.id.mlv_yangsheng_zhinan_list);
		RadioGroup types = (RadioGroup) guide.findViewById(R.id.rg_yangsheng_zhinan);
		// Each of the three category labels is followed by a bar. The first button must be checked
		// by default.
		assertEquals("四季养生|饮食调养|运动保健|", texts(types));
		assertTrue(((RadioButton) types.getChildAt(0)).isChecked());
		String shown = rows(list);
		assertTrue(shown, shown.contains("春季养肝正当时|2015-03-10 08:00:00|春季养肝，早睡早起。|"));
		assertTrue(shown, shown.contains("夏季清心防暑"));
		// An article of another category must not be listed while the first category is selected.
		assertFalse(shown, shown.contains("五谷为养"));

		// the carousel: one point per ad, just the current one marked with its title; it scrolls on by itself
		JSONArray ads = call("HealthGuideService$getHealthGuideAdList",
				new JSONObject().put("firstIndex", "1").put("lastIndex", "100")).getJSONArray("healthGuideAd_list");
		// The ad list is fetched directly for indexes 1 to 100, so ads holds the same entries the
		// carousel shows. View 0 of the adapter is the carousel header.
		View head = list.getAdapter().getView(0, null, list);
		LinearLayout points = (LinearLayout) head.findViewById(R.id.llayout_yangsheng_zhinan_points);
		TextView info = (TextView) head.findViewById(R.id.tv_yangsheng_zhinan_vp_info);
		assertEquals(ads.length(), points.getChildCount());
		int current = ((LoopViewPager) head.findViewById(R.id.vp_yangsheng_zhinan)).getCurrentItem();
		// Wraps from the last ad to the first: with three ads and current 2, next is (2+1)%3 = 0.
		int next = (current + 1) % ads.length();
		for (int i = 0; i < ads.length(); i++) {
			// A point is disabled exactly when it marks the current page, so its expected enabled
			// state is i != current.
			assertEquals(i != current, points.getChildAt(i).isEnabled());
		}
		assertEquals(ads.getJSONObject(current).getJSONObject("healthGuideAd").getString("title"),
				info.getText().toString());
		// Waits for the carousel to advance without help. Afterwards the old point is enabled
		// again and the title follows the new page.
		waitFor(() -> !points.getChildAt(next).isEnabled());
		assertTrue(points.getChildAt(current).isEnabled());
		assertEquals(ads.getJSONObject(next).getJSONObject("healthGuideAd").getString("title"), info.getText().toString());

		// another category lists its own articles
		types.getChildAt(1).performClick();
		// The earlier category's title must be gone, so the new category replaces the rows rather
		// than adding to them.
		waitFor(() -> rows(list).contains("五谷为养"));
		assertFalse(rows(list).contains("春季养肝正当时"));

		// pull-to-refresh reloads the category
		server.list("articles").put(new JSONObject().put("id", 9).put("type_id", 2).put("title", "秋季润燥")
				.put("summary", "多食梨。").put("content", "<p>多食梨。</p>").put("pic_url", "/pic/9.png")
				.put("click_count", 0).put("create_time", "2015-09-01 08:00:00"));
		// The article just added with type_id 2 must appear in the second category's rows once
		// onRefresh reloads them.
		guide.onRefresh();
		waitFor(() -> rows(list).contains("秋季润燥"));
	}

	@Test
	public void loadMoreListsEveryArticleOfALongCategoryOnce() throws Exception {
		// Adds twenty-one first-category articles, enough that the 19th is not on the first page.
		for (int i = 1; i <= 21; i++) {
			server.list("articles").put(new JSONObject().put("id", 100 + i).put("type_id", 1)
					.put("title", String.format("养生第%02d篇", i)).put("create_time", "2015-07-01 08:00:00"));
		}
		YangShengZhiNanActivity guide = openGuide();
		ListView list = (ListView) guide.findViewById(R.id.mlv_yangsheng_zhinan_list);
		assertFalse(rows(list).contains("养生第19篇"));
		// Calls onLoadMore directly instead of scrolling. The rest of the category arrives as a
		// later page.
		guide.onLoadMore();
		waitFor(() -> rows(list).contains("养生第21篇"));
		String shown = rows(list);
		// The 23 rows are the two seeded first-category articles plus the 21 added here. A page
		// listed twice would give more.
		assertEquals(23, list.getAdapter().getCount() - list.getHeaderViewsCount());
		for (int i = 1; i <= 21; i++) {
			String title = String.format("养生第%02d篇", i);
			// indexOf equal to lastIndexOf means the title occurs exactly once in the joined row
			// texts.
			assertEquals(title, shown.indexOf(title), shown.lastIndexOf(title));
		}
	}

	@Test
	public void noAdsOrAFailedAdListLeaveCategoriesAndArticles() throws Exception {
		// An empty ads array must still leave the categories and articles working.
		server.db.put("ads", new JSONArray());
		YangShengZhiNanActivity guide = start(YangShengZhiNanActivity.class);
		ListView list = (ListView) guide.findViewById(R.id.mlv_yangsheng_zhinan_list);
		waitFor(() -> rows(list).contains("春季养肝正当时"));
		assertEquals("四季养生|饮食调养|运动保健|", texts(guide.findViewById(R.id.rg_yangsheng_zhinan)));

		// the stand-in cannot read its ads: the message, then the same screen
		server.db.put("ads", "none");
		// A non-array ads value makes the ad call fail. The screen toasts the error message and
		// still loads categories and articles.
		YangShengZhiNanActivity failed = start(YangShengZhiNanActivity.class);
		assertEquals("参数错误", toast());
		ListView articles = (ListView) failed.findViewById(R.id.mlv_yangsheng_zhinan_list);
		waitFor(() -> rows(articles).contains("春季养肝正当时"));
		assertEquals("四季养生|饮食调养|运动保健|", texts(failed.findViewById(R.id.rg_yangsheng_zhinan)));
	}

	@Test
	public void articleRowOpensTheArticle() throws Exception {
		YangShengZhiNanActivity guide = openGuide();
		ListView list = (ListView) guide.findViewById(R.id.mlv_yangsheng_zhinan_list);
		// the carousel header is no article
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertNull(shadowOf(guide).peekNextStartedActivity());
		// Position 1 is the first article row. Its intent passes the article id as the string
		// extra "id".
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = nextStarted(guide);
		assertEquals(YangShengZhiNanDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("id"));

		YangShengZhiNanDetailsActivity details = start(intent, YangShengZhiNanDetailsActivity.class);
		TextView title = (TextView) details.findViewById(R.id.tv_all_title);
		waitFor(() -> "春季养肝正当时".equals(title.getText().toString()));
		WebView web = (WebView) details.findViewById(R.id.wv_yangsheng_zhinan_details);
		// The article content reaches the WebView as HTML through loadDataWithBaseURL, read back
		// from the view's shadow.
		assertEquals("<p>春季宜<b>养肝</b>，早睡早起，少食酸味。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void missingArticleShowsTheServerMessage() throws Exception {
		// Id 99 names no seeded article, so the details call fails and the server's message is
		// toasted.
		Intent intent = new Intent(context(), YangShengZhiNanDetailsActivity.class).putExtra("id", "99");
		start(intent, YangShengZhiNanDetailsActivity.class);
		assertEquals("文章不存在", toast());
	}
}
