// Stand-in for the share SDK's list of share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * The SDK's enum has more platforms than these five.
	 */
	WEIXIN, WEIXIN_CIRCLE, QZONE, QQ, SINA
}
