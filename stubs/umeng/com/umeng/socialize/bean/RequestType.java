// Stand-in for the share SDK's RequestType.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
