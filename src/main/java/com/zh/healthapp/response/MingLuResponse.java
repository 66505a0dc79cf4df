/*
 * When code equals Const.SUCCESS, parses a page of group_user_list entries into MingLuDetails.
 * jsonToObject unwraps each element's "group_user" object and passes it to getMingLuDetails, which
 * builds one object per entry. The results are appended to details, a list created at construction
 * that already holds anything appended before.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.MingLuDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MingLuResponse extends Response{

	public List<MingLuDetails> details=new ArrayList<MingLuDetails>();
	public int code;
	public String msg;
	public boolean is_end;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if(code==Const.SUCCESS){
			// is_end and group_user_list are read with get methods, so either one missing throws
			// before any entry is added.
			is_end = data.getBoolean("is_end");
			JSONArray jsonArray = data.getJSONArray("group_user_list");
			for(int i=0;i<jsonArray.length();i++){
				details.add(getMingLuDetails(jsonArray.getJSONObject(i).getJSONObject("group_user")));
			}
		}
	}
	
	/**
	 * Uses no instance state, so it can turn any group_user object into MingLuDetails. Every
	 * field, including id and state, is copied as a string, and getString throws JSONException if
	 * one is absent.
	 */
	public MingLuDetails getMingLuDetails(JSONObject jsonObject) throws JSONException {
		MingLuDetails details = new MingLuDetails();
		details.addr = jsonObject.getString("addr");
		details.landmark = jsonObject.getString("landmark");
		details.code = jsonObject.getString("code");
		details.contact_mobile = jsonObject.getString("contact_mobile");
		details.contact_name = jsonObject.getString("contact_name");
		details.create_time = jsonObject.getString("create_time");
		details.des = jsonObject.getString("des");
		details.group_name = jsonObject.getString("group_name");
		details.id = jsonObject.getString("id");
		details.state = jsonObject.getString("state");
		details.user_name = jsonObject.getString("user_name");
		details.yy_city = jsonObject.getString("yy_city");
		details.yy_district = jsonObject.getString("yy_district");
		details.yy_province = jsonObject.getString("yy_province");
		return details;
	}

}
