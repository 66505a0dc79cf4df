/*
 * Shows the items of one refund order. Each row carries the goods name, a refund amount taken from
 * buy_price, the quantity, the refund reason and a picture. Only the final row shows the confirm
 * button, which opens GetTuiKuanActivity with the order id, flow_num and the whole item list.
 * Tapping any row opens OrderStatusActivity for the order id.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.GetTuiKuanActivity;
import com.zh.healthapp.OrderStatusActivity;
import com.zh.healthapp.R;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.io.Serializable;
import java.util.List;

public class AdapterTuiOrderSmall extends BaseAdapter {
	private Context context;
	
	private ImageLoader imageLoader;
	
	private List<OrderDetails> orderDetailsList;
	
	/**
	 * Item count read once in the constructor and used for the last-row test in getView,
	 * independent of later changes to the list.
	 */
	private int size;

	public AdapterTuiOrderSmall(Context context, List<OrderDetails> orderDetailsList) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		this.orderDetailsList = orderDetailsList;
		// The list is kept by reference, so getCount reflects its live size while size does not.
		size = this.orderDetailsList.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_record_other_layout, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_adapter_order_record_other_name);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.tv_adapter_order_record_other_tui_money);
			holder.numTextView = (TextView) convertView.findViewById(R.id.tv_adapter_order_record_other_num);
			holder.whyTextView = (TextView) convertView.findViewById(R.id.tv_adapter_order_record_other_tui_why);
			holder.picImageView = (ImageView) convertView.findViewById(R.id.iv_adapter_order_record_other_pic);
			holder.button = (Button) convertView.findViewById(R.id.btn_adapter_order_record_other_confirm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		final OrderDetails orderDetails = orderDetailsList.get(position);
		holder.nameTextView.setText(orderDetails.goods_name);
		// The refund amount label shows buy_price after a fixed prefix and a yuan sign.
		holder.priceTextView.setText("退货金额：￥" + orderDetails.buy_price);
		holder.numTextView.setText("x" + orderDetails.buy_count);
		holder.whyTextView.setText("退货原因：" + orderDetails.refund_reason);
		// With an empty pic_url, a recycled row's earlier picture is cleared.
		if (!StringUtils.isEmpty(orderDetails.pic_url)) {
			imageLoader.DisplayImage("http://203.0.113.22" + orderDetails.pic_url, holder.picImageView);
		} else {
			holder.picImageView.setImageDrawable(null);
		}
		
		// only the last item of the order shows the button
		if (position != size - 1) {
			holder.button.setVisibility(View.INVISIBLE);
		} else {
			holder.button.setVisibility(View.VISIBLE);
		}
		
		// Each row's listener captures its own orderDetails. The visible button on the last row
		// therefore sends that item's order id and flow_num, plus the whole list.
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GetTuiKuanActivity.class);
				intent.putExtra("orderId", String.valueOf(orderDetails.order_id));
				intent.putExtra("flow_num", orderDetails.flow_num);
				// The cast succeeds only if the runtime list class implements Serializable, as
				// ArrayList does. Otherwise it throws ClassCastException at tap time.
				intent.putExtra("list", (Serializable)orderDetailsList);
				context.startActivity(intent);
			}
		});
		
		// Rebound on every call so that a recycled row opens the status of the order now shown.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderStatusActivity.class);
				intent.putExtra("orderId", String.valueOf(orderDetails.order_id));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView nameTextView; //商品名
		TextView priceTextView; //价格
		TextView numTextView; //数量
		TextView whyTextView; //退货原因
		ImageView picImageView; //图片
		Button button;
	}
}
