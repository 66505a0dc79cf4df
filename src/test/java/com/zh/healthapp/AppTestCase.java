package com.zh.healthapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.zh.healthapp.stub.StubServer;

/**
 * Test helpers: the server stand-in with a fresh seed before each test, starting screens and
 * waiting for the replies that arrive on AsyncTask threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh server before every test, so data changed by one test never reaches the next.
		server = StubServer.start();
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Logs in on the stand-in as the seed's user and stores the session as the app does. */
	protected String loginAs(String phone, String password) throws Exception {
		// Goes to the server directly, not through the login screen.
		JSONObject data = call("UserService$login",
				new JSONObject().put("username", phone).put("password", password));
		String authId = data.getString("auth_id");
		// Uses the same preference file and keys the app reads. commit writes synchronously, so
		// the next screen started sees the session.
		context().getSharedPreferences("sp_for_all", 0).edit().putString("auth_id", authId)
				.putString("group_id", data.optString("group_id")).commit();
		return authId;
	}

	/** One request to the stand-in, as the app sends it; returns the reply's data. */
	protected JSONObject call(String action, JSONObject params) throws Exception {
		// Calls the action's handler directly, without going through the app's network layer.
		return server.actions.get(action).handle(params);
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(new Intent(context(), type), type);
	}

	protected <T extends Activity> T start(Intent intent, Class<T> type) {
		// setup brings the screen up to resumed, and idling then runs whatever it posted to the
		// main looper.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller.get();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until condition holds, for at most ten seconds. */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Idles before the first check, so results already posted count. The 20 ms sleep gives
		// AsyncTask threads time to post theirs.
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			idle();
		}
	}

	/** The next screen started from activity, waiting for it when a reply has to come first. */
	protected Intent nextStarted(Activity activity) throws InterruptedException {
		// peek leaves the intent queued and get then removes it, so the next call waits for a
		// newer start.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for a toast and returns its text. */
	protected String toast() throws InterruptedException {
		// Any non-null latest toast ends the wait, so callers reset ShadowToast first to skip
		// older toasts.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Every text shown under view, in order, joined by "|". */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A hidden view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty field reports its hint instead: a text "a" followed by an empty field
			// hinted "b" gives "a|b|".
			CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (shown != null && shown.length() > 0) {
				sb.append(shown).append('|');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}
}
