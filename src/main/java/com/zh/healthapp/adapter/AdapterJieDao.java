package com.zh.healthapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.SelectCityActivity;

/**
 * The street level of the address picker. Streets are not fetched, so its one row shows the
 * address picked so far, and a tap on it finishes the pick.
 */
public class AdapterJieDao extends BaseAdapter {
	private SelectCityActivity activity;

	public AdapterJieDao(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Always a single row, whatever has been picked.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// addrStr is read on each call, so the row shows the address as it stands when redrawn.
		return activity.addrStr.toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_city_layout, null);
		}
		((TextView) convertView.findViewById(R.id.tv_view_city_name)).setText(activity.addrStr.toString());

		// Set on every bind, recycled views included. Each new listener replaces the previous one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.backWithData();
			}
		});
		return convertView;
	}
}
