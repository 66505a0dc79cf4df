/*
 * The "More" screen. Its entries open other screens, check for a newer version, open the share
 * panel or log out. The installed versionCode is read once in initView and compared in getResult
 * with the server's version_code. A successful logout reply clears the stored auth_id, finishes
 * every activity in KillAll.activities and starts LoginActivity. The share controller is created
 * and given its text in initView, and its platforms are set each time the share entry is tapped.
 */
package com.zh.healthapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zh.healthapp.action.EndAction;
import com.zh.healthapp.action.LatestVersionAction;
import com.zh.healthapp.model.KillAll;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.EndResponse;
import com.zh.healthapp.response.LatestVersionResponse;

/**
 * 更多页面: 关于我们、新手帮助、联系我们、集团代码、意见反馈、版本更新、分享和退出登录
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {
	private UMSocialService mController;
	/**
	 * Stays 0 if the package lookup fails, so any positive server version then counts as newer.
	 */
	private int versionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_all_title)).setText("更多");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		findViewById(R.id.tv_more_about).setOnClickListener(this);
		findViewById(R.id.tv_more_new).setOnClickListener(this);
		findViewById(R.id.tv_more_contact).setOnClickListener(this);
		findViewById(R.id.tv_more_group).setOnClickListener(this);
		findViewById(R.id.tv_more_feed).setOnClickListener(this);
		findViewById(R.id.rlayout_more_update).setOnClickListener(this);
		findViewById(R.id.tv_more_share).setOnClickListener(this);
		findViewById(R.id.end_text).setOnClickListener(this);

		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
			((TextView) findViewById(R.id.tv_version)).setText("V" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		mController.setShareContent("健康管家，您身边的中医养生顾问");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.tv_more_about:
			// The three GuanYuActivity entries differ only in their "flag" extra: "about", "help"
			// or "contact".
			startActivity(new Intent(this, GuanYuActivity.class).putExtra("flag", "about"));
			break;
		case R.id.tv_more_new:
			startActivity(new Intent(this, GuanYuActivity.class).putExtra("flag", "help"));
			break;
		case R.id.tv_more_contact:
			startActivity(new Intent(this, GuanYuActivity.class).putExtra("flag", "contact"));
			break;
		case R.id.tv_more_group:
			startActivity(new Intent(this, UpdateZhuCeMaActivity.class));
			break;
		case R.id.tv_more_feed:
			startActivity(new Intent(this, FanKuiActivity.class));
			break;
		case R.id.rlayout_more_update:
			getLatestVersion();
			break;
		case R.id.tv_more_share:
			// The platform list is set on every tap, just before the panel opens, rather than once
			// in initView.
			mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
					SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
			mController.openShare(this, false);
			break;
		case R.id.end_text:
			end();
			break;
		}
	}

	/**
	 * 检查新版本
	 */
	private void getLatestVersion() {
		Request request = new Request(new LatestVersionAction(), new LatestVersionResponse(), 3857);
		netManager.excute(request, this, this);
		showProgress("正在检查新版本，请稍候！");
	}

	/**
	 * 退出登录
	 */
	private void end() {
		String auth_id = spForAll.getString("auth_id", "");
		Request request = new Request(new EndAction(auth_id), new EndResponse(), 3860);
		netManager.excute(request, this, this);
		showProgress("正在退出，请稍候！");
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case 3857: {
			LatestVersionResponse response = (LatestVersionResponse) request.getResponse();
			// This reply's code is numeric and is turned into a string for goLogin, as in the
			// logout case below.
			goLogin(response.code + "");
			// A non-zero code shows the message and skips the version comparison.
			if (response.code != 0) {
				showToast(response.msg);
			} else if (response.version_code > versionCode) {
				new AlertDialog.Builder(this).setTitle("发现新版本 V" + response.version_name)
						.setMessage(response.description).setPositiveButton("确定", null).create().show();
			} else {
				showToast("当前已是最新版本");
			}
			break;
		}
		case 3860: {
			EndResponse response = (EndResponse) request.getResponse();
			goLogin(response.code + "");
			if (response.code == Const.SUCCESS) {
				edForAll = spForAll.edit();
				// auth_id is overwritten with an empty string rather than removed from the
				// preferences.
				edForAll.putString("auth_id", "").commit();
				// 关闭所有页面, 回到登录页
				for (Activity activity : KillAll.activities) {
					activity.finish();
				}
				// LoginActivity is started after the loop has finished the listed activities,
				// including this one.
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				showToast(response.msg);
			}
			break;
		}
		}
	}
}
