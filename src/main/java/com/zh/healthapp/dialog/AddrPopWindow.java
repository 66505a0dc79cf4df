/*
 * Shows a dropdown list of provinces, cities or districts below an anchor view and reports the
 * entry the user taps. The constructor sizes the popup from the anchor's width, wraps the given
 * list in an AddrAdapter and displays it at once. nowInt selects which model type each element is
 * cast to and which name field is shown. Each row keeps the entry's id as its tag, and a tap
 * passes the name, level and id to the registered OnAddrListener and closes the popup. The popup
 * is already showing when the constructor returns, so setOnAddrListener should be called right
 * after construction.
 */
package com.zh.healthapp.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.model.Qu;
import com.zh.healthapp.model.Sheng;
import com.zh.healthapp.model.Shi;

import java.util.List;

public class AddrPopWindow extends PopupWindow {
	private ListView listView;
	private Context context;
	private OnAddrListener listener;
	/**
	 * Address level shared by the adapter and the click callback. Value 1 reads Sheng, 2 reads Shi
	 * and 3 reads Qu.
	 */
	private int nowInt;

	/**
	 * View.getX, used for the horizontal offset below, needs API 11, which is why the NewApi lint
	 * check is suppressed here.
	 */
	@SuppressLint("NewApi")
	public AddrPopWindow(Context context,List<?> list, int nowInt, View view){
		this.context = context;
		this.nowInt = nowInt;
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_yuanjiao_white));//设置背景
		this.setOutsideTouchable(true);//设置可点击外部关闭
		listView = new ListView(context);
		int width = 0;
		// Doubles a narrow anchor but keeps a wide one as it is. A 300 px anchor gives 600. A 400
		// px anchor would give 800, which is over 700, so the width stays 400. An anchor that has
		// not been laid out yet reports 0, and the popup width is then 0 as well.
		if(view.getWidth()*2 > 700){//设置列表宽度
			width = view.getWidth();
		}else {
			width = view.getWidth()*2;
		}
		this.setWidth(width);
		this.setHeight(LayoutParams.WRAP_CONTENT);//设置高度
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(p);//设置列表布局参数
		listView.setAdapter(new AddrAdapter(list));
		this.setContentView(listView);//设置这个布局
		// Anchors the popup below the anchor's parent, shifted right by the anchor's x inside that
		// parent, so it lines up under the anchor.
		showAsDropDown(((View) view.getParent()), (int)view.getX(), 0);//设置位置
	}
	public class AddrAdapter extends BaseAdapter{
		private List<?> list;//数据
		public AddrAdapter(List<?> list){
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built on every call and convertView is ignored, so rows are never
			// recycled.
			final TextView t = new TextView(context);//创建对象
			// Rows of a ListView use AbsListView.LayoutParams, which is the type the list expects
			// for its children.
			AbsListView.LayoutParams p = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			t.setPadding(0, 20, 0, 20);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(context.getResources().getColor(R.color.black));
			t.setLayoutParams(p);//设置参数
			t.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					if(listener  != null){//监听方法
						// The tag is the entry's int id, so the listener receives its string form,
						// for example "12" for id 12. When no listener is set, the tap does
						// nothing and the popup stays open.
						listener.addrListener(t.getText().toString(), nowInt, t.getTag().toString());
						dismiss();
					}
				}
				
			});
			
			// The list's elements must match nowInt, otherwise the cast throws ClassCastException.
			// Any other nowInt leaves the row without text or tag.
			if(nowInt == 1){
				Sheng sh = (Sheng) list.get(position);
				t.setText(sh.province_name);
				t.setTag(sh.id);
			}else if(nowInt == 2){
				Shi si = (Shi) list.get(position);
				t.setText(si.city_name);
				t.setTag(si.id);
			}else if(nowInt == 3){
				Qu qu = (Qu) list.get(position);
				t.setText(qu.district_name);
				t.setTag(qu.id);
			}
			return t;
		}
	}
	
	public void setOnAddrListener(OnAddrListener listener){//设置监听方法
		this.listener = listener;
	}
	
	public interface OnAddrListener{
		/**
		 * value is the shown name, nowInt echoes the level given to the constructor, and id is the
		 * tapped entry's id as text.
		 */
		public void addrListener(String value, int nowInt,String id);
	}
}
