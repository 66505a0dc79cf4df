/*
 * Drives the password-reset screen in three network steps. The get-code button asks for an SMS
 * code for the entered phone number. The submit button validates every field and checks the code
 * first. Only a passing check leads to the reset request itself. Every reply comes back through
 * getResult, which tells the steps apart by request type and chains the check into the reset. The
 * uuid returned with a new code is kept in a field and sent with both later requests. While the
 * get-code button is disabled, a one-second Timer counts it down from 60.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.CheckResetCodeAction;
import com.zh.healthapp.action.CreateResetCodeAction;
import com.zh.healthapp.action.ForgetAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.CheckCodeResponse;
import com.zh.healthapp.response.CreateCodeResponse;
import com.zh.healthapp.response.RegistResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码页面
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {

	private EditText userNameEditText, passwordEditText, codeEditText;
	private EditText passwordAgainEditText;
	private String userNameStr, passwordStr,codeStr;
	private Button getCodeButton;
	/**
	 * Replaced by the server's uuid each time a code request succeeds; CheckHttp and resetPwd both
	 * send whatever value it holds then.
	 */
	private String uuid = "";
	/**
	 * Countdown state shared by the timer task, reset to 60 when the countdown starts or ends.
	 */
	private int sec = 60;
	/** The running countdown; a new one replaces it, and it is cancelled when the screen goes. */
	private Timer countdown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		
		findViewInit();
	}

	private void findViewInit() {
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		titleTextView.setText("忘记密码");
		
		ImageView backImageView = (ImageView) findViewById(R.id.iv_all_back);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(this);
		
		userNameEditText = (EditText) findViewById(R.id.et_regist_uname);
		passwordEditText = (EditText) findViewById(R.id.et_regist_pwd);
		passwordAgainEditText = (EditText) findViewById(R.id.et_regist_pwd_again);
		codeEditText = (EditText) findViewById(R.id.et_regist_code);
		Button registButton = (Button) findViewById(R.id.btn_regist_submit);
		getCodeButton = (Button) findViewById(R.id.btn_regist_get_code);
		registButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	/**
	 * 获取手机验证码
	 */
	public void CreateHttp() {
		// userNameStr must already hold the validated phone number, and onClick fills it just
		// before calling this.
		CreateResetCodeAction action = new CreateResetCodeAction(userNameStr);
		CreateCodeResponse response = new CreateCodeResponse();
		Request request = new Request(action, response,
				3851);
		netManager.excute(request, this, this);
	}
	
	/**
	 * 验证手机验证码
	 */
	public void CheckHttp() {
		// Pairs the uuid from the last successful code request with the code the user typed, which
		// regist has just read into codeStr.
		CheckResetCodeAction action = new CheckResetCodeAction(uuid,codeStr);
		CheckCodeResponse response = new CheckCodeResponse();
		Request request = new Request(action, response,
				3852);
		netManager.excute(request, this, this);
	}
	
	/**
	 * 重置密码
	 */
	public void resetPwd() {
		// Reached only from getResult after the server accepted the code check, so the uuid and
		// code sent here are the pair that passed. A progress dialog covers the wait.
		ForgetAction action = new ForgetAction(uuid,codeStr,passwordStr);
		RegistResponse response = new RegistResponse();
		Request request = new Request(action, response,
				Const.RESET_PWD_CODE);
		netManager.excute(request, this, this);
		showProgress("正在重置密码，请稍候！");
	}

	/**
	 * 验证输入数据并校验验证码
	 */
	private void regist() {
		// Every field is read up front, so codeStr and passwordStr stay in place for CheckHttp now
		// and for resetPwd when the check reply arrives.
		userNameStr = userNameEditText.getText().toString();
		passwordStr = passwordEditText.getText().toString();
		String passwordAgainStr = passwordAgainEditText.getText().toString();
		codeStr = codeEditText.getText().toString();

		// The checks run in order and stop at the first failure, so only one toast shows. For
		// example, a valid phone with mismatched passwords reports the mismatch without looking at
		// the code.
		if (StringUtils.isEmpty(userNameStr)) {
			// 用户名为空
			showToast(R.string.text_login_uname_hint);
		}
		else if (!StringUtils.checkPhoneNumberValid(userNameStr)) {
			// 用户名不合法
			showToast("请输入有效的手机号码");
		}
		else if (StringUtils.isEmpty(passwordStr)) {
			// 密码为空
			showToast("请输入新密码");
		}
		else if (StringUtils.isEmpty(passwordAgainStr)) {
			// 确认密码为空
			showToast("请再次输入新密码");
		}
		else if (!passwordStr.equals(passwordAgainStr)) {
			// 确认密码不相等
			showToast("两次输入的新密码不一致");
		}
		else if (StringUtils.isEmpty(codeStr)) {
			// 验证码为空
			showToast(R.string.text_regist_code_hint);
		}
		else {
			// This step only checks the code; the reset itself is sent from getResult once the
			// check succeeds.
			CheckHttp();
		}
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
		
			// Success here is the string "0". The screen then closes and returns before the server
			// message would be shown.
			case Const.RESET_PWD_CODE: {
				RegistResponse response = (RegistResponse) request.getResponse();
				if("0".equals(response.code)) {
					showToast("重置密码成功");
					finish();
					return;
				}
				showToast(response.msg);
				break;
			}

			// On success the uuid is stored and the countdown starts. The server message is shown
			// either way.
			case 3851: {
				CreateCodeResponse response = (CreateCodeResponse) request.getResponse();
				if (response.code == Const.SUCCESS) {
					uuid = response.uuid;
					timerCount(getCodeButton);
				}
				showToast(response.msg);
				break;
			}
			
			// Only a passed check chains into resetPwd; a failure shows the message and leaves the
			// form as it is.
			case 3852: {
				CheckCodeResponse response = (CheckCodeResponse) request.getResponse();
				if (response.code == Const.SUCCESS) {
					resetPwd();
				} else {
					showToast(response.msg);
				}
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_regist_get_code:
				// The code request needs only the phone number, so just that field is read here,
				// with the same two checks regist makes.
				userNameStr = userNameEditText.getText().toString();
				if (StringUtils.isEmpty(userNameStr)) {
					// 用户名为空
					showToast(R.string.text_login_uname_hint);
					break;
				}
				if (!StringUtils.checkPhoneNumberValid(userNameStr)) {
					// 用户名不合法
					showToast("请输入有效的手机号码");
					break;
				}
				CreateHttp();
				break;

			case R.id.btn_regist_submit:
				regist();
				break;
	
			case R.id.iv_all_back:
				finish();
				break;
		}
	}

	/**
	 * 验证码倒计时
	 */
	public void timerCount(final Button btn) {
		// The button stays disabled until the countdown runs out, which blocks repeat code
		// requests in the meantime.
		btn.setEnabled(false);
		btn.setText("60秒后重新获取");

		// Cancelling any earlier countdown stops two timers from decrementing the shared sec at
		// once.
		if (countdown != null)
			countdown.cancel();
		sec = 60;
		Timer timer = new Timer();
		countdown = timer;
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// The Timer runs on its own thread and cannot touch views, so each tick is posted
				// to the UI thread, where sec is also changed.
				runOnUiThread(new Runnable() {
					public void run() {
						// The shown seconds run 59 down to 0. The tick after 0 drops sec to -1,
						// which restores 60, re-enables the button and stops both the timer and
						// this task; the bare cancel() resolves to TimerTask's.
						sec -= 1;
						if (sec < 0) {
							sec = 60;
							btn.setEnabled(true);
							btn.setText("获取验证码");
							timer.cancel();
							cancel();
						} else {
							btn.setText(sec + "秒后重新获取");
						}

					}
				});

			}
		};

		// The first tick comes after one second, then one every second.
		timer.schedule(task, 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so no later tick posts to the button of a destroyed screen.
		if (countdown != null)
			countdown.cancel();
	}
}
