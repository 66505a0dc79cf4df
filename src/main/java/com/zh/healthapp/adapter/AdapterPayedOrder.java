package com.zh.healthapp.adapter;

// PLACEHOLDER (to be written for real)
public class AdapterPayedOrder extends android.widget.BaseAdapter {
	public AdapterPayedOrder(android.content.Context context, java.util.List<com.zh.healthapp.model.Order> list) {
	}
	public int getCount() { return 0; }
	public Object getItem(int position) { return null; }
	public long getItemId(int position) { return position; }
	public android.view.View getView(int p, android.view.View v, android.view.ViewGroup g) { return v; }
}
