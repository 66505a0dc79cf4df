/*
 * Covers the constitution questionnaire flow. Choosing a sex saves genderId locally and on the
 * server. The nineteen-question list is answered through rows built by its adapter, and the
 * resulting scores string drives the result screen. The result screen saves a health record,
 * shares, and links to the subtype questions and the expert reading, whose goods row adds to the
 * cart or starts an order. Session handling is checked by writing an expired auth_id into the
 * sp_for_all preferences before each screen.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PhysiqueTest extends AppTestCase {

	/** A man's answers (question order 101..902): 气虚质 always, 阴虚质 often, one 阳虚质 often, the rest never. */
	static final String MAN_ANSWERS = "101_1,102_5,103_5,201_5,202_5,301_4,302_1,401_4,402_4,501_1,502_1,601_1,"
			+ "603_1,701_1,702_1,801_1,802_1,901_1,902_1";
	/** Every answer "没有": 平和质. */
	static final String CALM_ANSWERS = MAN_ANSWERS.replaceAll("(20\\d|30\\d|40\\d)_\\d", "$1_1");

	/**
	 * This is the preferences file the screens share with the test for genderId and auth_id; mode
	 * 0 is private.
	 */
	private SharedPreferences prefs() {
		return context().getSharedPreferences("sp_for_all", 0);
	}

	private static String shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	@Test
	public void sexIsSetAndOpensTheQuestionnaire() throws Exception {
		loginAs("13800000001", "123456");
		MainActivity main = start(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_main);
		// Grid cell 0 opens the sex picker.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		SelectSexActivity sex = start(nextStarted(main), SelectSexActivity.class);
		click(sex, R.id.btn_init_woman);
		assertEquals(TiZiCeShiActivity.class.getName(), nextStarted(sex).getComponent().getClassName());
		assertTrue(sex.isFinishing());
		// Woman is stored as genderId 0, both locally and in user 1's server row; -1 is only the
		// read default, meaning nothing was saved.
		assertEquals(0, prefs().getInt("genderId", -1));
		assertEquals(0, server.find("users", "id", 1).getInt("genderId"));
	}

	@Test
	public void answeringEveryQuestionOpensTheResult() throws Exception {
		loginAs("13800000001", "123456");
		// The questionnaire is opened directly, with genderId 1 already set to match the man's
		// answers.
		prefs().edit().putInt("genderId", 1).commit();
		TiZiCeShiActivity test = start(TiZiCeShiActivity.class);
		ListView list = (ListView) test.findViewById(R.id.tiziceshi_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("进度：0/19", ((TextView) test.findViewById(R.id.tiziceshi_text)).getText().toString());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("1. 您精力充沛吗？|没有|很少|有时|经常|总是|", texts(first));
		// tapping the open question's title keeps one set of answers
		first.findViewById(R.id.tiziceshi_item_title).performClick();
		assertEquals("1. 您精力充沛吗？|没有|很少|有时|经常|总是|", texts(first));

		// The top-right button opens the option explanation dialog.
		click(test, R.id.tv_all_right);
		assertEquals("选项解释", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		String[] answers = MAN_ANSWERS.split(",");
		for (int i = 0; i < answers.length; i++) {
			// the score's place among the question's answers (平和质's 102 and 103 are reversed)
			int score = Integer.parseInt(answers[i].split("_")[1]);
			// Questions 102 and 103 list their answers in reverse, so score s maps to place 5 - s
			// there and to s - 1 elsewhere: 102_5 taps place 0 and 201_5 taps place 4.
			answer(list, i, i == 1 || i == 2 ? 5 - score : score - 1);
			if (i == 0) {
				assertEquals("进度：1/19", ((TextView) test.findViewById(R.id.tiziceshi_text)).getText().toString());
				// After the first answer, the second question's answers are expanded.
				assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list)
						.findViewById(R.id.tiziceshi_item_lin).getVisibility());
			}
		}
		Intent result = nextStarted(test);
		assertEquals(TiZhiTestResultActivity.class.getName(), result.getComponent().getClassName());
		// The scores extra repeats the answers in question order, so the tap order matters.
		assertEquals(MAN_ANSWERS, result.getStringExtra("scores"));
		assertTrue(test.isFinishing());
	}

	/** Clicks answer k of question i, in a row as the list builds it. */
	private static void answer(ListView list, int i, int k) {
		// Answers sit at even child positions of the row's answer layout, so place k is child 2k
		// (k = 4 is child 8); the click goes to that child's first view.
		LinearLayout answers = (LinearLayout) list.getAdapter().getView(i, null, list)
				.findViewById(R.id.tiziceshi_item_lin);
		((ViewGroup) answers.getChildAt(2 * k)).getChildAt(0).performClick();
	}

	/**
	 * Logs in, sets genderId 1 and opens the result screen with scores, returning only once the
	 * main type text is filled.
	 */
	private TiZhiTestResultActivity result(String scores) throws Exception {
		loginAs("13800000001", "123456");
		prefs().edit().putInt("genderId", 1).commit();
		TiZhiTestResultActivity result = start(new Intent(context(), TiZhiTestResultActivity.class)
				.putExtra("scores", scores), TiZhiTestResultActivity.class);
		waitFor(() -> ((TextView) result.findViewById(R.id.tv_tizhi_test_result_type)).length() > 0);
		return result;
	}

	@Test
	public void resultShowsTheTypesSavesThemAndSharesOrRetests() throws Exception {
		TiZhiTestResultActivity result = result(MAN_ANSWERS);
		assertEquals("体质测试|分享|您的体质类型|气虚质|兼夹体质|阴虚质|倾向体质|阳虚质|亚型分析|重新测试|", shown(result));
		JSONArray records = server.list("healthRecords");
		// The saved record is the third in the list, after two existing ones, so index 2 holds it.
		waitFor(() -> records.length() == 3);
		JSONObject saved = records.getJSONObject(2);
		assertEquals("气虚质", saved.getString("main_physique_sub_type"));
		assertEquals("阴虚质", saved.getString("both_types"));
		assertEquals(2, saved.getInt("physique_type_id"));

		click(result, R.id.tv_all_right);
		// The share button passes the result activity as openedFrom to the share service obtained
		// for com.umeng.share.
		assertSame(result, UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).openedFrom);

		click(result, R.id.btn_tizhi_test_result_expert);
		Intent sub = shadowOf(result).getNextStartedActivity();
		assertEquals(WomanKangShuaiAnswerActivity.class.getName(), sub.getComponent().getClassName());
		// The subtype button passes the main type as physiqueType.
		assertEquals("气虚质", sub.getStringExtra("physiqueType"));
		click(result, R.id.btn_tizhi_test_result_again);
		assertEquals(TiZiCeShiActivity.class.getName(), nextStarted(result).getComponent().getClassName());
		// Retesting reopens the questionnaire and finishes the result screen.
		assertTrue(result.isFinishing());
	}

	@Test
	public void subtypeAnalysisFindsAndSavesTheSubtype() throws Exception {
		loginAs("13800000001", "123456");
		WomanKangShuaiAnswerActivity questions = start(new Intent(context(), WomanKangShuaiAnswerActivity.class)
				.putExtra("physiqueType", "气虚质").putExtra("title", "亚型测试"), WomanKangShuaiAnswerActivity.class);
		LinearLayout rows = (LinearLayout) questions.findViewById(R.id.llayout_nxks_answer);
		waitFor(() -> rows.getChildCount() == 4);
		assertEquals("您稍微活动就出汗吗？|是|否|您容易感冒吗？|是|否|您饭后容易腹胀吗？|是|否|您大便不成形吗？|是|否|",
				texts(rows));
		// Picks no, yes, yes, yes in row order; the result string records yes as 1 and no as 0,
		// giving 2101_0,2102_1,2201_1,2202_1.
		int[] picks = {R.id.rb_view_nxks_test_question_no, R.id.rb_view_nxks_test_question_yes,
				R.id.rb_view_nxks_test_question_yes, R.id.rb_view_nxks_test_question_yes};
		for (int i = 0; i < 4; i++) {
			rows.getChildAt(i).findViewById(picks[i]).performClick();
		}
		Intent next = nextStarted(questions);
		// A fresh analysis arrives with flag yaxing and the answers; further down, flag jilu alone
		// reopens the saved subtype without any answers.
		assertEquals("yaxing", next.getStringExtra("flag"));
		assertEquals("2101_0,2102_1,2201_1,2202_1", next.getStringExtra("result"));

		YaXingTestResultActivity result = start(next, YaXingTestResultActivity.class);
		TextView concept = (TextView) result.findViewById(R.id.tv_yaxing_test_result_final);
		waitFor(() -> concept.length() > 0);
		assertEquals("亚型分析|亚型分析|您的分析结果：脾气不足，运化失健。|食少腹胀，大便溏薄。|专家解读|重新测试|",
				shown(result));
		click(result, R.id.btn_yaxing_test_result_expert);
		Intent expert = shadowOf(result).getNextStartedActivity();
		// The subtype result's expert button passes name 22 rather than the type text.
		assertEquals("22", expert.getStringExtra("name"));
		assertEquals("yaxing", expert.getStringExtra("flag"));

		// the saved subtype, as the record screen's intent opens it
		YaXingTestResultActivity saved = start(new Intent(context(), YaXingTestResultActivity.class)
				.putExtra("flag", "jilu"), YaXingTestResultActivity.class);
		TextView savedConcept = (TextView) saved.findViewById(R.id.tv_yaxing_test_result_final);
		waitFor(() -> savedConcept.length() > 0);
		assertEquals("您的分析结果：脾气不足，运化失健。", savedConcept.getText().toString());
	}

	@Test
	public void expertInterpretationShowsTheReadingAndSellsItsGoods() throws Exception {
		// Answers of never give 平和质 with the 健康 label, and its expert button passes name 0.
		TiZhiTestResultActivity result = result(CALM_ANSWERS);
		assertEquals("体质测试|分享|您的体质类型|平和质|兼夹体质|健康|倾向体质|专家解读|重新测试|", shown(result));
		click(result, R.id.btn_tizhi_test_result_expert);
		Intent intent = shadowOf(result).getNextStartedActivity();
		assertEquals("0", intent.getStringExtra("name"));

		ExpertJieDuActivity expert = start(intent, ExpertJieDuActivity.class);
		TextView name = (TextView) expert.findViewById(R.id.tv_expert_jiedu_expert_name);
		waitFor(() -> name.length() > 0);
		String shown = shown(expert);
		assertTrue(shown, shown.startsWith("专家解读|王建国|主任中医师，从事体质调理三十年|专家解读|阴阳气血调和，体态适中，精力充沛。|"
				+ "【主要表现】\n面色润泽，睡眠良好，耐受寒热。|"));
		assertTrue(shown, shown.endsWith("|推荐商品|山药|铁棍山药，健脾祛湿|焦作怀山药基地|加入购物车|立即购买|"));

		ListView goods = (ListView) expert.findViewById(R.id.mlv_expert_jiedu_list);
		View row = goods.getAdapter().getView(0, null, goods);
		row.findViewById(R.id.btn_expert_jiedu_add_car).performClick();
		assertEquals("加入购物车成功", toast());
		// The cart gains a line for goods 5 owned by user 1.
		assertNotNull(find(server.list("carts"), 5));

		row.findViewById(R.id.btn_expert_jiedu_buy_now).performClick();
		Intent buy = shadowOf(expert).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
		JSONObject line = new JSONArray(buy.getStringExtra("goodsData")).getJSONObject(0);
		assertEquals("5|山药|35.9|1", line.getString("id") + "|" + line.getString("goods_name") + "|"
				+ line.getString("buy_price") + "|" + line.getString("count"));
		// Buy now sends one line, goods 5 at count 1, with category_id 2.
		assertEquals("2", buy.getStringExtra("category_id"));

		row.findViewById(R.id.rl_on).performClick();
		Intent details = shadowOf(expert).getNextStartedActivity();
		assertEquals(YangShengGouWuBuyActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("5", details.getStringExtra("goodsId"));
	}

	/** The cart line of user 1 for goods, or null. */
	private static JSONObject find(JSONArray carts, int goods) throws Exception {
		for (int i = 0; i < carts.length(); i++) {
			JSONObject c = carts.getJSONObject(i);
			if (c.getInt("goods_id") == goods && c.getInt("user_id") == 1) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void errorsShowTheServersMessageOrGoToLogin() throws Exception {
		loginAs("13800000001", "123456");
		// no saved subtype yet
		start(new Intent(context(), YaXingTestResultActivity.class).putExtra("flag", "jilu"),
				YaXingTestResultActivity.class);
		// With no saved subtype, opening by jilu only shows a toast.
		assertEquals("您还没有进行亚型分析", toast());
		// an interpretation that does not exist
		ShadowToast.reset();
		start(new Intent(context(), ExpertJieDuActivity.class).putExtra("name", "99"), ExpertJieDuActivity.class);
		assertEquals("暂无该体质的专家解读", toast());

		// an expired session sends each screen to login
		prefs().edit().putString("auth_id", "expired").commit();
		SelectSexActivity sex = start(SelectSexActivity.class);
		click(sex, R.id.btn_init_man);
		assertEquals(LoginActivity.class.getName(), nextStarted(sex).getComponent().getClassName());
		// When the save fails, genderId stays unset.
		assertEquals(-1, prefs().getInt("genderId", -1));
		prefs().edit().putString("auth_id", "expired").commit();
		TiZiCeShiActivity test = start(TiZiCeShiActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted(test).getComponent().getClassName());
		prefs().edit().putString("auth_id", "expired").commit();
		ExpertJieDuActivity expert = start(new Intent(context(), ExpertJieDuActivity.class).putExtra("name", "0"),
				ExpertJieDuActivity.class);
		ListView goods = (ListView) expert.findViewById(R.id.mlv_expert_jiedu_list);
		// The goods list still loads under an expired session; only adding to the cart sends the
		// user to login.
		waitFor(() -> goods.getAdapter().getCount() == 1);
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.btn_expert_jiedu_add_car).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(expert).getComponent().getClassName());
	}
}
