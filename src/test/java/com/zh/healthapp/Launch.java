package com.zh.healthapp;

import org.junit.Test;

/**
 * The start: runs the server stand-in and the app's launcher screen under Robolectric, and prints
 * what the screen shows. Run with: mvn test -Dtest=Launch
 */
public class Launch extends AppTestCase {

	@Test
	public void start() {
		// The launcher is the login screen. Nothing is asserted here; its texts are only printed.
		LoginActivity screen = start(LoginActivity.class);
		System.out.println("healthapp: " + screen.getClass().getSimpleName() + " shows: "
				+ texts(screen.getWindow().getDecorView()));
	}
}
