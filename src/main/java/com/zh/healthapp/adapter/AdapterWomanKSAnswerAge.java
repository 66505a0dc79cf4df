/*
 * Lists ages 1 to 100 as text rows. It highlights one selected row in red and shows the rest in
 * black, and setSelectItem moves the highlight and redraws the list.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;

public class AdapterWomanKSAnswerAge extends BaseAdapter {

    private Context context;
    /**
     * Fixed at 100 entries and filled in the constructor: index 0 holds "1" and index 99 holds
     * "100", so position plus one is the age shown.
     */
    private String[] ageArray = new String[100];

    public AdapterWomanKSAnswerAge(Context context){
        this.context = context;

        for(int i = 0;i < 100;i++){
            this.ageArray[i] = String.valueOf(i + 1);
        }
    }

    @Override
    public int getCount() {
        return this.ageArray.length;
    }

    @Override
    public Object getItem(int position) {
        return this.ageArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the highlighted row. It starts at 0, so age "1" is red before setSelectItem is
     * ever called.
     */
    private int selectItem;

    public void setSelectItem(int selectItem) {
        // The list is redrawn only when the selection actually moves; selecting the same position
        // again does nothing.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_woman_kangshuai_answer_age_layout, null);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.womanKSTextView = (TextView)convertView.findViewById(R.id.tv_view_woman_kangshuai_answer_age);
        holder.womanKSTextView.setText(ageArray[position]);

        // Both colours are set explicitly because a recycled row may still be red from an earlier
        // selection.
        if (selectItem == position) {
            holder.womanKSTextView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.womanKSTextView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class ViewHolder{
        TextView womanKSTextView;
    }
}
