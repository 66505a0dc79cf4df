/*
 * Lists health records, showing each record's main_physique_sub_type as the title, both_types as
 * the content and create_time as the time. The values are shown unformatted, and a null list
 * counts as empty.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.HealthRecord;

import java.util.List;

public class AdapterHealthRecord extends BaseAdapter {

    private Context context;
    private List<HealthRecord> healthRecordList;

    public AdapterHealthRecord(Context context, List<HealthRecord> healthRecordList) {
        this.context = context;
        this.healthRecordList = healthRecordList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for a position.
        return healthRecordList == null ? 0 : healthRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return healthRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_health_record, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_adapter_health_title);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tv_adapter_health_content);
            holder.timeTv = (TextView) convertView.findViewById(R.id.tv_adapter_health_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows have all three fields overwritten, so no text from a previous record
        // remains.
        HealthRecord healthRecord = healthRecordList.get(position);
        holder.titleTv.setText(healthRecord.main_physique_sub_type);
        holder.contentTv.setText(healthRecord.both_types);
        holder.timeTv.setText(healthRecord.create_time);
        return convertView;
    }

    class ViewHolder {
        TextView titleTv, contentTv, timeTv;
    }
}
