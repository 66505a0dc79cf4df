/*
 * Tests the more screen reached from home grid position 8: the about, help and contact texts, and
 * binding a group code typed on a keypad. It also covers storing feedback, the version check, the
 * share board, logout, and the refusals for empty feedback and unknown codes. follow checks the
 * next started intent and builds the screen from it, so each step goes through the screen the
 * previous one opened. openMore logs in first so that the login screen moves straight to home.
 */
package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zh.healthapp.stub.StubServer;

public class MoreTest extends AppTestCase {

	/** The launcher, logged in as the seed's user, then the home grid's 更多 (position 8). */
	private MyActivity openMore() throws Exception {
		loginAs("13800000001", "123456");
		// With a session saved, the login screen starts home, and follow opens it.
		MainActivity main = follow(start(LoginActivity.class), MainActivity.class);
		((GridView) main.findViewById(R.id.gv_main)).performItemClick(null, 8, 8);
		return follow(main, MyActivity.class);
	}

	/** Starts the screen that from started, checking that it is of type. */
	private <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
		// The class of the intent must match type before start builds the screen from it.
		Intent intent = nextStarted(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(intent, type);
	}

	private SharedPreferences prefs() {
		return context().getSharedPreferences("sp_for_all", 0);
	}

	/** Taps digits on the group code screen's keypad (1-9 at positions 0-8, 0 at 10). */
	private static void press(UpdateZhuCeMaActivity a, String digits) {
		// The keypad is the fourth child of the code view. Digit c maps to position c - '1', so
		// '1' is 0 and '9' is 8, while '0' sits at 10.
		GridView keys = (GridView) ((ViewGroup) a.findViewById(R.id.psw_view)).getChildAt(3);
		for (char c : digits.toCharArray()) {
			keys.getChildAt(c == '0' ? 10 : c - '1').performClick();
		}
	}

	@Test
	public void aboutHelpAndContactShowTheirTexts() throws Exception {
		MyActivity more = openMore();
		click(more, R.id.tv_more_about);
		TextView about = (TextView) follow(more, GuanYuActivity.class).findViewById(R.id.tv_gy);
		// The about text comes from the server's about value. Help and contact use the app's
		// string resources.
		waitFor(() -> about.getText().toString().equals(server.db.optString("about")));
		click(more, R.id.tv_more_new);
		TextView help = (TextView) follow(more, GuanYuActivity.class).findViewById(R.id.tv_gy);
		assertEquals(more.getString(R.string.help), help.getText().toString());
		click(more, R.id.tv_more_contact);
		String contact = texts(follow(more, GuanYuActivity.class).getWindow().getDecorView());
		assertTrue(contact, contact.contains(more.getString(R.string.contact_us) + "|"
				+ more.getString(R.string.contact_us2)));
	}

	@Test
	public void groupCodeBindsTheUser() throws Exception {
		MyActivity more = openMore();
		click(more, R.id.tv_more_group);
		UpdateZhuCeMaActivity code = follow(more, UpdateZhuCeMaActivity.class);
		press(code, "100002");
		// Each pressed digit shows in its own box, six in all.
		assertEquals("1|0|0|0|0|2|", texts(code.findViewById(R.id.zicema_lin)));
		click(code, R.id.tijiao_img);
		// Submitting finishes the screen after the server accepts. Both the stored group_id and
		// the user's server row then read "2".
		waitFor(code::isFinishing);
		assertEquals("2", prefs().getString("group_id", ""));
		assertEquals("2", server.find("users", "id", 1).getString("group_id"));
	}

	@Test
	public void feedbackIsStored() throws Exception {
		MyActivity more = openMore();
		click(more, R.id.tv_more_feed);
		FanKuiActivity feedback = follow(more, FanKuiActivity.class);
		type(feedback, R.id.ed_content, "希望增加睡眠记录");
		click(feedback, R.id.tv_all_right);
		assertEquals("提交成功，感谢您的反馈", toast());
		JSONArray stored = server.list("suggests");
		// The newest suggest is the last entry of the array.
		assertEquals("希望增加睡眠记录", stored.getJSONObject(stored.length() - 1).getString("content"));
	}

