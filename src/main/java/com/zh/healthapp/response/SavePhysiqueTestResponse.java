/*
 * Parses a physique test save reply into the main type name and a comma-joined string of secondary
 * type ids. On Const.SUCCESS it reads type_name from "mainPhysiqueType" and, when
 * "bothPhysiqueType" is present, joins the id of each element.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavePhysiqueTestResponse extends Response{

	public int code;
	public String type_name;
	public String ids="";
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = getJSONObject().getJSONObject("data");
		code = object.getInt("code");
		if(code==Const.SUCCESS){
			JSONObject ob = object.getJSONObject("mainPhysiqueType");
			type_name = ob.getString("type_name");
			if(object.has("bothPhysiqueType")){
				JSONArray array = object.getJSONArray("bothPhysiqueType");
				for(int x=0;x<array.length();x++){
					JSONObject obs = array.getJSONObject(x);
					// A one-element array sets ids to that id; otherwise the first id starts the
					// string and later ones follow a comma, so ids 3, 7, 9 give "3,7,9".
					if(array.length()==1){
						ids=obs.getString("id");
					}else{
						if(x==0){
							ids = obs.getString("id");
						}else{
							ids += ","+obs.getString("id");
						}
					}
				}
			}
		}
	}

	public String getName(String type_name){
		// Maps the literal text "null" to an empty string; any other input, an empty one included,
		// is returned unchanged.
		if(type_name.equals("null")) return "";
		else return type_name;
	}
}
