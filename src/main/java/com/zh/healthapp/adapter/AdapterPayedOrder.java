/*
 * Adapter for a list of orders. Each row shows the order's flow number, a state label and a nested
 * list of its items. getView reuses rows through a ViewHolder kept in the view's tag. It then asks
 * two protected hooks, getItemsAdapter and getStateStr, for the nested adapter and the label, so
 * AdapterTuiOrder overrides only those two.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.Order;
import com.zh.healthapp.view.MyListView;

import java.util.List;

/**
 * Lists the paid orders, one row an order: its number, its state and its items (AdapterOrder). The
 * unpaid and refund lists differ only in the state text and the items' adapter.
 */
public class AdapterPayedOrder extends BaseAdapter {
	protected Context context;

	private List<Order> orderList;

	public AdapterPayedOrder(Context context, List<Order> orderList) {
		this.context = context;
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			// The row layout is the one named for unpaid orders. Its three views are looked up
			// once per new row and kept in the holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_unpayed_order_record_layout, null);
			holder.numTextView = (TextView) convertView.findViewById(R.id.tv_adapter_unpayed_order_record_ordernum);
			holder.stateTextView = (TextView) convertView.findViewById(R.id.tv_adapter_unpayed_order_record_orderstatus);
			holder.myListView = (MyListView) convertView.findViewById(R.id.mlv_adapter_unpayed_order_record_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Order order = orderList.get(position);
		holder.numTextView.setText("订单号：" + order.flow_num);
		holder.stateTextView.setText(getStateStr(order.state));
		// A new item adapter is built on every bind, because a recycled row may last have shown a
		// different order.
		holder.myListView.setAdapter(getItemsAdapter(order));
		return convertView;
	}

	protected BaseAdapter getItemsAdapter(Order order) {
		// The order's state is passed to AdapterOrder together with its detail list.
		return new AdapterOrder(context, order.orderDetailList, order.state);
	}

	// states 2 to 4 are the paid ones
	protected String getStateStr(int state) {
		String[] array = { "等待发货", "已发货", "已收货" };
		// Subtracting 2 maps state 2 to the first label; for example, state 3 gives 已发货.
		return array[state - 2];
	}

	class ViewHolder {
		TextView numTextView; //订单号
		TextView stateTextView; //订单状态
		MyListView myListView; //商品
	}
}
