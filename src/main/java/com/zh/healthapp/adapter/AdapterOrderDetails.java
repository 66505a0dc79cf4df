/*
 * A display-only adapter for an order's line items. Each row shows the goods name, the price after
 * a yuan sign, the quantity after an "x", and a picture loaded through ImageLoader. It sets no
 * listeners and has no buttons, and getCount reads the list's live size on every call.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

public class AdapterOrderDetails extends BaseAdapter {
	private Context context;
	
	private ImageLoader imageLoader;
	
	private List<OrderDetails> orderDetailsList;

	/**
	 * The list is kept by reference, and the ImageLoader is created once and shared by all rows
	 * this adapter binds.
	 */
	public AdapterOrderDetails(Context context, List<OrderDetails> orderDetailsList) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		this.orderDetailsList = orderDetailsList;		
	}
	
	@Override
	public int getCount() {
		return orderDetailsList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderDetailsList.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_details_layout, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_adapter_unpayed_order_record_name);
			holder.priceTextView = (TextView)convertView.findViewById(R.id.tv_adapter_unpayed_order_record_price);
			holder.numTextView = (TextView)convertView.findViewById(R.id.tv_adapter_unpayed_order_record_num);
			holder.picImageView = (ImageView) convertView.findViewById(R.id.iv_adapter_unpayed_order_record_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		OrderDetails orderDetails = orderDetailsList.get(position);
		holder.nameTextView.setText(orderDetails.goods_name);
		holder.priceTextView.setText("￥" + orderDetails.buy_price);
		holder.numTextView.setText("x" + orderDetails.buy_count);
		// With no pic_url, a recycled row's earlier picture is cleared.
		if (!StringUtils.isEmpty(orderDetails.pic_url)) {
			// The URL is the fixed host prefix followed directly by pic_url, with no separator
			// added between them.
			imageLoader.DisplayImage("http://203.0.113.22" + orderDetails.pic_url, holder.picImageView);
		} else {
			holder.picImageView.setImageDrawable(null);
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView nameTextView;
		TextView priceTextView;
		TextView numTextView;
		ImageView picImageView;
	}
}
