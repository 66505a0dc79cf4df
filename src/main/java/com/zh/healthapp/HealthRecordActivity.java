/*
 * Shows the signed-in user's evaluation records as a paged list with pull-to-refresh and
 * load-more. getHealthRecord requests the window firstIndex to lastIndex for the user stored under
 * "auth_id". getResult appends each successful page to healthRecordList, or replaces the list when
 * the window starts at 1. Tapping a record opens the expert reading screen for that record's
 * physique type.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zh.healthapp.action.GetHealthRecordListAction;
import com.zh.healthapp.adapter.AdapterHealthRecord;
import com.zh.healthapp.model.HealthRecord;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetHealthRecordListResponse;
import com.zh.healthapp.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *评测记录页面
 */
public class HealthRecordActivity extends BaseActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {

	private RefreshLayout refreshLayout;
	/**
	 * Starts at 1 and 20; each successful page moves the window on by 20 until a refresh resets
	 * it.
	 */
	private int firstIndex = 1;
	private int lastIndex = 20;
	private ListView listView;
	private List<HealthRecord> healthRecordList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_record);
		
		findViewInit();
		getHealthRecord();
	}

	/**
	 * 初始化控件
	 */
	private void findViewInit() {
		healthRecordList = new ArrayList<HealthRecord>();
		
		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color_price_red);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// Posted so the spinner appears after layout, covering the first load that onCreate
		// starts.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
		
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		titleTextView.setText("评测记录");
		
		ImageView backImageView = (ImageView) findViewById(R.id.iv_all_back);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.lv_health_record_list);
		listView.setOnItemClickListener(this);
	}

	private void getHealthRecord() {
		String auth_id = spForAll.getString("auth_id", "");
		// The indices are sent as strings, for example "21" and "40" for the second page.
		GetHealthRecordListAction action = new GetHealthRecordListAction(auth_id, firstIndex + "", lastIndex
				+ "");
		GetHealthRecordListResponse response = new GetHealthRecordListResponse();
		Request request = new Request(action, response, Const.GET_HEALTH_RECORD_LIST_CODE);
		netManager.excute(request, this, this);
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
		case Const.GET_HEALTH_RECORD_LIST_CODE:
			GetHealthRecordListResponse response = (GetHealthRecordListResponse) request.getResponse();
			goLogin(response.code);
			// The spinner stops whatever the outcome. A failed page leaves the window where it
			// was, so the next load-more asks for the same page again.
			refreshLayout.setRefreshing(false);
			if ("0".equals(response.code)) {
				// firstIndex 1 marks a first load or refresh, so old records are cleared before
				// the new page is added.
				if (firstIndex == 1) {
					healthRecordList.clear();
				}
				firstIndex += 20;
				lastIndex += 20;
				healthRecordList.addAll(response.healthRecordList);
				refreshLayout.setIs_end(response.is_end);
				// A new adapter is set over the whole accumulated list after each successful page.
				listView.setAdapter(new AdapterHealthRecord(HealthRecordActivity.this, healthRecordList));
			} else {
				showToast(response.msg);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Returns to the first window, so the reply clears and refills the list.
		firstIndex = 1;
		lastIndex = 20;
		getHealthRecord();
	}

	@Override
	public void onLoadMore() {
		getHealthRecord();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HealthRecord healthRecord = (HealthRecord) parent.getItemAtPosition(position);
		Intent intent = new Intent(HealthRecordActivity.this, ExpertJieDuActivity.class);
		// The physique type id is sent as a string under "name", together with the flag "jilu".
		intent.putExtra("name", healthRecord.physique_type_id + "");
		intent.putExtra("flag", "jilu");
		startActivity(intent);
	}
}
