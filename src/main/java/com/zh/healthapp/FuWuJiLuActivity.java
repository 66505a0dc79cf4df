/*
 * Lists service records in two tabs, pending (is_complete 0) and done (is_complete 1). Each tab
 * has its own backing list, paging window and end flag. getMessage fetches a page for whichever
 * tab is current, and getResult files the reply by request type into that tab's list, so a reply
 * still lands in the right tab if the user switched while it was in flight. The adapter is pointed
 * at the current tab's list on every tab switch and reply. Pull-to-refresh resets the current tab
 * to its first page, and load-more fetches its next one.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zh.healthapp.action.FuWuAction;
import com.zh.healthapp.adapter.DaiFuWuAdapter;
import com.zh.healthapp.model.FuWuJiLuDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.FuWuResponse;
import com.zh.healthapp.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务记录
 */
public class FuWuJiLuActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	private ListView listView;
	private DaiFuWuAdapter daiFuWuAdapter;
	private RefreshLayout refreshLayout;
	private int onefirstIndex = 1;
	private int onelastIndex = 20;
	private boolean oneis_end = false;// 是否是最后一页--false不是--true--是
	private boolean twois_end = false;
	private int twofirstIndex = 1;
	private int twolastIndex = 20;
	private int is_complete = 0;
	private List<FuWuJiLuDetails> details;
	private List<FuWuJiLuDetails> details1;
	/**
	 * Starts as its own empty list handed to the adapter; after that it is only ever set to
	 * details or details1.
	 */
	private List<FuWuJiLuDetails> alldetails = new ArrayList<FuWuJiLuDetails>();
	/**
	 * Set the first time the done tab is chosen, so that tab's first page is fetched once, on
	 * demand. Later switches just show the cached list.
	 */
	private boolean isTwo = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwujilu);

		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color_price_red);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		listView = (ListView) findViewById(R.id.listview);
		// Posted so the spinner is set after layout. The getMessage call below loads the pending
		// tab, since is_complete starts at 0.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
		
		details = new ArrayList<>();
		details1 = new ArrayList<>();
		daiFuWuAdapter = new DaiFuWuAdapter(this, alldetails);
		listView.setOnItemClickListener(this);
		RadioGroup rad = (RadioGroup) findViewById(R.id.fuwu_rad);
		rad.setOnCheckedChangeListener(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_all_title);
		tv_title.setText("服务记录");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(FuWuJiLuActivity.this);
		listView.setAdapter(daiFuWuAdapter);
		getMessage();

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
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rdn_dai:
			is_complete = 0;
			// Switching shows the tab's cached list and restores its end flag, so load-more stays
			// off on a tab that already reached its last page.
			alldetails = details;
			refreshLayout.setIs_end(oneis_end);
			break;
		case R.id.rdn_yi:
			// 已服务
			is_complete = 1;
			alldetails = details1;
			refreshLayout.setIs_end(twois_end);
			if (!isTwo) {
				isTwo=true;
				getMessage();
			}
			break;
		}
		daiFuWuAdapter.setList(alldetails);
		daiFuWuAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes alldetails, the list currently shown, which belongs to the current tab.
		FuWuJiLuDetails details = alldetails.get(position);
		Intent intent = new Intent(this, PingJiaActivity.class);
		intent.putExtra("data", details);
		// onActivityResult reloads only for request code 0 with RESULT_OK.
		startActivityForResult(intent, 0);
	}

	// 获取服务记录信息
	public void getMessage() {
		String auth_id = spForAll.getString("auth_id", "");
		FuWuAction action = null;
		if (is_complete == 0) {
			action = new FuWuAction(auth_id, onefirstIndex, onelastIndex, is_complete);
		} else {
			action = new FuWuAction(auth_id, twofirstIndex, twolastIndex, is_complete);
		}
		FuWuResponse response = new FuWuResponse();
		// Each tab has its own request type (MYYYORDERLIST + is_complete), so a reply is filed
		// under the tab it was sent for.
		Request request = new Request(action, response, Const.MYYYORDERLIST + is_complete);
		netManager.excute(request, this, this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// Only the current tab is reset to its first window; the other tab keeps its
				// position. The reload then clears and refills that tab's list.
				if (is_complete==0) {
					onefirstIndex = 1;
					onelastIndex = 20;
				}else{
					twofirstIndex = 1;
					twolastIndex = 20;
				}
				getMessage();
			}
		}
	}
	

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case Const.MYYYORDERLIST:
		case Const.MYYYORDERLIST + 1: {
			// goLogin gets the code as a string before anything else, and the spinner stops
			// whatever the outcome.
			FuWuResponse response = (FuWuResponse) request.getResponse();
			goLogin(response.code + "");
			refreshLayout.setRefreshing(false);
			if (response.code == Const.SUCCESS) {
				if (request.getType() == Const.MYYYORDERLIST) {
					oneis_end = response.is_end;
					// A window starting at 1 means a first load or refresh, so the old rows are
					// dropped rather than appended to.
					if (onefirstIndex ==1) {
						details.clear();
					}
					// After any successful page the window moves on by one page until a refresh
					// resets it to 1 and 20.
					onefirstIndex += 20;
					onelastIndex += 20;
					details.addAll(response.details);
					// The list and load-more state are shown only while this tab is current.
					if (is_complete==0) {
						alldetails = details;
						refreshLayout.setIs_end(response.is_end);
					}
				}else{
					twois_end = response.is_end;
					if (twofirstIndex ==1) {
						details1.clear();
					}
					twofirstIndex += 20;
					twolastIndex += 20;
					details1.addAll(response.details);
					if (is_complete==1) {
						alldetails = details1;
						refreshLayout.setIs_end(response.is_end);
					}
				}
			}
			// This also runs on failure, re-showing the current list unchanged.
			daiFuWuAdapter.setList(alldetails);
			daiFuWuAdapter.notifyDataSetChanged();
			break;
		}
		}
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}

	@Override
	public void onRefresh() {
		// Resets only the current tab. For example, a done tab at 41 to 60 goes back to 1 to 20,
		// and the reply then clears and refills details1.
		if (is_complete==0) {
			onefirstIndex = 1;
			onelastIndex = 20;
		}else{
			twofirstIndex = 1;
			twolastIndex = 20;
		}
		getMessage();
	}
}
