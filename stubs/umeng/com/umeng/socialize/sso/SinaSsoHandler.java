// Stand-in for the share SDK's Sina handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		this(null);
	}

	public SinaSsoHandler(Activity activity) {
		super(activity, null, null);
	}
}
