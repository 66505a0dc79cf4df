/*
 * Drives a step-by-step questionnaire: questions are listed in order, and only the current
 * question and those already answered can open their row of answer buttons. Chosen scores go into
 * list_num in question order, and index counts the answers, so it is also the position of the
 * current question. Each new answer moves index forward, tells TiZiCeShiActivity the new count and
 * redraws the list. Once every question is answered, the answers are joined into one scores
 * string, TiZhiTestResultActivity is started and the test activity is finished. nextIndex and
 * nextPosition split the questions into pages of 1000.
 */
package com.zh.healthapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zh.healthapp.R;
import com.zh.healthapp.TiZhiTestResultActivity;
import com.zh.healthapp.TiZiCeShiActivity;
import com.zh.healthapp.response.TiZiPhyResopnse.TiZiPhyData;

import java.util.ArrayList;
import java.util.List;

public class TiZhiCeShiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TiZiPhyData> list;
	private Context context;
	/**
	 * Answer row that is currently open, kept so that opening another row hides it and only one
	 * row stays open.
	 */
	private LinearLayout lastlin;
	private ListView listView;
	public String over_scores;
	/**
	 * Screen width less 48 pixels; getLinView splits it evenly among one question's answer
	 * buttons.
	 */
	private int width=0;
	/**
	 * Number of questions answered so far. It is also the index of the question currently waiting
	 * for an answer.
	 */
	private int index=0;
	/**
	 * Page size: how many questions one page of the list shows.
	 */
	private int nextPosition=1000;
	/**
	 * Current page number; questionIndex is computed as nextIndex * nextPosition + position.
	 */
	private int nextIndex=0;
	/**
	 * Chosen score per answered question; entry i belongs to question i, and new entries are only
	 * ever appended.
	 */
	public List<NumData>  list_num;
	public TiZhiCeShiAdapter (Context context,List<TiZiPhyData> list,ListView listView ){
		this.inflater=LayoutInflater.from(context);
		this.list=list;
		this.context=context;
		this.listView=listView;
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);   
	    width=wm.getDefaultDisplay().getWidth()-48;
	    list_num=new ArrayList<NumData>();
	    
	}
	@Override
	public int getCount() {
		// With 30 questions on page 0, 1000 > 30, so 30 % 1000 = 30 rows. With 2500 questions,
		// page 0 shows 1000 rows and page 2 shows 2500 % 1000 = 500 rows.
		return (nextIndex+1)*nextPosition>list.size()?list.size()%nextPosition:nextPosition;
		
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHoder viewhoder;
		if (convertView==null) {
			viewhoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.tiziceshi_item, null);
			viewhoder.lin=(LinearLayout) convertView.findViewById(R.id.tiziceshi_item_lin);
			viewhoder.title=(TextView) convertView.findViewById(R.id.tiziceshi_item_title);
			convertView.setTag(viewhoder);
		}else {
			viewhoder=(ViewHoder) convertView.getTag();
		}
		// Turns the on-page position into the question's overall index; on page 1, position 5
		// becomes question 1005.
		final int questionIndex=nextIndex*nextPosition+position;
		final TiZiPhyData data=list.get(questionIndex);
		viewhoder.title.setText((questionIndex+1)+". "+data.question);
		
		// A recycled row may still hold another question's buttons, so it is emptied and hidden
		// before this question decides whether to open it.
		viewhoder.lin.removeAllViews();
		viewhoder.lin.setVisibility(View.GONE);
		// Questions after the current one are black; answered ones and the current one are blue.
		if (questionIndex>index) {
			viewhoder.title.setTextColor(context.getResources().getColor(R.color.black));
			
		}else {
			viewhoder.title.setTextColor(context.getResources().getColor(R.color.color_blue_text));
		}
		
		viewhoder.title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps on questions after the current one are ignored; answered or current
				// questions open their buttons.
				if (questionIndex<=index) {
					viewhoder.lin.setVisibility(View.VISIBLE);
					// Hides the row that was open before so that only one answer row stays open.
					if (lastlin!=null && lastlin!=viewhoder.lin) {
						lastlin.setVisibility(View.GONE);
					}
					lastlin=viewhoder.lin;
					getLinView(viewhoder, data,questionIndex);
					

				}
			}
		});
		// The current question opens by itself each time it is bound, so the next unanswered
		// question is always shown expanded.
		if (index==questionIndex) {
			
			viewhoder.lin.setVisibility(View.VISIBLE);
			lastlin=viewhoder.lin;
			getLinView(viewhoder, data,questionIndex);
		}
		
		 
		return convertView;
	}
	private void getLinView(final ViewHoder viewhoder,TiZiPhyData data,final int questionIndex){
		// Opening a row again rebuilds its buttons instead of appending a second set.
		viewhoder.lin.removeAllViews();
		// One button per answer is built, each with its own click handler.
		for (int x = 0; x < data.list.size(); x++) {
			View view=inflater.inflate(R.layout.tiziceshi_item_radiobuttom, null);
			final RadioButton radioButton=(RadioButton) view.findViewById(R.id.radbut);
			LayoutParams params=radioButton.getLayoutParams();
			// Width 1032 with four answers gives 1032 / 4 - 2 = 256 pixels per button, leaving
			// room for the 2-pixel dividers.
			params.width=(width/data.list.size())-2;
			View vw=new View(context);
			LayoutParams p= new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
			vw.setLayoutParams(p);
			vw.setBackgroundColor(context.getResources().getColor(R.color.shu_co));
			radioButton.setLayoutParams(params);
			radioButton.setText(data.list.get(x).answer);
			// The score goes into the tag and is parsed back to an int when the button is tapped.
			radioButton.setTag(data.list.get(x).score);
			// Dividers go only between buttons, so no divider comes before the first one.
			if (x!=0) {
				viewhoder.lin.addView(vw);
			}
			viewhoder.lin.addView(view);
			// A saved choice is restored only for a question that already has an entry in
			// list_num.
			if (list_num.size()>questionIndex ) {
				if (list_num.get(questionIndex).num==data.list.get(x).score) {
					radioButton.setChecked(true);
				}else {
					radioButton.setChecked(false);
				}
				
			}
			radioButton.setOnClickListener(new View.OnClickListener() {
				
	
				@Override
				public void onClick(View views) {
					// Tapping the button that is already chosen just keeps it checked and changes
					// nothing else.
					if (viewhoder.laseRadio==radioButton) {
						radioButton.setChecked(true);
					}else {
						// For a question already answered the score is overwritten. Otherwise a
						// new entry is appended, index advances and the activity gets the new
						// count.
						if (questionIndex<list_num.size()) {
							list_num.get(questionIndex).num=Integer.parseInt(radioButton.getTag().toString());
						}else {
							NumData d=new NumData();
							d.num=Integer.parseInt(radioButton.getTag().toString());
							list_num.add(d);
							index=index+1;
							TiZiCeShiActivity.instart.notText(index);
							// Answering question index 999 gives 1000 % 1000 == 0, which moves the
							// list to the next page.
							if ((questionIndex+1)%nextPosition==0) {
								nextIndex=nextIndex+1;
							}
							
						}
						
						// Unchecks the button this row chose before, so only one answer in the row
						// stays checked.
						if (viewhoder.laseRadio!=null) {
							viewhoder.laseRadio.setChecked(false);
						}
						viewhoder.laseRadio=radioButton;
						// The answers are joined as id_score pairs with commas. Ids 7 and 8 with
						// scores 3 and 1 give "7_3,8_1,", and the trailing comma is then cut off.
						if (index==list.size()) {
							String over="";
							for (int m = 0; m < list_num.size(); m++) {
								over=over+list.get(m).id+"_"+list_num.get(m).num+",";
								
							}
							if (!over.equals("")) {
								over=over.substring(0, over.length()-1);
							}
							Context context=TiZhiCeShiAdapter.this.context;
							Intent intent=new Intent(context, TiZhiTestResultActivity.class);
	    		        	intent.putExtra("scores", over);
	    		        	TiZhiCeShiAdapter.this.context.startActivity(intent);
	    		        	// The test screen is closed through its static instance field once the
	    		        	// result screen has started.
	    		        	TiZiCeShiActivity.instart.finish();
						}else {
							// Not finished yet: the list redraws so the next question opens, then
							// it scrolls to that question.
							TiZhiCeShiAdapter.this.notifyDataSetChanged();
			    		    listView.setSelection(index);
							
						}
					    
					  
					}
				
					
				}
			});
			
			
		}
	}
	
	/**
	 * One chosen score, changed in place when a question is answered again.
	 */
	private class NumData{
		int num;
	}
	public class ViewHoder{
		TextView title;
		LinearLayout lin;
		/**
		 * Button last chosen in this row; the click handler unchecks it when another answer is
		 * picked.
		 */
		RadioButton laseRadio;
	}
}
