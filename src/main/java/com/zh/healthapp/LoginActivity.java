/*
 * Checks for a saved auth_id before any layout is set; if there is none, it builds the login form.
 * login checks both fields and sends them. On code "0", getResult writes the returned auth_id and
 * group_id into the shared preferences and then opens MainActivity. The static instance is set on
 * every create and cleared in onDestroy only if it still points at this object.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.LoginAction;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.LoginResponse;

/**
 * The launcher. A stored auth_id goes straight on to MainActivity; otherwise the user logs in
 * with phone and password, or goes on to register or reset the password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/** Set while the login screen exists; RegistActivity finishes it after registering. */
	public static LoginActivity instance;

	private EditText userNameEditText, passwordEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set even on the early-exit path, so instance refers to this activity until its onDestroy
		// runs.
		instance = this;
		if (!StringUtils.isEmpty(spForAll.getString("auth_id", ""))) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			// The return skips setContentView and findViewInit, so no views are looked up for a
			// screen that is already finishing.
			return;
		}
		setContentView(R.layout.activity_login);
		findViewInit();
	}

	private void findViewInit() {
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		titleTextView.setText("登录");
		TextView rightTextView = (TextView) findViewById(R.id.tv_all_right);
		rightTextView.setText("注册");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.GONE);

		userNameEditText = (EditText) findViewById(R.id.et_login_uname);
		passwordEditText = (EditText) findViewById(R.id.et_login_pwd);
		findViewById(R.id.btn_login_submit).setOnClickListener(this);
		findViewById(R.id.tv_login_forget).setOnClickListener(this);
	}

	private void login() {
		String userNameStr = userNameEditText.getText().toString();
		String passwordStr = passwordEditText.getText().toString();
		// The username is checked first, so when both fields are empty only the username hint
		// appears.
		if (StringUtils.isEmpty(userNameStr)) {
			showToast(R.string.text_login_uname_hint);
		} else if (StringUtils.isEmpty(passwordStr)) {
			showToast(R.string.text_login_pwd_hint);
		} else {
			LoginAction action = new LoginAction(userNameStr, passwordStr);
			LoginResponse response = new LoginResponse();
			// getResult switches on this request type, so both places must use the same number
			// 3801.
			Request request = new Request(action, response, 3801);
			netManager.excute(request, this, this);
			showProgress("正在登录，请稍候！");
		}
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case 3801: {
			LoginResponse response = (LoginResponse) request.getResponse();
			// There is no goLogin call here, unlike the other screens. A failure only shows the
			// server's message.
			if ("0".equals(response.code)) {
				edForAll = spForAll.edit();
				// Each put is committed on its own, so auth_id is already saved before group_id is
				// written.
				edForAll.putString("auth_id", response.auth_id).commit();
				edForAll.putString("group_id", response.group_id).commit();
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				showToast(response.msg);
			}
		}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_all_right:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		case R.id.tv_login_forget:
			startActivity(new Intent(this, ForgetActivity.class));
			break;
		case R.id.btn_login_submit:
			login();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Checked before clearing, because a later LoginActivity may already have replaced
		// instance.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
