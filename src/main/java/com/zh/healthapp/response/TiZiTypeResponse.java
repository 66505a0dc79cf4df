/*
 * Parses physique types into a list of id and name pairs. jsonToObject reads code and msg, always
 * creates a fresh list, and fills it from each "physiqueType_list" element's nested "physiqueType"
 * object only on Const.SUCCESS.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TiZiTypeResponse extends Response {

	private TiZiTypeData data;
	public int code;
	public String msg;
	
	public List<TiZiTypeData> list;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		msg = object.getString("msg");
		// Created before the success check, so list is empty rather than null when code signals
		// failure.
		list = new ArrayList<TiZiTypeData>();
		if(code==Const.SUCCESS){
			JSONArray array = object.getJSONArray("physiqueType_list");
			
			for(int x=0;x<array.length();x++){
				JSONObject ob = array.getJSONObject(x).getJSONObject("physiqueType");
				data = new TiZiTypeData();
				data.id = ob.getInt("id");
				data.type_name = ob.getString("type_name");
				list.add(data);
			}
		}
	}
	
	public class TiZiTypeData{
		public int id;
		public String type_name;
	}

}
