/*
 * Collects questionnaire questions. On code "0", each element of womanDiseaseQuestion_list is
 * unwrapped from its womanDiseaseQuestion object into an NXKSAnswer with its id, disease id,
 * question text and creation time.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.NXKSAnswer;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 女性疾病问卷 返回
 * */
public class GetNXKSQuestionResponse extends Response  {
    public String code;
    public String msg ;
    public List<NXKSAnswer> nXKSAnswerList;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");

        // On any other code nXKSAnswerList stays null, so it is non-null only after a success
        // reply.
        if("0".equals(code)){
            JSONObject resultData = reposonJson.optJSONObject("data");
            nXKSAnswerList = new ArrayList<NXKSAnswer>();
            JSONArray questionList = resultData.optJSONArray("womanDiseaseQuestion_list");
            for (int i = 0; i <questionList.length(); i++) {
                // optJSONObject yields null for an element lacking the wrapper, and reading fields
                // from that null throws NullPointerException. Well-formed entries keep their array
                // order.
                JSONObject womanDiseaseQuestion = questionList.optJSONObject(i).optJSONObject("womanDiseaseQuestion");
                NXKSAnswer nxksAnswer = new NXKSAnswer();

                nxksAnswer.disease_id = womanDiseaseQuestion.optInt("disease_id");
                nxksAnswer.create_time = womanDiseaseQuestion.optString("create_time");
                nxksAnswer.id  = womanDiseaseQuestion.optInt("id");
                nxksAnswer.question = womanDiseaseQuestion.optString("question");


                nXKSAnswerList.add(nxksAnswer);
            }

        }else {

        }
    }

}
