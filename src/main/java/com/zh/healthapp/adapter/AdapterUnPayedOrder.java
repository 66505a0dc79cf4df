package com.zh.healthapp.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.zh.healthapp.model.Order;

import java.util.List;

/**
 * Lists the unpaid orders, one row an order, with its items in AdapterUnPayedOrderSmall.
 */
public class AdapterUnPayedOrder extends AdapterPayedOrder {

	public AdapterUnPayedOrder(Context context, List<Order> orderList) {
		super(context, orderList);
	}

	/**
	 * Rows use the unpaid item adapter; the rest of each row comes from AdapterPayedOrder.
	 */
	@Override
	protected BaseAdapter getItemsAdapter(Order order) {
		return new AdapterUnPayedOrderSmall(context, order.orderDetailList);
	}

	/**
	 * The state is ignored, so every row reads 等待付款.
	 */
	@Override
	protected String getStateStr(int state) {
		return "等待付款";
	}
}
