/*
 * Covers the launcher login screen. It checks the form's hints and button, and a login that starts
 * home, finishes the login screen and stores auth_id and group_id in the sp_for_all preferences.
 * It also checks that a saved session skips the form, and the toasts for empty fields, a wrong
 * password and no active network.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

	@Test
	public void launcherShowsTheLoginForm() {
		LoginActivity login = start(LoginActivity.class);
		String shown = texts(login.getWindow().getDecorView());
		assertTrue(shown, shown.contains(login.getString(R.string.text_login_uname_hint)));
		assertTrue(shown, shown.contains(login.getString(R.string.text_login_pwd_hint)));
		assertTrue(shown, shown.contains(login.getString(R.string.text_login_submit)));
	}

	@Test
	public void loginOpensHomeAndSavesTheSession() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_login_uname, "13800000001");
		type(login, R.id.et_login_pwd, "123456");
		click(login, R.id.btn_login_submit);
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		SharedPreferences sp = context().getSharedPreferences("sp_for_all", 0);
		// The stored auth_id must match a session row on the server. The user with this phone has
		// group_id "1".
		assertTrue(server.find("sessions", "auth_id", sp.getString("auth_id", "")) != null);
		assertEquals("1", sp.getString("group_id", ""));
	}

	@Test
	public void savedSessionGoesStraightToHome() throws Exception {
		loginAs("13800000001", "123456");
		// With a session already stored by loginAs, the login screen goes straight to home and
		// finishes itself.
		LoginActivity login = start(LoginActivity.class);
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginRefusesEmptyFieldsWrongPasswordAndNoNetwork() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		// The empty username is checked first, then the password. Each toast is the hint text of
		// the missing field.
		click(login, R.id.btn_login_submit);
		assertEquals(login.getString(R.string.text_login_uname_hint), toast());
		type(login, R.id.et_login_uname, "13800000001");
		// Resetting clears the recorded toasts, so each assertion reads only the toast from the
		// click just made.
		ShadowToast.reset();
		click(login, R.id.btn_login_submit);
		assertEquals(login.getString(R.string.text_login_pwd_hint), toast());

		type(login, R.id.et_login_pwd, "654321");
		ShadowToast.reset();
		click(login, R.id.btn_login_submit);
		assertEquals("用户名或密码错误", toast());
		assertFalse(login.isFinishing());

		// A null active network makes the connectivity check fail. The toast appears and no screen
		// is started.
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ShadowToast.reset();
		click(login, R.id.btn_login_submit);
		assertEquals("\u65e0\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc", toast());
		assertTrue(shadowOf(login).getNextStartedActivity() == null);
	}
}
