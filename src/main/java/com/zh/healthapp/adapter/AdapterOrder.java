/*
 * Binds one order's line items to list rows. Each row shows the name, the price after a yuan sign,
 * the quantity after an "x", and a picture fetched through ImageLoader. The refund and state
 * buttons appear only on the final row, and the state button's label comes from getStateStr using
 * the single state passed to the constructor. Tapping a row opens OrderStatusActivity for the
 * order, and the refund button opens GuanYuActivity with flag "contact". The state button calls
 * OrderRecordActivity.instance.confirmGetHuo only in state 3, so that static instance must be set
 * before such a tap.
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

import com.zh.healthapp.GuanYuActivity;
import com.zh.healthapp.OrderRecordActivity;
import com.zh.healthapp.OrderStatusActivity;
import com.zh.healthapp.R;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

public class AdapterOrder extends BaseAdapter {
	private Context context;
	
	private ImageLoader imageLoader;
	
	/**
	 * Item count read once in the constructor. getView tests for the last row against this number,
	 * not against the list's current size.
	 */
	private int size;
	
	/**
	 * One state shared by every row of the order. It picks the button label and decides whether
	 * the button does anything.
	 */
	private int state;
	
	private List<OrderDetails> orderDetailsList;

	public AdapterOrder(Context context, List<OrderDetails> orderDetailsList, int state) {
		this.context = context;
		this.orderDetailsList = orderDetailsList;
		size = this.orderDetailsList.size();
		imageLoader = new ImageLoader(context);
		this.state = state;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_record_layout, null);
			holder.nameTextView = (TextView)convertView.findViewById(R.id.tv_adapter_order_record_name);
			holder.priceTextView = (TextView)convertView.findViewById(R.id.tv_adapter_order_record_price);
			holder.numTextView = (TextView)convertView.findViewById(R.id.tv_adapter_order_record_num);
			holder.picImageView = (ImageView)convertView.findViewById(R.id.iv_adapter_order_record_pic);
			holder.tuiButton = (Button)convertView.findViewById(R.id.btn_adapter_order_record_tuikuan);
			holder.queButton = (Button)convertView.findViewById(R.id.btn_adapter_order_record_shouhuo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		final OrderDetails orderDetails = orderDetailsList.get(position);
		holder.nameTextView.setText(orderDetails.goods_name);
		holder.priceTextView.setText("￥" + orderDetails.buy_price);
		holder.numTextView.setText("x" + orderDetails.buy_count);
		// The image is loaded only when pic_url is non-empty. A recycled row with no URL is
		// cleared.
		if (!StringUtils.isEmpty(orderDetails.pic_url)) {
			imageLoader.DisplayImage("http://203.0.113.22" + orderDetails.pic_url, holder.picImageView);
		} else {
			holder.picImageView.setImageDrawable(null);
		}
		
		holder.queButton.setText(getStateStr(state));		
		
		// only the last item of the order shows the buttons
		if (position != size - 1) {
			holder.tuiButton.setVisibility(View.INVISIBLE);
			holder.queButton.setVisibility(View.INVISIBLE);
		} else {
			holder.tuiButton.setVisibility(View.VISIBLE);
			holder.queButton.setVisibility(View.VISIBLE);
		}
		
		// Listeners are replaced on every bind so a recycled row acts on the item it now shows.
		// orderDetails is final so the anonymous classes can capture it.
		holder.tuiButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, GuanYuActivity.class)
				.putExtra("flag", "contact"));
			}
		});
		
		holder.queButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only state 3 triggers confirmation, and its label is array[4]. Every other state
				// makes the button display-only.
				if (state == 3) {
					OrderRecordActivity.instance.confirmGetHuo(String.valueOf(orderDetails.order_id));
				}				
			}
		});
		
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
	
	// order states start at -1, hence the offset
	private String getStateStr(int state) {
		// Valid states run from -1 to 4, which map to indexes 0 to 5. For example, state 3 reads
		// array[4]. Any state outside that range throws ArrayIndexOutOfBoundsException.
		String[] array = { "订单超时", "用户取消", "已创建", "等待发货", "确认收货", "已确认" };
		return array[state + 1];
	}

	class ViewHolder {
		TextView nameTextView; //商品名
		TextView priceTextView; //价格
		TextView numTextView; //数量
		ImageView picImageView; //图片
		Button tuiButton; //退款
		Button queButton; //确认
	}
}
