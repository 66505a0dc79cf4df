/*
 * Base for reply parsers. setResult keeps the raw text. setOnlyReposon stores the parsed JSON
 * before calling the subclass's jsonToObject, which can therefore read reposonJson, and it logs
 * any JSONException instead of throwing it.
 */
package com.zh.healthapp.net;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Response {
	protected String result;
	public JSONObject reposonJson;
	protected String tag = getClass().getSimpleName();

	public void setResult(String result) {
		this.result = result;
	}

	protected abstract void jsonToObject() throws JSONException;

	public void setOnlyReposon(JSONObject jsonObj) {
		this.reposonJson = jsonObj;
		try {
			jsonToObject();
		} catch (JSONException e) {
			Log.e(tag, e.getMessage());
		}
	}

	public JSONObject getJSONObject() {
		return reposonJson;

	}

	
}
