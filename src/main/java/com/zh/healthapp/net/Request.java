/*
 * Holds one network call: the Action that posts it, the Response that parses the reply, and an int
 * type. It also carries the result code and error message set once the call ends.
 */
package com.zh.healthapp.net;

public class Request {

	private String errorMsg = "";
	private Action action;
	private Response response;//响应类对象
	private int code;
	public String url;
	
	/**
	 * NetManager keys its in-flight map on this value, so a second request with an equal type goes
	 * to rePost instead of running.
	 */
	private int type;

	public Request() {

	}
	
	public Request(Action action, Response response, int requestType) {
		this.action = action;
		this.response = response;
		this.type = requestType;
	}

	public void setErrorMsg(String msg) {
		errorMsg = msg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public Response getResponse() {
		return response;
	}

	public Action getAction() {
		return action;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return response.toString();
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setType(int type) {
		this.type = type;
	}
}
