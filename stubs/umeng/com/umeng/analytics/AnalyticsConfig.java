// Stand-in for the analytics SDK's AnalyticsConfig: it only keeps what it is given.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static boolean encrypt;

	public static void enableEncrypt(boolean enable) {
		encrypt = enable;
	}
}