	@Test
	public void versionRowShowsTheNewerVersionOrSaysNewest() throws Exception {
		MyActivity more = openMore();
		// The version row shows the app's own version. The dialog lists the newer server version
		// with its notes.
		assertEquals("V1.0", ((TextView) more.findViewById(R.id.tv_version)).getText().toString());
		click(more, R.id.rlayout_more_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		String shown = texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
		assertTrue(shown, shown.contains("V1.1") && shown.contains("新增健康记录，优化体质测试"));
		// Removing the second app_versions entry leaves no newer version, so the same click toasts
		// instead of opening a dialog.
		server.list("app_versions").remove(1);
		click(more, R.id.rlayout_more_update);
		assertEquals("当前已是最新版本", toast());
	}

	@Test
	public void shareOpensTheShareBoard() throws Exception {
		MyActivity more = openMore();
		click(more, R.id.tv_more_share);
		// Fetches the share service by the same descriptor, then checks which activity opened it
		// and that five platforms are configured.
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		assertSame(more, share.openedFrom);
		assertEquals(5, share.getConfig().platforms.length);
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		MyActivity more = openMore();
		// Reads the auth_id before logout, so the test can check that the server dropped that
		// session and can then reuse the id.
		String authId = prefs().getString("auth_id", "");
		click(more, R.id.end_text);
		follow(more, LoginActivity.class);
		assertEquals("", prefs().getString("auth_id", ""));
		assertNull(server.find("sessions", "auth_id", authId));
		// The old auth_id now gets code -3: the feedback screen sends the user to login.
		prefs().edit().putString("auth_id", authId).commit();
		FanKuiActivity feedback = start(FanKuiActivity.class);
		type(feedback, R.id.ed_content, "还能提交吗");
		click(feedback, R.id.tv_all_right);
		assertEquals(LoginActivity.class.getName(), nextStarted(feedback).getComponent().getClassName());
		assertEquals("", prefs().getString("auth_id", ""));
	}

	@Test
	public void feedbackStaysOpenWhenTheReplyHasNoCode() throws Exception {
		MyActivity more = openMore();
		click(more, R.id.tv_more_feed);
		FanKuiActivity feedback = follow(more, FanKuiActivity.class);
		// Saves the current handler and restores it in finally, so later tests get the normal
		// submit reply even if an assertion fails.
		StubServer.Handler submit = server.actions.get("AboutService$submitSuggest");
		// The replacement reply has a msg but no code.
		server.on("AboutService$submitSuggest", p -> new JSONObject().put("msg", "提交成功，感谢您的反馈"));
		try {
			type(feedback, R.id.ed_content, "希望增加睡眠记录");
			click(feedback, R.id.tv_all_right);
			// The progress dialog closes, yet the screen must not finish.
			waitFor(() -> !feedback.isShow());
			assertFalse(feedback.isFinishing());
		} finally {
			server.on("AboutService$submitSuggest", submit);
		}
	}

	@Test
	public void wrongInputIsRefused() throws Exception {
		MyActivity more = openMore();
		click(more, R.id.tv_more_feed);
		FanKuiActivity feedback = follow(more, FanKuiActivity.class);
		// Submitting empty feedback only toasts.
		click(feedback, R.id.tv_all_right);
		assertEquals("请输入您的意见或建议", toast());

		click(more, R.id.tv_more_group);
		UpdateZhuCeMaActivity code = follow(more, UpdateZhuCeMaActivity.class);
		// 999999 is no known code. The dialog's positive button then clears all six boxes so the
		// user can type again.
		press(code, "999999");
		click(code, R.id.tijiao_img);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("集团代码不存在，请重新输入", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", texts(code.findViewById(R.id.zicema_lin)));
		press(code, "999998");
		click(code, R.id.tijiao_img);
		// Waits for a new dialog rather than the first one. Its negative button closes the code
		// screen, and group_id stays "1".
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(code.isFinishing());
		assertEquals("1", prefs().getString("group_id", ""));
	}
}
