package com.zh.healthapp.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.zh.healthapp.model.Order;

import java.util.List;

/**
 * Lists the orders with a refund request, one row an order, with its items in AdapterTuiOrderSmall.
 */
public class AdapterTuiOrder extends AdapterPayedOrder {

	public AdapterTuiOrder(Context context, List<Order> orderList) {
		super(context, orderList);
	}

	@Override
	protected BaseAdapter getItemsAdapter(Order order) {
		// Unlike the paid list, the order's state is not passed to the items adapter.
		return new AdapterTuiOrderSmall(context, order.orderDetailList);
	}

	@Override
	protected String getStateStr(int state) {
		// The same text whatever the order's state, so no state can fall outside a table here.
		return "退款申请中";
	}
}
