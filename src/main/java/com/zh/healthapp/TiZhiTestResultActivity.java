/*
 * Fetches a constitution test result for the scores passed in the intent, displays the main,
 * tendency and combined types, and saves them to the user's record. onCreate sends the result
 * request, and its reply in getResult fills the screen through findViewInit. On success,
 * findViewInit also sends the save request and sets up sharing. The save reply stores the server's
 * type name and ids in Const, and the buttons lead to a retest, a subtype questionnaire or an
 * expert reading.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.zh.healthapp.action.GetPhysiqueTestResultAction;
import com.zh.healthapp.action.SavePhysiqueTestAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetPhysiqueTestResultResponse;
import com.zh.healthapp.response.SavePhysiqueTestResponse;

public class TiZhiTestResultActivity extends BaseActivity implements View.OnClickListener {
	private UMSocialService mController;
	/**
	 * Main type from the last successful result, sent to the subtype questionnaire.
	 */
	private String Name = "";
	/**
	 * Set only when the main type is "平和质"; it sends the expert button to the expert reading
	 * instead of the subtype questionnaire.
	 */
	private boolean isJieDu = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tizhi_test_result);
		getMessage();
	}

	/**
	 * Does nothing unless the code equals Const.SUCCESS, and only then are the click listeners
	 * attached, so the share action can never run before mController exists.
	 */
	private void findViewInit(GetPhysiqueTestResultResponse response) {
		if (response.code == Const.SUCCESS) {
			// Const.names first gets the result's type here; a successful save reply later
			// overwrites it with the server's type_name.
			Const.names = response.physiqueType + "";
			setMessageS(response.physiqueType + "", response.tendencyPhysiqueType, response.bothPhysiqueType);
			((TextView) findViewById(R.id.tv_all_title)).setText("体质测试");

			TextView rightTextView = (TextView) findViewById(R.id.tv_all_right);
			rightTextView.setText("分享");
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setOnClickListener(this);

			ImageView back = (ImageView) findViewById(R.id.iv_all_back);
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(this);

			Button expertButton = (Button) findViewById(R.id.btn_tizhi_test_result_expert);
			Button againButton = (Button) findViewById(R.id.btn_tizhi_test_result_again);
			expertButton.setOnClickListener(this);
			againButton.setOnClickListener(this);

			TextView name = (TextView) findViewById(R.id.tv_tizhi_test_result_type);
			name.setText(response.physiqueType);
			Name = response.physiqueType;

			TextView type = (TextView) findViewById(R.id.tv_tizhi_test_result_type2);
			// For any type other than "平和质" the second line shows the combined type; for "平和质" it
			// shows "健康".
			if (!response.physiqueType.equals("平和质")) {
				type.setText(response.bothPhysiqueType);
				expertButton.setText("亚型分析");
			} else {
				expertButton.setText("专家解读");
				type.setText("健康");
				isJieDu = true;
			}

			TextView type1 = (TextView) findViewById(R.id.tv_tizhi_test_result_type3);
			type1.setText(response.tendencyPhysiqueType);

			// The share service and its platforms are set up only after a successful result.
			mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
			mController.setShareContent("体质测试详情情分享测试");
			addPlatform();
		}
	}

	/**
	 * 获取体质测试详情
	 **/
	public void getMessage() {
		// Falls back to -1 when no gender has been stored.
		int genderId = spForAll.getInt("genderId", -1);
		GetPhysiqueTestResultAction action = new GetPhysiqueTestResultAction(getIntent().getStringExtra("scores"),
				genderId);
		GetPhysiqueTestResultResponse response = new GetPhysiqueTestResultResponse();
		Request request = new Request(action, response, Const.GET_PHYSIQUETEST_RESULT);
		netManager.excute(request, this, this);
	}

	/**
	 * Registers share handlers for WeChat chat, WeChat moments (a second handler set to circle),
	 * Sina and QQ, then sets Sina as the SSO handler on the share config.
	 */
	private void addPlatform() {

		// 添加微信、微信朋友圈平台
		String appId = "YOUR_WX_APP_ID";
		String appSecret = "YOUR_WX_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 添加新浪平台
		new SinaSsoHandler(this).addToSocialSDK();
		// 添加QQ支持, 并且设置QQ分享内容的target url
		String appId1 = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId1, appKey);
		qqSsoHandler.setTargetUrl("www.baidu.com");
		qqSsoHandler.addToSocialSDK();
		// 添加新浪SSO授权
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.btn_tizhi_test_result_again:
			// The current screen is closed so the retest replaces it.
			startActivity(new Intent(TiZhiTestResultActivity.this, TiZiCeShiActivity.class));
			finish();
			break;
		case R.id.btn_tizhi_test_result_expert:
			// The expert button opens the subtype questionnaire unless the main type was "平和质".
			if (!isJieDu) {
				startActivity(new Intent(TiZhiTestResultActivity.this, WomanKangShuaiAnswerActivity.class)
						.putExtra("physiqueType", Name).putExtra("title", "亚型测试"));
			} else {
				Intent intent = new Intent(TiZhiTestResultActivity.this, ExpertJieDuActivity.class);
				intent.putExtra("name", "0");
				startActivity(intent);
			}
			break;
		case R.id.tv_all_right:
			// Limits the share panel to these five targets before opening it.
			mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
					SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
			mController.openShare(TiZhiTestResultActivity.this, false);
			break;
		}
	}

	// 保存
	public void setMessageS(String physiqueType, String tendencyPhysiqueType, String bothPhysiqueType) {
		// Sends the three type strings with the stored auth_id to the save endpoint; the reply is
		// handled under SAVEPHYSIQUETESTS.
		String auth_id = spForAll.getString("auth_id", "");
		SavePhysiqueTestAction action = new SavePhysiqueTestAction(auth_id, physiqueType, tendencyPhysiqueType,
				bothPhysiqueType, "com.zy.main.service.mc.PhysiqueTestService$savePhysiqueTest");
		SavePhysiqueTestResponse response = new SavePhysiqueTestResponse();
		Request request = new Request(action, response, Const.SAVEPHYSIQUETESTS);
		netManager.excute(request, this, this);
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case Const.GET_PHYSIQUETEST_RESULT:
			GetPhysiqueTestResultResponse response = (GetPhysiqueTestResultResponse) r.getResponse();
			goLogin(response.code + "");
			// 体质测试详情
			findViewInit(response);
			break;
		case Const.SAVEPHYSIQUETESTS:
			SavePhysiqueTestResponse response4 = (SavePhysiqueTestResponse) r.getResponse();
			goLogin(response4.code + "");
			// Const.names and Const.ids are updated only when the save succeeds.
			if (response4.code == Const.SUCCESS) {
				Const.names = response4.type_name;
				// 体质测试保存
				Const.ids = response4.ids;
			}
			break;
		}
	}
}
