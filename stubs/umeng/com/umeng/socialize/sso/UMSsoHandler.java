// Stand-in for the share SDK's platform handler: addToSocialSDK only marks it as added.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMSsoHandler {

	public Activity activity;
	public String appId;
	public String appKey;
	public String targetUrl;
	public boolean added;

	public UMSsoHandler(Activity activity, String appId, String appKey) {
		this.activity = activity;
		this.appId = appId;
		this.appKey = appKey;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void addToSocialSDK() {
		added = true;
	}
}
