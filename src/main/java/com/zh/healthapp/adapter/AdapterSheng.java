/*
 * The province step of the address picker. Tapping a province appends its name to addrStr on
 * SelectCityActivity.instance, then its id and a comma to addrIdStr. It then calls getShiList with
 * that id. The comma separates the province id from the city id that the next step appends.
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
import com.zh.healthapp.model.Sheng;

import java.util.List;

public class AdapterSheng extends BaseAdapter {
	private Context context;
	
	private List<Sheng> shengList;
	
	public AdapterSheng(Context context, List<Sheng> shengList) {
		this.context = context;
		this.shengList = shengList;
	}
	
	@Override
	public int getCount() {
		return shengList.size();
	}

	@Override
	public Object getItem(int position) {
		return shengList.get(position);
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
			
			// The row layout is shared with the city and district adapters.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_city_layout, null);			
			holder.shengTextView = (TextView) convertView.findViewById(R.id.tv_view_city_name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		final Sheng sheng = shengList.get(position);
		holder.shengTextView.setText(sheng.province_name);
		
		// Rebound on every call so that a recycled row appends the province it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				SelectCityActivity.instance.addrStr.append(sheng.province_name);
				SelectCityActivity.instance.addrIdStr.append(sheng.id);
				SelectCityActivity.instance.addrIdStr.append(",");
				
				// The id is converted to a string before the city list for this province is
				// requested.
				SelectCityActivity.instance.getShiList(String.valueOf(sheng.id));
			}
		});
		
		return convertView;	
	}
	
	public class ViewHolder{
		TextView shengTextView;
	}
}
