package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.Goods;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

/**
 * 适配器-养生购物商品列表：图片、商品名、供应商、简介
 */
public class AdapterYSGW extends BaseAdapter {

	private Context context;
	private List<Goods> goodsList;
	private ImageLoader imageLoader;

	public AdapterYSGW(Context context, List<Goods> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
		// One loader per adapter, and each picture starts its own download through it.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled. A new row is inflated once and its views are kept in the tag, so every
	 * field below must be set on each call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ysgw_layout, null);
			holder.picImageView = (ImageView) convertView.findViewById(R.id.iv_adapter_ysgw_goods_pic);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_adapter_ysgw_goods_name);
			holder.whereTextView = (TextView) convertView.findViewById(R.id.tv_adapter_ysgw_goods_where);
			holder.infoTextView = (TextView) convertView.findViewById(R.id.tv_adapter_ysgw_goods_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods goods = goodsList.get(position);
		if (!StringUtils.isEmpty(goods.pic_url)) {
			imageLoader.DisplayImage("http://203.0.113.22" + goods.pic_url, holder.picImageView);
		} else {
			holder.picImageView.setImageDrawable(null);
		}
		holder.nameTextView.setText(goods.goods_name);
		holder.whereTextView.setText(goods.supplier_name);
		holder.infoTextView.setText(goods.summary);
		return convertView;
	}

	class ViewHolder {
		ImageView picImageView;
		TextView nameTextView;
		TextView whereTextView;
		TextView infoTextView;
	}
}
