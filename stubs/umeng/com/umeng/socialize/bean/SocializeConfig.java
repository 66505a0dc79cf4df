// Stand-in for the share SDK's configuration: it only keeps the platforms and SSO handler it is given.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	public UMSsoHandler ssoHandler;

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandler = handler;
	}
}
