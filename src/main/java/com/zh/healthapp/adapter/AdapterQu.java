/*
 * The district step of the address picker. Tapping a district appends its name to addrStr and its
 * id to addrIdStr on SelectCityActivity.instance, then calls setJiedaoData. Unlike the province
 * and city steps, no comma follows this id, so it ends the id string.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.SelectCityActivity;
import com.zh.healthapp.model.Qu;

import java.util.List;

public class AdapterQu extends BaseAdapter {	
	private Context context;
	
	private List<Qu> quList;
	
	public AdapterQu(Context context, List<Qu> quList) {
		this.context = context;
		this.quList = quList;
	}
	
	@Override
	public int getCount() {
		return quList.size();
	}

	@Override
	public Object getItem(int position) {
		return quList.get(position);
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
			
			// view_city_layout and tv_view_city_name are shared with the province and city
			// adapters, so all three steps render alike.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_city_layout, null);
			holder.quTextView = (TextView)convertView.findViewById(R.id.tv_view_city_name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		final Qu qu = quList.get(position);
		holder.quTextView.setText(qu.district_name);
		
		// The listener is rebound on each call so that a recycled row appends the district it now
		// shows, not an earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Appending adds to whatever the earlier steps built, so repeated taps append the
				// district again.
				SelectCityActivity.instance.addrStr.append(qu.district_name);
				SelectCityActivity.instance.addrIdStr.append(qu.id);
				SelectCityActivity.instance.setJiedaoData();
			}
		});				
		return convertView;
	}
	
	public class ViewHolder{
		TextView quTextView;
	}
}
