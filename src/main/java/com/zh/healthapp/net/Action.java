/*
 * Base for service requests. A subclass names its service through getAddress and fills objectJson,
 * and postToService hands that JSON to HttpEngine.doJsonPost at BASE_URL followed by the address.
 * It returns whatever string doJsonPost returns.
 */
package com.zh.healthapp.net;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class Action {

	/** The service's address; the system property healthapp.base_url points it elsewhere. */
	public static final String BASE_URL = System.getProperty("healthapp.base_url", "http://203.0.113.10/ServiceServlet");
	/**
	 * Unlike BASE_URL, BASE is fixed and ignores the healthapp.base_url property.
	 */
	public static final String BASE = "http://203.0.113.10/ServiceServlet";
	public static final String IMG_BASE = "http://203.0.113.10";
    public List<HttpEngine.KeyValue> keyValue = new ArrayList<HttpEngine.KeyValue>();
    public JSONObject objectJson = new JSONObject();
    /**
     * Holds the runtime subclass's simple name, so a subclass named LoginAction gets
     * "LoginAction".
     */
    protected final String tag = this.getClass().getSimpleName();
    public String cookie = null;
    public String type = "POST";

    /*
     * 获取Service名称
     */
    public abstract String getAddress();

    /**
     * objectJson is serialised at call time, so its fields must be put before this call. The URL
     * is plain concatenation with no separator added between BASE_URL and getAddress().
     */
    public String postToService() {
    	return HttpEngine.doJsonPost(BASE_URL + getAddress(), objectJson.toString());
    }
}
