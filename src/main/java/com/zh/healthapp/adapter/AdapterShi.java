/*
 * The city step of the address picker, sitting between the province and district steps. Tapping a
 * city appends its name to addrStr and its id plus a comma to addrIdStr on
 * SelectCityActivity.instance, then calls getQuList with that id. Starting from empty builders,
 * province 11 and city 1101 leave addrIdStr as "11,1101,", and district 110105 then completes it
 * as "11,1101,110105".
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
import com.zh.healthapp.model.Shi;

import java.util.List;

public class AdapterShi extends BaseAdapter {
	private Context context;
	
	private List<Shi> shiList;

	public AdapterShi(Context context, List<Shi> shiList) {
		this.context = context;
		this.shiList = shiList;
	}
	
	@Override
	public int getCount() {
		return shiList.size();
	}

	@Override
	public Object getItem(int position) {
		return shiList.get(position);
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
			
			// Same layout and text id as the province and district rows.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_city_layout, null);
			holder.shiTextView = (TextView) convertView.findViewById(R.id.tv_view_city_name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		final Shi shi = shiList.get(position);
		holder.shiTextView.setText(shi.city_name);
		
		// Rebound on each call so that a recycled row appends the city it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				SelectCityActivity.instance.addrStr.append(shi.city_name);
				SelectCityActivity.instance.addrIdStr.append(shi.id);
				SelectCityActivity.instance.addrIdStr.append(",");
				// The call comes after both appends, so the builders already hold this city when
				// the district list is requested.
				SelectCityActivity.instance.getQuList(String.valueOf(shi.id));
			}
		});		
		return convertView;
	}
	
	public class ViewHolder{
		TextView shiTextView;
	}
}
