/*
 * Lists service records with their order flow number, goods names and remaining service count. The
 * list can be swapped with setList, and rows use a holder kept on each view's tag.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.FuWuJiLuDetails;

import java.util.List;

public class DaiFuWuAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<FuWuJiLuDetails> details;

	public DaiFuWuAdapter(Context context, List<FuWuJiLuDetails> details) {
		mInflater = LayoutInflater.from(context);
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	/**
	 * Only the reference changes here. The caller must call notifyDataSetChanged afterwards for
	 * the list view to redraw with the new data.
	 */
	public void setList(List<FuWuJiLuDetails> details) {
		this.details = details;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so callers cannot read a record through getItem and have to use the
		// list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = mInflater.inflate(R.layout.daifuwu_item, null);
			hodler.tv_dingdan = (TextView)convertView.findViewById(R.id.tv_dingdan);
			hodler.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			hodler.tv_number = (TextView)convertView.findViewById(R.id.tv_number);
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHodler)convertView.getTag();
		}
		FuWuJiLuDetails fuWuJiLuDetails = details.get(position);
		// Shows "订单号：" followed by the flow number, for example "订单号：" plus "A100".
		hodler.tv_dingdan.setText("订单号："+fuWuJiLuDetails.flow_num);
		hodler.tv_name.setText(fuWuJiLuDetails.goods_names);
		// total_count 5 shows as "剩余的服务次数：5次", the remaining service count followed by the count
		// unit.
		hodler.tv_number.setText("剩余的服务次数："+fuWuJiLuDetails.total_count+"次");
		return convertView;
	}

	class ViewHodler {
		TextView tv_dingdan,tv_name,tv_number;
	}

}
