/*
 * Callbacks for a request's result, duplicate send, or error.
 */
package com.zh.healthapp.net;

public interface NetObserver {
	public void getResult(Request r);

	public void rePost(Request r);

	public void notifyError(int type, int code, String msg);
}
