/*
 * Supplies the nine fixed home-screen tiles, each a label with an icon drawn above it. The names
 * and icons come from two parallel arrays, matched by position. The count comes from the names
 * array, so the icon array must be at least as long and in the same order. getItem returns null,
 * so callers must work from the position.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;

public class AdapterMain extends BaseAdapter {

    private Context context;

    public AdapterMain(Context context) {
        this.context = context;
    }

    /**
     * Index i here matches index i in the icon array; adding or moving a tile means changing both
     * arrays together.
     */
    private String[] busiStatiNameArray = {"体质测试", "女性抗衰", "养生指南", "养生购物", "健康记录", "订单记录",
            "服务记录", "合作商户", "更多"};
    private int[]    busiStatiPicArray  = {R.drawable.home_tzcs, R.drawable.home_nxks,
            R.drawable.home_yszn, R.drawable.home_ysgw, R.drawable.home_jkjl, R.drawable.home_ddjl,
            R.drawable.home_fwjl, R.drawable.home_hzsh, R.drawable.home_more};

    @Override
    public int getCount() {
        return busiStatiNameArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Tiles have no backing object, so click handling has to go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_main, null);
            holder = new ViewHolder();
            holder.busiStatiTextView = (TextView) convertView.findViewById(R.id.tv_adapter_busi_stati);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.busiStatiTextView.setText(busiStatiNameArray[position]);
        // The drawable goes in the top slot at its intrinsic size, which puts the icon above the
        // label.
        holder.busiStatiTextView.setCompoundDrawablesWithIntrinsicBounds(0, busiStatiPicArray[position], 0, 0);
        return convertView;
    }

    class ViewHolder {
        TextView busiStatiTextView;
    }
}
