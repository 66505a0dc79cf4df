/*
 * Reads code, msg and three physique type strings straight from "data" without checking code
 * first, so all five keys must be present or getInt and getString throw JSONException.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhysiqueTestResultResponse extends Response{

	public int code;
	public String msg;
	
	public String physiqueType;
	public String tendencyPhysiqueType;
	public String bothPhysiqueType;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		physiqueType = data.getString("physiqueType");
		tendencyPhysiqueType = data.getString("tendencyPhysiqueType");
		bothPhysiqueType = data.getString("bothPhysiqueType");
	}

}
