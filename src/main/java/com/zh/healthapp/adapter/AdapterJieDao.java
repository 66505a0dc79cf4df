package com.zh.healthapp.adapter;

// PLACEHOLDER (to be written for real)
public class AdapterJieDao extends android.widget.BaseAdapter {
	public AdapterJieDao(com.zh.healthapp.SelectCityActivity activity) {
	}
	public int getCount() { return 0; }
	public Object getItem(int position) { return null; }
	public long getItemId(int position) { return position; }
	public android.view.View getView(int p, android.view.View v, android.view.ViewGroup g) { return v; }
}
