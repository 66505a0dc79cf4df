/*
 * Shows the result of a subtype test or a women's anti-aging test, choosing one of three server
 * requests from the "flag" intent extra: "yaxing" sends the "result" extra with the stored
 * auth_id, "jilu" fetches the saved record for auth_id alone, and any other flag sends "result"
 * alone. Each request goes through netManager, and getResult receives the completed Request and
 * dispatches on its type to fill the same four text views and to store the returned id in
 * mainPhysiqueSubType. onClick then uses that id to open the expert reading screen, or restarts
 * the test flow at sex selection.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.GetWomanKSResultAction;
import com.zh.healthapp.action.PhysiqueSubResultAction;
import com.zh.healthapp.action.YaXingTestResultAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.GetWomanKSResultResponse;
import com.zh.healthapp.response.PhysiqueSubResultResponse;
import com.zh.healthapp.response.YaXingTestResultResponse;

/**
 * 亚型测试结果界面
 */
public class YaXingTestResultActivity extends BaseActivity implements View.OnClickListener {
	private Button	againButton;
	/**
	 * mainPhysiqueSubType stays null until a successful response sets it, and the expert button
	 * relies on that null check; flag is kept so it can be forwarded to the expert screen.
	 */
	private String	mainPhysiqueSubType, flag;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaxing_test_result);
		findViewInit();
	}

	private void findViewInit() {
		againButton = (Button) findViewById(R.id.btn_yaxing_test_result_again);
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		TextView typeTextView = (TextView) findViewById(R.id.tv_yaxing_test_result_title);
		// A missing extra gives null, and comparing from the string literal side means null simply
		// falls through to the women's anti-aging branch instead of throwing.
		flag = getIntent().getStringExtra("flag");
		// Each branch sets both titles and starts exactly one request, whose type constant later
		// selects the matching case in getResult.
		if ("yaxing".equals(flag)) {
			titleTextView.setText("亚型分析");
			typeTextView.setText("亚型分析");
			getPhysiqueSubResult();
		} else if ("jilu".equals(flag)) {
			titleTextView.setText("亚型分析");
			typeTextView.setText("亚型分析");
			getMessage();
		} else {
			titleTextView.setText("女性抗衰");
			typeTextView.setText("女性抗衰");
			getYaXingResult();
		}
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		Button expertButton = (Button) findViewById(R.id.btn_yaxing_test_result_expert);
		expertButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
	}

	/**
	 * 获取测试结果
	 */
	private void getYaXingResult() {
		// The raw "result" extra is passed on as is, so it is null when the caller did not supply
		// it.
		GetWomanKSResultAction action = new GetWomanKSResultAction(getIntent()
				.getStringExtra("result"));
		GetWomanKSResultResponse response = new GetWomanKSResultResponse();
		Request request = new Request(action, response, Const.GET_WOMAN_KS_RESULT);
		netManager.excute(request, this, YaXingTestResultActivity.this);
		showProgress("正在获取测试结果，请稍候！");
	}

	private void getPhysiqueSubResult() {
		// With no stored auth_id the request is still sent, carrying an empty string.
		String auth_id = spForAll.getString("auth_id", "");
		PhysiqueSubResultAction action = new PhysiqueSubResultAction(auth_id, getIntent()
				.getStringExtra("result"));
		PhysiqueSubResultResponse response = new PhysiqueSubResultResponse();
		Request request = new Request(action, response, Const.GETPHYSIQUESUBRESULTS);
		netManager.excute(request, this, YaXingTestResultActivity.this);
		showProgress("正在获取测试结果，请稍候！");
	}

	void getMessage() {
		String auth_id = spForAll.getString("auth_id", "");
		YaXingTestResultAction action = new YaXingTestResultAction(auth_id);
		YaXingTestResultResponse response = new YaXingTestResultResponse();
		Request request = new Request(action, response, Const.HEALTHRECORD);
		netManager.excute(request, this, YaXingTestResultActivity.this);
		showProgress("正在获取测试结果，请稍候！");
	}

	/**
	 * Only a success code updates the views; the request type fixed when the Request was built
	 * decides which response class is cast and which fields are read.
	 */
	@Override public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
			case Const.GETPHYSIQUESUBRESULTS:
				PhysiqueSubResultResponse response = (PhysiqueSubResultResponse) request
						.getResponse();
				// goLogin receives the code as text for every response, before the success check.
				goLogin(response.code + "");
				if (response.code == Const.SUCCESS) {
					// Storing the id here is what enables the expert button; a failed response
					// leaves any earlier value in place.
					mainPhysiqueSubType = response.data.id;
					TextView final2TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final2);
					TextView finalTextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final);
					TextView final3TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final3);
					TextView final4TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final4);

					// An empty concept shows the "no related symptoms" placeholder; both result
					// views and both detail views receive identical text.
					finalTextView.setText("您的分析结果："
							+ (StringUtils.isEmpty(response.data.concept) ? "没有相关症状"
									: response.data.concept));
					final2TextView.setText("您的分析结果："
							+ (StringUtils.isEmpty(response.data.concept) ? "没有相关症状"
							: response.data.concept));
					final3TextView.setText(response.data.main_performance);
					final4TextView.setText(response.data.main_performance);
				}
				break;
			case Const.HEALTHRECORD:
				YaXingTestResultResponse response2 = (YaXingTestResultResponse) request
						.getResponse();
				goLogin(response2.code + "");
				if (response2.code == Const.SUCCESS) {
					mainPhysiqueSubType = response2.data.id;
					TextView final2TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final2);
					TextView finalTextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final);
					TextView final3TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final3);
					TextView final4TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final4);
					// Only the two concept lines are inside the try, so if they throw the trace is
					// printed and the main_performance lines below still run.
					try {
						finalTextView.setText("您的分析结果："
								+ (StringUtils.isEmpty(response2.data.concept) ? "没有相关症状"
								: response2.data.concept));
						final2TextView.setText("您的分析结果："
								+ (StringUtils.isEmpty(response2.data.concept) ? "没有相关症状"
								: response2.data.concept));
					} catch (Exception e) {
						e.printStackTrace();
					}
					final3TextView.setText(response2.data.main_performance);
					final4TextView.setText(response2.data.main_performance);
				} else {
					// Of the three cases, only the saved-record request shows the server message
					// on failure; the other two stay silent.
					showToast(response2.msg);
				}
				break;
			case Const.GET_WOMAN_KS_RESULT:
				GetWomanKSResultResponse response3 = (GetWomanKSResultResponse) request
						.getResponse();
				goLogin(response3.code + "");
				if (response3.code == Const.SUCCESS) {
					mainPhysiqueSubType = response3.data.id;
					TextView final2TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final2);
					TextView finalTextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final);
					TextView final3TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final3);
					TextView final4TextView = (TextView) findViewById(R.id.tv_yaxing_test_result_final4);

					// The women's result reads disease_name and how_to_do instead of concept and
					// main_performance.
					finalTextView.setText("您的分析结果："
							+ (StringUtils.isEmpty(response3.data.disease_name) ? "没有相关症状"
							: response3.data.disease_name));
					final2TextView.setText("您的分析结果："
							+ (StringUtils.isEmpty(response3.data.disease_name) ? "没有相关症状"
							: response3.data.disease_name));
					final3TextView.setText(response3.data.how_to_do);
					final4TextView.setText(response3.data.how_to_do);
				}
				break;
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_yaxing_test_result_expert:
				// Null means no successful response has arrived yet, so a toast is shown instead
				// of opening the expert screen.
				if (mainPhysiqueSubType != null) {
					Intent intent = new Intent(this, ExpertJieDuActivity.class);
					intent.putExtra("name", mainPhysiqueSubType + "");
					intent.putExtra("flag", flag);
					startActivity(intent);
				} else {
					showToast("您还没有参与体质测试");
				}
				break;
			case R.id.btn_yaxing_test_result_again:
				// finish() removes this result screen, so going back from the restarted flow does
				// not return here.
				startActivity(new Intent(this, SelectSexActivity.class));
				finish();
				break;
			case R.id.iv_all_back:
				finish();
				break;
			default:
				break;
		}
	}
}
