/*
 * Shows each WomanKS entry's symptom name as one text row, one row per list item, using the
 * view_woman_kangshuai_layout row.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.WomanKS;

import java.util.List;

public class AdapterWomanKS extends BaseAdapter {

    private Context context;
    private List<WomanKS> womanKSList;

    public AdapterWomanKS(Context context,List<WomanKS> womanKSList){
        this.context = context;
        this.womanKSList = womanKSList;
    }

    @Override
    public int getCount() {
        return this.womanKSList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.womanKSList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            // A holder is attached to each new row, but it starts empty and is filled during
            // binding below.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_woman_kangshuai_layout, null);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        WomanKS womanKS = womanKSList.get(position);

        // The text view is looked up on every bind, new or recycled, so the holder saves no
        // lookups here. The row then shows the item's symptom_name.
        holder.womanKSTextView = (TextView)convertView.findViewById(R.id.tv_view_woman_kangshuai_question);
        holder.womanKSTextView.setText(womanKS.symptom_name);

        return convertView;
    }

    class ViewHolder{
        TextView womanKSTextView;
    }
}
