package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends AppTestCase {

	@Test
	public void launcherShowsTheLoginForm() {
		LoginActivity login = start(LoginActivity.class);
		String shown = texts(login.getWindow().getDecorView());
		assertTrue(shown, shown.contains(login.getString(R.string.text_login_uname_hint)));
		assertTrue(shown, shown.contains(login.getString(R.string.text_login_pwd_hint)));
		assertTrue(shown, shown.contains(login.getString(R.string.text_login_submit)));
	}
}
