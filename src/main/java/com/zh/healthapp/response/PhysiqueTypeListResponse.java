/*
 * Builds the list of physique types for selection. jsonToObject always starts the list with a
 * fixed entry whose id is -1, then on Const.SUCCESS appends one PhysiqueTypeData per
 * "physiqueType_list" element, each read from that element's nested "physiqueType" object.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.PhysiqueTypeData;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueTypeListResponse  extends Response{

	
	public List<PhysiqueTypeData> list;
	public int code;
	@Override
	protected void jsonToObject() throws JSONException {
		list = new ArrayList<PhysiqueTypeData>();
		JSONObject  object = reposonJson.getJSONObject("data");
		
		// The -1 id marks the fixed leading entry, so index 0 of list exists even when code is not
		// success or the array is empty.
		PhysiqueTypeData datas = new PhysiqueTypeData();
		datas.create_time="";
		datas.id=-1;
		datas.des="";
		datas.type_name="全部";
		
		list.add(datas);
		
		code = object.getInt("code");
		if(code==Const.SUCCESS){
			JSONArray array = object.getJSONArray("physiqueType_list");
			for(int x=0;x<array.length();x++){
				JSONObject ob = array.getJSONObject(x).getJSONObject("physiqueType");
				
				PhysiqueTypeData data = new PhysiqueTypeData();
				
				data.create_time = ob.getString("create_time");
				data.id= ob.getInt("id");
				data.des = ob.getString("des");
				data.type_name = ob.getString("type_name");
				
				list.add(data);
				
			}
		}
		
	}
	
}
