// Stand-in for the share SDK's WeChat handler; toCircle picks WeChat Moments.
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	public boolean toCircle;

	public UMWXHandler(Activity activity, String appId, String appSecret) {
		super(activity, appId, appSecret);
	}

	public void setToCircle(boolean circle) {
		toCircle = circle;
	}
}
