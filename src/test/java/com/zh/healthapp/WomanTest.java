/*
 * Robolectric tests of the 女性抗衰 flow, from the home grid to the result screen. The tests open the
 * symptom list and pick a symptom, either directly or through a dialog of its children. They then
 * pick a physique type in a second dialog and answer its yes/no questions, which starts the result
 * screen with the answers packed as "questionId_answer" pairs. Other tests start the result screen
 * directly to check its expert reading, goods buttons, retest button and fallback messages. Each
 * screen is started from the intent its predecessor fired, so every test follows the path the app
 * takes.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WomanTest extends AppTestCase {

	/** 女性抗衰 on the home grid, once the symptom list has come. */
	private WomanKangShuaiActivity openSymptoms() throws Exception {
		MainActivity main = start(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_main);
		// Position 1 is the second grid cell, which these tests take as the 女性抗衰 entry;
		// performItemClick needs that cell's view as well as its position.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		WomanKangShuaiActivity symptoms = start(nextStarted(main), WomanKangShuaiActivity.class);
		ListView list = (ListView) symptoms.findViewById(R.id.mlv_woman_kangshuai_list);
		// The list has no adapter until the symptom data arrives, and before then getChildAt gives
		// no rows to click.
		waitFor(() -> list.getAdapter() != null);
		return symptoms;
	}

	/** The items of the alert dialog, once it is shown. */
	private String dialogItems() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Arrays.toString renders the items as "[a, b]", the form the tests compare against.
		return Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
	}

	/**
	 * Builds a fresh row with no convertView, so the colour comes from the adapter's current
	 * selection rather than from a view already on screen.
	 */
	private static int textColor(Gallery gallery, int position) {
		return ((TextView) gallery.getAdapter().getView(position, null, gallery)).getCurrentTextColor();
	}

	@Test
	public void symptomsOpenTheAnswersDirectlyOrThroughTheirChildren() throws Exception {
		WomanKangShuaiActivity symptoms = openSymptoms();
		ListView list = (ListView) symptoms.findViewById(R.id.mlv_woman_kangshuai_list);
		// Each row contributes its title and a ">" marker; row 0 (月经不调) has children and row 1
		// (失眠多梦) is a leaf.
		assertEquals("女性抗衰|请选择您最近的症状|月经不调|>|失眠多梦|>|", texts(symptoms.getWindow().getDecorView()));

		// a leaf opens the answers
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent leaf = nextStarted(symptoms);
		assertEquals(WomanKangShuaiAnswerActivity.class.getName(), leaf.getComponent().getClassName());
		// The id comes from the symptom data, not from the list position: the leaf at position 1
		// carries "4".
		assertEquals("4", leaf.getStringExtra("id"));
		assertEquals("失眠多梦", leaf.getStringExtra("title"));

		// a symptom with children lists them in a dialog; the pick opens the answers
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Row 0's children appear in a dialog, and clickOnItem(1) picks the second of them (经期延后),
		// whose id is "3".
		assertEquals("[痛经, 经期延后]", dialogItems());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent child = nextStarted(symptoms);
		assertEquals("3", child.getStringExtra("id"));
		assertEquals("经期延后", child.getStringExtra("title"));
	}

	@Test
	public void answeringEveryQuestionOpensTheResult() throws Exception {
		WomanKangShuaiActivity symptoms = openSymptoms();
		ListView list = (ListView) symptoms.findViewById(R.id.mlv_woman_kangshuai_list);
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The answers screen starts from the leaf's intent (id "4") and at once shows its dialog
		// of physique types.
		WomanKangShuaiAnswerActivity answers = start(nextStarted(symptoms), WomanKangShuaiAnswerActivity.class);
		assertEquals("[血瘀质, 阳虚质]", dialogItems());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		LinearLayout questions = (LinearLayout) answers.findViewById(R.id.llayout_nxks_answer);
		// The question rows are added only once the chosen type's questions have loaded, hence the
		// wait for all three.
		waitFor(() -> questions.getChildCount() == 3);
		assertEquals("阳虚质", ((TextView) answers.findViewById(R.id.tv_nxks_answer_type)).getText().toString());
		assertEquals("夜尿多、怕冷吗？|是|否|入睡时手脚冰凉吗？|是|否|白天精神不振吗？|是|否|", texts(questions));

		// the age gallery marks the chosen age
		Gallery ages = (Gallery) answers.findViewById(R.id.gallery_nxks_answer_age);
		ages.setSelection(34);
		// idle lets the gallery's selection callback run before the colours are read.
		idle();
		assertEquals("35", ages.getAdapter().getItem(34));
		// The selected position (34, shown as "35") is drawn red, and an unselected one such as 25
		// is drawn black.
		assertEquals(answers.getResources().getColor(R.color.red), textColor(ages, 34));
		assertEquals(answers.getResources().getColor(R.color.black), textColor(ages, 25));

		questions.getChildAt(0).findViewById(R.id.rb_view_nxks_test_question_yes).performClick();
		questions.getChildAt(1).findViewById(R.id.rb_view_nxks_test_question_no).performClick();
		questions.getChildAt(2).findViewById(R.id.rb_view_nxks_test_question_yes).performClick();
		// Answering the third question is enough to start the result screen; there is no separate
		// submit step.
		Intent result = nextStarted(answers);
		assertEquals(YaXingTestResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("nvxing", result.getStringExtra("flag"));
		// Yes is 1 and no is 0 after each question id, so yes/no/yes on questions 16, 17 and 18
		// gives "16_1,17_0,18_1".
		assertEquals("16_1,17_0,18_1", result.getStringExtra("result"));
		assertEquals("阳虚质", result.getStringExtra("name"));
	}

	@Test
	public void changedAnswersAreSentOnceAndKeptAfterTheResult() throws Exception {
		// This starts the answers screen directly with the extras the symptom list would send,
		// skipping the home grid.
		WomanKangShuaiAnswerActivity answers = start(new Intent(context(), WomanKangShuaiAnswerActivity.class)
				.putExtra("id", "4").putExtra("title", "失眠多梦"), WomanKangShuaiAnswerActivity.class);
		assertEquals("[血瘀质, 阳虚质]", dialogItems());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		LinearLayout questions = (LinearLayout) answers.findViewById(R.id.llayout_nxks_answer);
		waitFor(() -> questions.getChildCount() == 3);
		questions.getChildAt(0).findViewById(R.id.rb_view_nxks_test_question_yes).performClick();
		// The later no replaces the earlier yes on question 16, so the first result carries
		// "16_0".
		questions.getChildAt(0).findViewById(R.id.rb_view_nxks_test_question_no).performClick();
		questions.getChildAt(1).findViewById(R.id.rb_view_nxks_test_question_no).performClick();
		questions.getChildAt(2).findViewById(R.id.rb_view_nxks_test_question_yes).performClick();
		assertEquals("16_0,17_0,18_1", nextStarted(answers).getStringExtra("result"));

		// back from the result without OK, one answer changed: all three go again
		questions.getChildAt(1).findViewById(R.id.rb_view_nxks_test_question_yes).performClick();
		// After question 17 changes to yes, all three answers are sent again with the changed one
		// moved to the end: "16_0,18_1,17_1".
		assertEquals("16_0,18_1,17_1", nextStarted(answers).getStringExtra("result"));
	}

	private YaXingTestResultActivity result(String answers) {
		// The name extra is fixed, but the diagnosis shown comes from the answers string and not
		// from this name.
		return start(new Intent(context(), YaXingTestResultActivity.class).putExtra("flag", "nvxing")
				.putExtra("result", answers).putExtra("name", "气虚质"), YaXingTestResultActivity.class);
	}

	@Test
	public void resultShowsTheDiseaseTheYesAnswersPointTo() throws Exception {
		// Only question 3 is yes, and it leads to 气血两虚, which the expert intent below passes on as
		// name "2".
		YaXingTestResultActivity result = result("1_0,2_0,3_1");
		TextView summary = (TextView) result.findViewById(R.id.tv_yaxing_test_result_final);
		waitFor(() -> summary.length() > 0);
		assertEquals("女性抗衰|女性抗衰|您的分析结果：气血两虚|早睡，适量食用阿胶|专家解读|重新测试|",
				texts(result.getWindow().getDecorView()));

		click(result, R.id.btn_yaxing_test_result_expert);
		Intent expert = nextStarted(result);
		assertEquals(ExpertJieDuActivity.class.getName(), expert.getComponent().getClassName());
		assertEquals("nvxing", expert.getStringExtra("flag"));
		assertEquals("2", expert.getStringExtra("name"));

		// the expert's reading of that disease and its one recommended goods
		loginAs("13800000001", "123456");
		ExpertJieDuActivity reading = start(expert, ExpertJieDuActivity.class);
		TextView name = (TextView) reading.findViewById(R.id.tv_expert_jiedu_expert_name);
		waitFor(() -> name.length() > 0);
		assertEquals("专家解读|陈医生|中医养生专家|专家解读|气血不足，胞宫失养|【主要表现】\n头晕乏力，面色苍白|【相关疾病】\n低血压|"
				+ "推荐商品|红枣|若羌灰枣，补中益气|新疆若羌枣业|加入购物车|立即购买|", texts(reading.getWindow().getDecorView()));
		ListView goods = (ListView) reading.findViewById(R.id.mlv_expert_jiedu_list);
		// Row 0 is built straight from the adapter, so its buttons can be clicked without laying
		// out the list.
		View row = goods.getAdapter().getView(0, null, goods);
		row.findViewById(R.id.btn_expert_jiedu_add_car).performClick();
		assertEquals("加入购物车成功", toast());
		row.findViewById(R.id.btn_expert_jiedu_buy_now).performClick();
		Intent buy = nextStarted(reading);
		assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
		// The whole goodsData string is the failure message, and the check only requires that it
		// holds the goods id "2".
		assertTrue(buy.getStringExtra("goodsData"), buy.getStringExtra("goodsData").contains("\"id\":\"2\""));

		click(result, R.id.btn_yaxing_test_result_again);
		assertEquals(SelectSexActivity.class.getName(), nextStarted(result).getComponent().getClassName());
		// Retesting goes back to SelectSexActivity and finishes the result screen.
		assertTrue(result.isFinishing());
	}

	@Test
	public void noYesAnswerAndUnknownIds() throws Exception {
		// no yes answer: the fallback text
		YaXingTestResultActivity result = result("1_1,2_0,3_0,1_0");
		TextView summary = (TextView) result.findViewById(R.id.tv_yaxing_test_result_final);
		waitFor(() -> summary.length() > 0);
		assertEquals("您的分析结果：没有相关症状", summary.getText().toString());
		// and no expert reading for it
		click(result, R.id.btn_yaxing_test_result_expert);
		start(nextStarted(result), ExpertJieDuActivity.class);
		assertEquals("没有相关的专家解读", toast());
		// Clearing the toasts makes the next toast() read only the unknown-symptom message.
		ShadowToast.reset();

		// a symptom the server does not know: its message
		start(new Intent(context(), WomanKangShuaiAnswerActivity.class).putExtra("id", "99").putExtra("title", "x"),
				WomanKangShuaiAnswerActivity.class);
		// An id of "99" matches no symptom, and the server's message is shown as a toast.
		assertEquals("该症状不存在", toast());
	}
}
