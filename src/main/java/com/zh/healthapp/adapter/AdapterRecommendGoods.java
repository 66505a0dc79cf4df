/*
 * Lists recommended goods, each row showing a picture, name, supplier and summary, with three
 * actions per row. Tapping the rl_on area opens YangShengGouWuBuyActivity with the goods id as a
 * string. The add-to-cart and buy-now buttons pass only the row position to
 * ExpertJieDuActivity.activity, calling addGoodsIntoCar and createGoodsJsonObject. That static
 * field must be set before either button is tapped.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.healthapp.ExpertJieDuActivity;
import com.zh.healthapp.R;
import com.zh.healthapp.YangShengGouWuBuyActivity;
import com.zh.healthapp.model.RecommendGoods;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.StringUtils;

import java.util.List;

public class AdapterRecommendGoods extends BaseAdapter {
	private Context context;
	
	private List<RecommendGoods> recommendGoodsList;
	
	private ImageLoader imageLoader;
	
	public AdapterRecommendGoods(Context context, List<RecommendGoods> recommendGoodsList) {
		this.context = context;
		this.recommendGoodsList = recommendGoodsList;
		imageLoader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return recommendGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendGoodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final because the button listeners capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only the holder is created and tagged here. Its views are looked up below on every call,
		// whether or not the row is recycled.
		if (null == convertView) {
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommend_goods_layout, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}		
		
		final RecommendGoods recommendGoods = recommendGoodsList.get(position);
		
		// These lookups run on each bind and overwrite the holder's fields, so the holder always
		// points at the views of the convertView being filled.
		holder.salePic = (ImageView) convertView.findViewById(R.id.iv_expert_jiedu_sale_pic);
		holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_expert_jiedu_sale_name);
		holder.whereTextView = (TextView) convertView.findViewById(R.id.tv_expert_jiedu_sale_where);
		holder.infoTextView = (TextView) convertView.findViewById(R.id.tv_expert_jiedu_sale_info);
		holder.addCar = (Button) convertView.findViewById(R.id.btn_expert_jiedu_add_car);
		holder.buyNow = (Button) convertView.findViewById(R.id.btn_expert_jiedu_buy_now);
		
		holder.nameTextView.setText(recommendGoods.goods_name);
		holder.whereTextView.setText(recommendGoods.supplier_name);
		holder.infoTextView.setText(recommendGoods.summary);
		holder.rl_on = (RelativeLayout) convertView.findViewById(R.id.rl_on);
		// The goods id is converted with String.valueOf, so the buy screen receives it as a String
		// extra.
		holder.rl_on.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, YangShengGouWuBuyActivity.class);
				intent.putExtra("goodsId", String.valueOf(recommendGoods.id));
				context.startActivity(intent);
			}
		});
		// With an empty pic_url, a recycled row's earlier image is cleared.
		if (!StringUtils.isEmpty(recommendGoods.pic_url)) {
			imageLoader.DisplayImage("http://203.0.113.22" + recommendGoods.pic_url, holder.salePic);
		} else {
			holder.salePic.setImageDrawable(null);
		}
		
		// Both buttons are rebound on each call, so a recycled row reports the position it now
		// shows.
		holder.addCar.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ExpertJieDuActivity.activity.addGoodsIntoCar(position);
			}
		});
		holder.buyNow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ExpertJieDuActivity.activity.createGoodsJsonObject(position);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		ImageView salePic;
		TextView nameTextView;
		TextView whereTextView;
		TextView infoTextView;
		
		Button addCar;
		Button buyNow;
		RelativeLayout rl_on;
	}
}
