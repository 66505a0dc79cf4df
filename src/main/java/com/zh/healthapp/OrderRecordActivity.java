/*
 * Shows the user's order history in three tabs (paid, unpaid, and a third list fetched with
 * GetOrderTuiAction) that share one ListView, one list and one paging window. A tab change,
 * pull-to-refresh or load-more sends a paged request through netManager, and every reply comes
 * back to getResult, which branches on the request's type code. The fields nowPosition, firstIndex
 * and lastIndex carry state between sending a request and handling its reply. The public delOrder,
 * confirmGetHuo and payOrder methods send order actions whose replies either reload a tab or open
 * PayDoneActivity.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zh.healthapp.action.ConfirmGetHuoAction;
import com.zh.healthapp.action.DelOrderAction;
import com.zh.healthapp.action.GetOrderNotPayedAction;
import com.zh.healthapp.action.GetOrderPayedAction;
import com.zh.healthapp.action.GetOrderTuiAction;
import com.zh.healthapp.action.PayOrderAction;
import com.zh.healthapp.adapter.AdapterPayedOrder;
import com.zh.healthapp.adapter.AdapterTuiOrder;
import com.zh.healthapp.adapter.AdapterUnPayedOrder;
import com.zh.healthapp.model.Order;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.ConfirmGetHuoResponse;
import com.zh.healthapp.response.DelOrderResponse;
import com.zh.healthapp.response.GetOrderRecordResponse;
import com.zh.healthapp.response.PayOrderResponse;
import com.zh.healthapp.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener {
	private ListView listView;
	/**
	 * One list backs whichever tab is shown; a fresh load of any tab clears it before refilling.
	 */
	private List<Order> oneList;
	/**
	 * firstIndex and lastIndex are the requested 1-based window, 20 rows wide, sent as strings;
	 * they start at 1..20 and move on by 20 after each successful page.
	 */
	private int firstIndex = 1;
	private int lastIndex = 20;
	/**
	 * Selects the shown tab: 0 paid, 1 unpaid, 2 the third list; getResult ignores list replies
	 * whose tab does not match it.
	 */
	private int nowPosition = 0;
	private RefreshLayout refreshLayout;
	
	/**
	 * Other classes reach this screen through this static field. It is set in findViewInit to the
	 * last instance created, and cleared when that instance is destroyed.
	 */
	public static OrderRecordActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_record);
		findViewInit();
		// nowPosition starts at 0, so this first paid-orders reply is accepted.
		getOrderPayed();
	}

	private void findViewInit() {
		instance = this;
		oneList = new ArrayList<Order>();
		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color_price_red);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// Posting defers the spinner until the UI thread runs the queued task, after the layout
		// has been set up.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
		((TextView) findViewById(R.id.tv_all_title)).setText("订单记录");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_order_record_list);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_order_record);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// A tab switch restarts at the first page, and nowPosition is set before
						// the fetch so its reply passes the check in getResult.
						firstIndex = 1;
						lastIndex = 20;
						switch (checkedId) {
						case R.id.rb_order_record_payed:
							nowPosition = 0;
							getOrderPayed();
							break;
						case R.id.rb_order_record_not_payed:
							nowPosition = 1;
							getOrderNotPayed();
							break;
						case R.id.rb_order_record_other:
							nowPosition = 2;
							getOrderOther();
							break;
						default:
							break;
						}
					}
				});
	}

	/**
	 * Each list fetch is tagged with its own type code (GET_ORDER_PAYED, GET_ORDER_NOT_PAYED,
	 * GET_TUI_ORDER). getResult uses that code to pick the matching adapter, and drops the reply
	 * of a tab that is no longer shown.
	 */
	private void getOrderPayed() {
		String auth_id = spForAll.getString("auth_id", "");
		GetOrderPayedAction action = new GetOrderPayedAction(auth_id,
				firstIndex + "", lastIndex + "");
		GetOrderRecordResponse response = new GetOrderRecordResponse();
		Request request = new Request(action, response,
				Const.GET_ORDER_PAYED);
		netManager.excute(request, this, this);
		showProgress("正在获取我支付过的订单，请稍候！");
	}

	private void getOrderNotPayed() {
		String auth_id = spForAll.getString("auth_id", "");
		GetOrderNotPayedAction action = new GetOrderNotPayedAction(auth_id,
				firstIndex + "", lastIndex + "");
		GetOrderRecordResponse response = new GetOrderRecordResponse();
		Request request = new Request(action, response,
				Const.GET_ORDER_NOT_PAYED);
		netManager.excute(request, this, this);
		showProgress("正在获取我未支付的订单，请稍候！");
	}

	private void getOrderOther() {
		String auth_id = spForAll.getString("auth_id", "");
		GetOrderTuiAction action = new GetOrderTuiAction(auth_id,
				firstIndex + "", lastIndex + "");
		GetOrderRecordResponse response = new GetOrderRecordResponse();
		Request request = new Request(action, response,
				Const.GET_TUI_ORDER);
		netManager.excute(request, this, this);
		showProgress("正在获取我未支付的订单，请稍候！");
	}

	/**
	 * The reply is handled under DEL_ORDER, which on success reloads the unpaid list from its
	 * first page.
	 */
	public void delOrder(String idStr) {
		String auth_id = spForAll.getString("auth_id", "");
		DelOrderAction action = new DelOrderAction(auth_id, idStr);
		DelOrderResponse response = new DelOrderResponse();
		Request request = new Request(action, response,
				Const.DEL_ORDER);
		netManager.excute(request, this, this);
		showProgress("正在取消订单，请稍候！");
	}
	
	/**
	 * The reply is handled under CONFIRM_GET_HUO, which switches nowPosition to the paid tab and
	 * reloads it.
	 */
	public void confirmGetHuo(String idStr) {
		String auth_id = spForAll.getString("auth_id", "");
		ConfirmGetHuoAction action = new ConfirmGetHuoAction(auth_id,
				idStr);
		ConfirmGetHuoResponse response = new ConfirmGetHuoResponse();
		Request request = new Request(action, response,
				Const.CONFIRM_GET_HUO);
		netManager.excute(request, this, this);
		showProgress("正在提交数据，请稍候！");
	}

	/**
	 * On a success code the reply opens PayDoneActivity; the message is shown in both outcomes.
	 */
	public void payOrder(String idStr) {
		String auth_id = spForAll.getString("auth_id", "");
		PayOrderAction action = new PayOrderAction(auth_id, idStr);
		PayOrderResponse response = new PayOrderResponse();
		Request request = new Request(action, response,
				Const.PAY_ORDER);
		netManager.excute(request, this, this);
		showProgress("正在支付，请稍候！");
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		int type = r.getType();
		switch (type) {
		case Const.GET_ORDER_PAYED:
			if (nowPosition != 0)
				break;
			GetOrderRecordResponse response = (GetOrderRecordResponse) r
					.getResponse();
			// goLogin is handed every reply's code before it is checked for success.
			goLogin(response.code);
			refreshLayout.setRefreshing(false);
			if ("0".equals(response.code)) {
				// Clearing only when firstIndex == 1 separates a fresh load from a load-more.
				// After each page the window moves on by 20, so later replies append to the
				// list.
				if (firstIndex == 1)
					oneList.clear();
				// Example: the first reply for window 1..20 moves it to 21..40, which the next
				// onLoadMore requests.
				firstIndex += 20;
				lastIndex += 20;
				oneList.addAll(response.orderList);
				refreshLayout.setIs_end(response.is_end);
				// A new adapter is set on every page over the same shared list.
				listView.setAdapter(new AdapterPayedOrder(this, oneList));
			} else
				showToast(response.msg);
			break;
		case Const.GET_ORDER_NOT_PAYED:
			if (nowPosition != 1)
				break;
			GetOrderRecordResponse response2 = (GetOrderRecordResponse) r
					.getResponse();
			goLogin(response2.code);
			refreshLayout.setRefreshing(false);
			if ("0".equals(response2.code)) {
				if (firstIndex == 1)
					oneList.clear();
				firstIndex += 20;
				lastIndex += 20;
				oneList.addAll(response2.orderList);
				refreshLayout.setIs_end(response2.is_end);
				// Same handling as the paid tab, with the unpaid adapter.
				listView.setAdapter(new AdapterUnPayedOrder(this, oneList));
			} else
				showToast(response2.msg);
			break;
		case Const.DEL_ORDER:
			DelOrderResponse response3 = (DelOrderResponse) r.getResponse();
			goLogin(response3.code);
			if ("0".equals(response3.code)) {
				// The reload goes to the unpaid list but nowPosition is not changed, so its reply
				// is only shown when tab 1 is current.
				firstIndex = 1;
				lastIndex = 20;
				getOrderNotPayed();
			}
			// The message is shown whether or not the delete succeeded.
			showToast(response3.msg);
			break;
		case Const.GET_TUI_ORDER:
			if (nowPosition != 2)
				break;
			GetOrderRecordResponse response4 = (GetOrderRecordResponse) r
					.getResponse();
			goLogin(response4.code);
			refreshLayout.setRefreshing(false);
			if ("0".equals(response4.code)) {
				if (firstIndex == 1)
					oneList.clear();
				firstIndex += 20;
				lastIndex += 20;
				oneList.addAll(response4.orderList);
				refreshLayout.setIs_end(response4.is_end);
				// Same handling as the paid tab, with the adapter for this list.
				listView.setAdapter(new AdapterTuiOrder(this, oneList));
			} else
				showToast(response4.msg);
			break;
		case Const.CONFIRM_GET_HUO:
			ConfirmGetHuoResponse response5 = (ConfirmGetHuoResponse) r.getResponse();
			goLogin(response5.code);
			// Runs whatever code came back: paging is reset and nowPosition set to 0 so the paid
			// reply is accepted.
			firstIndex = 1;
			lastIndex = 20;
			nowPosition = 0;
			getOrderPayed();
			showToast(response5.msg);
			break;
			
		case Const.PAY_ORDER:
			PayOrderResponse response6 = (PayOrderResponse) r
					.getResponse();
			goLogin(response6.code);
			 if ("0".equals(response6.code)) {
			    startActivity(new Intent(OrderRecordActivity.this,PayDoneActivity.class));
			  	}
			 showToast(response6.msg);
			break;
		default:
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
		// A refresh restarts the current tab at 1..20, which makes getResult clear the list.
		firstIndex = 1;
		lastIndex = 20;
		if (nowPosition == 0)
			getOrderPayed();
		else if (nowPosition == 1)
			getOrderNotPayed();
		else if (nowPosition == 2)
			getOrderOther();
	}

	/**
	 * Unlike onRefresh, this keeps the current indices, which each reply has moved on to the next
	 * page.
	 */
	@Override
	public void onLoadMore() {
		if (nowPosition == 0)
			getOrderPayed();
		else if (nowPosition == 1)
			getOrderNotPayed();
		else if (nowPosition == 2)
			getOrderOther();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced the static field, so only this instance's own
		// reference is cleared.
		if (instance == this)
			instance = null;
	}
}
