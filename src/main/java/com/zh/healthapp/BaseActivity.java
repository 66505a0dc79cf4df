/*
 * Base screen class for the app. In onCreate each instance registers itself with KillAll, takes
 * the shared NetManager, builds one reusable progress dialog and opens the "sp_for_all"
 * preferences. As the NetObserver for requests, it closes that dialog on every result, error or
 * re-post callback, and subclasses that override getResult call super first to get this. onResume
 * and onPause report page start, page end and session time to MobclickAgent under the activity's
 * local class name. goLogin clears the stored auth_id and opens LoginActivity when a response code
 * is "-3".
 */
package com.zh.healthapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.zh.healthapp.model.KillAll;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.NetManager;
import com.zh.healthapp.net.NetObserver;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.view.MyProgressDialog;

public class BaseActivity extends Activity implements NetObserver {

	public NetManager netManager;
	public Toast toast;
	public SharedPreferences spForAll;
	public SharedPreferences.Editor edForAll;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KillAll.addActivity(this);
		netManager = NetManager.getManager();
		myProgressDialog = new MyProgressDialog(this);
		myProgressDialog.setMyCancelable(true);
		myProgressDialog.setMyTouchOutside(false);
		// Every subclass reads "auth_id" from this same file.
		spForAll = getSharedPreferences("sp_for_all", Context.MODE_PRIVATE);
		
		MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(true);
        // Set here, before onResume reads it, so the page-start and page-end calls pass the same
        // name.
        mPageName = getLocalClassName();
	}

	public void showProgress(String msg) {
		myProgressDialog.setMyMessage(msg);
		myProgressDialog.myShow();
	}

	public void showProgress(int stringid) {
		myProgressDialog.setMyMessage(getString(stringid));
		myProgressDialog.myShow();
	}

	public void setMessage(String msg) {
		myProgressDialog.setMyMessage(msg);
	}

	/**
	 * Guarded by isShow, so calling this when the dialog is already closed does nothing.
	 */
	public void dismissProgress() {
		if (isShow()) {
			myProgressDialog.mydismiss();
		}
	}

	public boolean isShow() {
		return myProgressDialog.isShowing();
	}

	@Override
	public void getResult(Request r) {
		if (isShow()) {
			dismissProgress();
		}
	}

	@Override
	public void notifyError(int type, int pos, String errMsg) {
		if (isShow()) {
			dismissProgress();
		}
		// Only NO_NETWORK shows a toast. Every other error just closes the dialog.
		switch (pos) {
		case Const.NO_NETWORK:
			showToast("\u65e0\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc");
			break;

		default:
			break;
		}
	}

	@Override
	public void rePost(Request r) {
		if (isShow()) {
			dismissProgress();
		}
	}

	/**
	 * One Toast is reused: the first call creates it and later calls only swap its text, so a new
	 * message replaces the text of the one already shown.
	 */
	public void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	public void showToast(int id) {
		if (toast == null) {
			toast = Toast.makeText(this, id, Toast.LENGTH_SHORT);
		} else {
			toast.setText(id);
		}
		toast.show();
	}
	
    private String mPageName;
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart(mPageName); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(mPageName);
	    MobclickAgent.onPause(this);
	}
	/**
	 * Only code "-3" acts. The activity finishes, auth_id is overwritten with an empty string
	 * through commit, which writes synchronously, and then the login screen starts. Callers still
	 * run their own code checks after this returns.
	 */
	public void goLogin(String code){
		if("-3".equals(code)){
			finish();
			edForAll = spForAll.edit();
			edForAll.putString("auth_id", "").commit();
			startActivity(new Intent(this,LoginActivity.class));
		}
		
	}
}
