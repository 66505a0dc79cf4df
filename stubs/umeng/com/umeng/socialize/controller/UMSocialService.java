// Stand-in for the share SDK's share service: nothing is shared; it keeps the content and the
// screen that opened the share board.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

	public String shareContent;
	public Activity openedFrom;
	private final SocializeConfig config = new SocializeConfig();

	public void setShareContent(String content) {
		shareContent = content;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		openedFrom = activity;
	}
}
