/*
 * Parses a page of questionnaire questions, each with its scored answers. On Const.SUCCESS
 * jsonToObject reads is_end and walks "physiqueQuestion_list", building one TiZiPhyData from each
 * element's nested "physiqueQuestion" object and filling its list with one TiZiPhysData per entry
 * of "answers".
 */
package com.zh.healthapp.response;

import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TiZiPhyResopnse extends Response {

	/**
	 * Created once and only appended to, so a second jsonToObject call on the same instance adds
	 * its questions after the earlier ones.
	 */
	public List<TiZiPhyData> list = new ArrayList<TiZiPhyData>();
	public int code;
	public String msg;
	private TiZiPhyData data;
	public boolean is_end;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject  object = reposonJson.getJSONObject("data");
		code =object.getInt("code");
		msg = object.getString("msg");
		if(code==Const.SUCCESS){

			is_end= object.getBoolean("is_end");
			JSONArray array = object.getJSONArray("physiqueQuestion_list");
			for(int x=0;x<array.length();x++){
				JSONObject ob = array.getJSONObject(x).getJSONObject("physiqueQuestion");
				// The private data field is reused for each question; every pass assigns a fresh
				// object, so items already in list are left untouched.
				data = new TiZiPhyData();
				data.id = ob.getInt("id");
				data.physique_type_id = ob.getInt("physique_type_id");
				data.question = ob.getString("question");
				JSONArray answers = ob.getJSONArray("answers");
				
				data.list = new ArrayList<TiZiPhysData>();
				
				for(int y=0;y<answers.length();y++){
					JSONObject jsonob = answers.getJSONObject(y);
					
					TiZiPhysData datas = new TiZiPhysData();
					datas.id = jsonob.getInt("id");
					datas.score = jsonob.getInt("score");
					datas.answer = jsonob.getString("answer");
					datas.question_id = jsonob.getInt("question_id");
					data.list.add(datas);
				}
				list.add(data);
			}
		}
	}
	public class TiZiPhyData{
		public int id;
		public String question;
		public int physique_type_id;
		
		public List<TiZiPhysData> list;
	}
	public class TiZiPhysData{
		public int id;
		public int score;
		public String answer;
		public int question_id;
	}
}
