// Stand-in for the analytics SDK's MobclickAgent: no analytics are sent; it only keeps what it is given.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static boolean activityDurationTrack = true;
	public static String currentPage;
	public static Context resumed;

	public static void openActivityDurationTrack(boolean open) {
		activityDurationTrack = open;
	}

	/**
	 * Empty here; the SDK fetches online parameters.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String page) {
		currentPage = page;
	}

	public static void onPageEnd(String page) {
		currentPage = null;
	}

	public static void onResume(Context context) {
		resumed = context;
	}

	public static void onPause(Context context) {
		resumed = null;
	}
}
