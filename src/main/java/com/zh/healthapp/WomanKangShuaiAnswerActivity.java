/*
 * Runs a yes/no questionnaire and hands the answers to the result screen. With a "physiqueType"
 * extra it requests that type's questions directly. Otherwise it requests the types for the
 * symptom id, lets the user pick one in a dialog, and then requests the questions for that symptom
 * and type. Either question list becomes one row per question, and each row's radio group records
 * its answer in stringBuffer and idList. Once every question has an answer,
 * YaXingTestResultActivity starts for a result, and a RESULT_OK return resets the state and rows
 * so the test can be taken again.
 */
package com.zh.healthapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zh.healthapp.action.GetNXKSQuestionAction;
import com.zh.healthapp.action.GetWomanKSSecAction;
import com.zh.healthapp.action.PhysiqueSubQuestionListAction;
import com.zh.healthapp.adapter.AdapterWomanKSAnswerAge;
import com.zh.healthapp.model.NXKSAnswer;
import com.zh.healthapp.model.WomanKSSec;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetNXKSQuestionResponse;
import com.zh.healthapp.response.GetWomanKSSecResponse;
import com.zh.healthapp.response.PhysiqueSubQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：女性抗衰-答案
 */
public class WomanKangShuaiAnswerActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout linearLayout;
	private TextView tpyeTextView;
	private Gallery selectAge;
	private AdapterWomanKSAnswerAge adapter;
	/**
	 * physiqueTypeId is set only by the type picker in showFilter and is read by
	 * getWomanKSQuestion; the physiqueType path leaves it unset.
	 */
	private String symptomId, physiqueTypeId;
	/**
	 * Collects answers as "questionId_1," for yes or "questionId_0," for no. On every check change
	 * the question's earlier entry is dropped and its new one appended.
	 */
	private StringBuffer stringBuffer;
	/**
	 * Holds the ids of the questions answered so far, each one once; its size is compared with the
	 * question count to detect completion.
	 */
	private List<Integer> idList;
	private String physiqueType; // 体质

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nxks_answer);
		findViewInit();
	}

	/**
	 * 
	 * @Title: findViewInit
	 * @Description: 控件初始化
	 * @return: void
	 */
	private void findViewInit() {
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		titleTextView.setText(getIntent().getStringExtra("title"));
		ImageView iv_all_back = (ImageView) findViewById(R.id.iv_all_back);
		iv_all_back.setVisibility(View.VISIBLE);
		iv_all_back.setOnClickListener(this);
		linearLayout = (LinearLayout) findViewById(R.id.llayout_nxks_answer);
		tpyeTextView = (TextView) findViewById(R.id.tv_nxks_answer_type);
		selectAge = (Gallery) findViewById(R.id.gallery_nxks_answer_age);
		adapter = new AdapterWomanKSAnswerAge(this);
		selectAge.setAdapter(adapter);
		// Starts the age selector a quarter of the way into its items, e.g. position 25 of 100.
		selectAge.setSelection(selectAge.getCount() / 4);
		selectAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setSelectItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		symptomId = getIntent().getStringExtra("id");

		// findViewInit runs again after a finished test, so these fresh objects drop the previous
		// answers.
		idList = new ArrayList<Integer>();
		stringBuffer = new StringBuffer();

		physiqueType = getIntent().getStringExtra("physiqueType");
		if (physiqueType != null) {
			tpyeTextView.setText(physiqueType);
			// The type name itself is both shown and sent as the id for the sub-question request.
			getPhysiqueSubQuestionList(physiqueType);
		} else {
			getWomanKSSec(symptomId);
		}
	}

	/**
	 * 
	 * @Title: getWomanKSSec
	 * @Description: 请求网络数据更新症状
	 * @return: void
	 */
	private void getWomanKSSec(String id) {
		GetWomanKSSecAction action = new GetWomanKSSecAction(id);
		GetWomanKSSecResponse response = new GetWomanKSSecResponse();
		Request request = new Request(action, response, Const.GET_WOMAN_KS_SEC);
		netManager.excute(request, this, this);
	}

	private void getWomanKSQuestion() {
		// Sends the symptom id from the intent and the type id picked in showFilter.
		GetNXKSQuestionAction action = new GetNXKSQuestionAction(symptomId, physiqueTypeId);
		GetNXKSQuestionResponse response = new GetNXKSQuestionResponse();
		Request request = new Request(action, response, Const.GET_WOMAN_KS_QUESTION);
		netManager.excute(request, this, this);
		showProgress("正在获取数据，请稍候！");
	}

	/*
	 * 获取体子问卷子类型
	 */
	public void getPhysiqueSubQuestionList(String subid) {
		PhysiqueSubQuestionListAction action = new PhysiqueSubQuestionListAction(subid);
		PhysiqueSubQuestionListResponse response = new PhysiqueSubQuestionListResponse();
		Request request = new Request(action, response, Const.GETPHYSIQUESUBQUESTIONLISTS);
		netManager.excute(request, this, this);
	}

	private void setQuestionData(List<NXKSAnswer> answer) {
		// length is final so that each radio listener can compare the answered count with this
		// list's size.
		final int length = answer.size();
		for (int i = 0; i < length; i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.view_nxks_test_question_layout, null);
			TextView title = (TextView) view
					.findViewById(R.id.tv_view_nxks_test_question_title);
			title.setText(answer.get(i).question);
			// Each row captures its own question id, which keys its entry in stringBuffer and
			// idList.
			final int questionId = answer.get(i).id;
			RadioGroup answerRadioGroup = (RadioGroup) view
					.findViewById(R.id.rg_view_nxks_test_question);
			answerRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {

							// A changed answer replaces the question's earlier entry.
							int at = ("," + stringBuffer).indexOf("," + questionId + "_");
							if (at >= 0)
								stringBuffer.delete(at, at + (questionId + "_1,").length());
							switch (checkedId) {
							case R.id.rb_view_nxks_test_question_yes:
								stringBuffer.append(questionId + "_1" + ",");
								break;
							case R.id.rb_view_nxks_test_question_no:
								stringBuffer.append(questionId + "_0" + ",");
								break;
							default:
								break;
							}

							Log.e("result", "------" + stringBuffer.toString());
							String result = stringBuffer.toString();
							// Drops the trailing comma, e.g. "4_1,7_0,9_1," becomes "4_1,7_0,9_1".
							result = result.substring(0, result.length() - 1);

							if (!idList.contains(questionId)) {
								idList.add(questionId);
							}
							// Fires once the count of distinct answered ids reaches the number of
							// rows, so any answer changed after that starts the result screen
							// again.
							if (idList.size() == length) {
								Intent intent = new Intent(
										WomanKangShuaiAnswerActivity.this,
										YaXingTestResultActivity.class);
								// The flag tells the result screen which questionnaire produced
								// the answers: no physiqueType means the symptom path.
								if (physiqueType == null) {
									intent.putExtra("flag", "nvxing");
								} else {
									intent.putExtra("flag", "yaxing");
								}
								intent.putExtra("result", result);
								intent.putExtra("name", tpyeTextView.getText()
										.toString());
								// Request code 0 is the code onActivityResult checks before
								// resetting.
								startActivityForResult(intent, 0);
							}
						}
					});
			linearLayout.addView(view);
		}
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
		case Const.GET_WOMAN_KS_SEC:
			GetWomanKSSecResponse secResponse = (GetWomanKSSecResponse) request
					.getResponse();
			goLogin(secResponse.code);
			// On success the types go to a picker; the questions are requested only after the user
			// picks one.
			if ("0".equals(secResponse.code)) {
				showFilter(secResponse.womanKSSecList);
			} else {
				showToast(secResponse.msg);
			}
			break;
		case Const.GET_WOMAN_KS_QUESTION:
			GetNXKSQuestionResponse questionResponse = (GetNXKSQuestionResponse) request
					.getResponse();
			goLogin(questionResponse.code);
			if ("0".equals(questionResponse.code)) {
				setQuestionData(questionResponse.nXKSAnswerList);
			} else {
				showToast(questionResponse.msg);
			}
			break;
		case Const.GETPHYSIQUESUBQUESTIONLISTS:
			PhysiqueSubQuestionListResponse subQuestionResponse = (PhysiqueSubQuestionListResponse) request
					.getResponse();
			goLogin(subQuestionResponse.code);
			if ("0".equals(subQuestionResponse.code)) {
				setQuestionData(subQuestionResponse.nXKSAnswerList);
			} else {
				showToast(subQuestionResponse.msg);
			}
			break;
		}
	}

	private void showFilter(final List<WomanKSSec> womanKSSecList) {
		int length = womanKSSecList.size();
		final String[] departmentArray = new String[length];
		final String[] departmentIdArray = new String[length];
		for (int i = 0; i < length; i++) {
			departmentArray[i] = womanKSSecList.get(i).type_name;
			departmentIdArray[i] = String.valueOf(womanKSSecList.get(i).id);
		}

		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("请选择女性症状")
				.setItems(departmentArray, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tpyeTextView.setText(departmentArray[which]);
						physiqueTypeId = departmentIdArray[which];
						getWomanKSQuestion();
					}
				}).create();
		alertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// findViewInit re-reads the intent extras, clears the answer state and requests the
		// questions again; removeAllViews drops the old rows so only the new ones remain.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			findViewInit();
			linearLayout.removeAllViews();
		}
	}

	/**
	 * 
	 * @Title: onClick
	 * @Description:事件监听
	 * @param v
	 * @return: void
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		default:
			break;
		}
	}
}
