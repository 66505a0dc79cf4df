/*
 * Turns a health record list reply into HealthRecord objects. Each entry of health_record_list
 * wraps its fields in a health_record object, which is unwrapped and mapped before being appended
 * to healthRecordList.
 */
package com.zh.healthapp.response;

import com.zh.healthapp.model.HealthRecord;
import com.zh.healthapp.net.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHealthRecordListResponse extends Response {
    public String code;
    public String msg ;
    public boolean is_end;
    public List<HealthRecord> healthRecordList;
    @Override
    protected void jsonToObject () throws JSONException {
        JSONObject myData = reposonJson.optJSONObject("data");
        code = myData.optString("code");
        msg = myData.optString("msg");
        // is_end is read before the code check, so it is set even on a non-success reply, and it
        // falls back to false when absent.
        is_end = myData.optBoolean("is_end");
        if("0".equals(code)){
            healthRecordList = new ArrayList<HealthRecord>();
            JSONArray recordArray = myData.optJSONArray("health_record_list");
            for (int i = 0; i <recordArray.length(); i++) {
                JSONObject entry = recordArray.optJSONObject(i);
                // The wrapper lookup is strict: an entry without health_record stops the loop with
                // JSONException, leaving healthRecordList with only the earlier entries.
                JSONObject recordJson = entry.getJSONObject("health_record");


                HealthRecord record = new HealthRecord();
                record.both_types = recordJson.optString("both_types");
                record.create_time =recordJson.optString("create_time");
                record.id =recordJson.optInt("id");
                record.main_physique_sub_type =recordJson.optString("main_physique_sub_type");
                record.phone =recordJson.optString("phone");
                record.physique_type_id =recordJson.optInt("physique_type_id");

                healthRecordList.add(record);
            }

        }else {

        }
    }

}
