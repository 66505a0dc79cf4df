package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {

	/** The last code the SMS gateway stand-in sent to phone, as the user reads it on the phone. */
	private String sms(String phone) throws Exception {
		// Scans newest first, so a repeated request yields the latest code. Returns "" when
		// nothing was sent to this phone.
		JSONArray sent = server.list("sms_codes");
		for (int i = sent.length() - 1; i >= 0; i--) {
			if (sent.getJSONObject(i).getString("phone").equals(phone)) {
				return sent.getJSONObject(i).getString("code");
			}
		}
		return "";
	}

	/** Clicks id and returns the toast that follows. */
	private String clickForToast(Activity a, int id) throws InterruptedException {
		// Reset first, so that toast() waits for this click's toast and not an earlier one.
		ShadowToast.reset();
		click(a, id);
		return toast();
	}

	private RegistActivity openRegist(LoginActivity login) throws InterruptedException {
		// The top-right text of the login screen opens registration.
		click(login, R.id.tv_all_right);
		return start(nextStarted(login), RegistActivity.class);
	}

	private static void fill(Activity a, String phone, String pwd, String pwdAgain, String sms) {
		type(a, R.id.et_regist_uname, phone);
		type(a, R.id.et_regist_pwd, pwd);
		type(a, R.id.et_regist_pwd_again, pwdAgain);
		type(a, R.id.et_regist_code, sms);
	}

	@Test
	public void registerWithStoreCodeOpensHome() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		RegistActivity regist = openRegist(login);
		type(regist, R.id.et_regist_uname, "13800000009");
		// Sending a code disables the button and starts a 60-second countdown.
		assertEquals("验证码已发送", clickForToast(regist, R.id.btn_regist_get_code));
		Button getCode = (Button) regist.findViewById(R.id.btn_regist_get_code);
		assertFalse(getCode.isEnabled());
		assertEquals("60秒后重新获取", getCode.getText().toString());

		fill(regist, "13800000009", "abc123", "abc123", sms("13800000009"));
		// 100002 is a partner store's code in the seed. Registering with it stores that store's
		// group_id, 2, both on the device and on the server.
		type(regist, R.id.et_regist_codes, "100002");
		click(regist, R.id.btn_regist_submit);
		assertEquals(MainActivity.class.getName(), nextStarted(regist).getComponent().getClassName());
		// Both registration and login close, so the back key cannot return to them.
		assertTrue(regist.isFinishing());
		assertTrue(login.isFinishing());
		SharedPreferences sp = context().getSharedPreferences("sp_for_all", 0);
		assertEquals("2", sp.getString("group_id", ""));
		assertEquals("2", server.find("users", "username", "13800000009").getString("group_id"));
	}

	@Test
	public void registerRefusesBadInputAndShowsTheServersMessages() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		RegistActivity regist = openRegist(login);
		// A seven-digit number is refused before any code is sent.
		type(regist, R.id.et_regist_uname, "1380000");
		assertEquals("请输入有效的手机号码", clickForToast(regist, R.id.btn_regist_get_code));
		fill(regist, "13800000009", "abc123", "abc124", "1234");
		type(regist, R.id.et_regist_codes, "100002");
		// Local checks come first: matching passwords, then the store code length. A five-digit
		// code is refused here, while an unknown six-digit one is refused by the server.
		assertEquals("两次输入的登录密码不一致", clickForToast(regist, R.id.btn_regist_submit));
		fill(regist, "13800000009", "abc123", "abc123", "1234");
		type(regist, R.id.et_regist_codes, "10000");
		assertEquals("请输入有效的注册码", clickForToast(regist, R.id.btn_regist_submit));

		clickForToast(regist, R.id.btn_regist_get_code);
		String code = sms("13800000009");
		// Picks a wrong code that can never equal the real one.
		fill(regist, "13800000009", "abc123", "abc123", code.equals("0000") ? "1111" : "0000");
		type(regist, R.id.et_regist_codes, "100002");
		assertEquals("验证码错误", clickForToast(regist, R.id.btn_regist_submit));
		type(regist, R.id.et_regist_code, code);
		type(regist, R.id.et_regist_codes, "999999");
		assertEquals("注册码无效", clickForToast(regist, R.id.btn_regist_submit));

		// None of the refusals leaves the screen.
		assertTrue(shadowOf(regist).getNextStartedActivity() == null);

		RegistActivity again = openRegist(login);
		// 13800000001 is the seed's registered user, so registering it again is refused.
		type(again, R.id.et_regist_uname, "13800000001");
		clickForToast(again, R.id.btn_regist_get_code);
		fill(again, "13800000001", "abc123", "abc123", sms("13800000001"));
		type(again, R.id.et_regist_codes, "100002");
		assertEquals("该手机号已注册", clickForToast(again, R.id.btn_regist_submit));
	}

	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_login_forget);
		ForgetActivity forget = start(nextStarted(login), ForgetActivity.class);
		type(forget, R.id.et_regist_uname, "13800000002");
		// Reset only sends codes to registered numbers, the reverse of registration.
		assertEquals("该手机号未注册", clickForToast(forget, R.id.btn_regist_get_code));
		type(forget, R.id.et_regist_uname, "13800000001");
		assertEquals("验证码已发送", clickForToast(forget, R.id.btn_regist_get_code));
		fill(forget, "13800000001", "newpwd", "newpwd", sms("13800000001").equals("0000") ? "1111" : "0000");
		assertEquals("验证码错误", clickForToast(forget, R.id.btn_regist_submit));
		type(forget, R.id.et_regist_code, sms("13800000001"));
		assertEquals("重置密码成功", clickForToast(forget, R.id.btn_regist_submit));
		assertTrue(forget.isFinishing());

		// After the reset, the old password 123456 no longer works.
		type(login, R.id.et_login_uname, "13800000001");
		type(login, R.id.et_login_pwd, "123456");
		assertEquals("用户名或密码错误", clickForToast(login, R.id.btn_login_submit));
		type(login, R.id.et_login_pwd, "newpwd");
		click(login, R.id.btn_login_submit);
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void expiredSessionGoesBackToLogin() throws Exception {
		String authId = loginAs("13800000001", "123456");
		// Logging out on the server leaves the stored auth_id stale on the device.
		call("UserService$logout", new JSONObject().put("auth_id", authId));
		MainActivity home = start(MainActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gv_main);
		// The first grid entry leads to SelectSexActivity, whose request meets the stale session.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		SelectSexActivity sex = start(nextStarted(home), SelectSexActivity.class);
		click(sex, R.id.btn_init_man);
		assertEquals(LoginActivity.class.getName(), nextStarted(sex).getComponent().getClassName());
		assertTrue(sex.isFinishing());
		// The session key is emptied, not removed, so the lookup returns "" rather than the null
		// default.
		assertEquals("", context().getSharedPreferences("sp_for_all", 0).getString("auth_id", null));
	}
}
