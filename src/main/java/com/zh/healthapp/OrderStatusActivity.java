/*
 * Displays one order's details for the orderId passed in the launching Intent and lets the user
 * cancel it or go back to the main screen. getOrderDetails sends a request on creation; getResult
 * stores the returned header and item list in fields and posts message 1 to a Handler, which
 * copies those fields into the text views and the item list. A successful cancel closes the
 * screen.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.DelOrderAction;
import com.zh.healthapp.action.GetOrderDetailsAction;
import com.zh.healthapp.adapter.AdapterOrderDetails;
import com.zh.healthapp.model.GetOrderDetails;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.DelOrderResponse;
import com.zh.healthapp.response.GetOrderDetailsResponse;
import com.zh.healthapp.view.MyListView;

import java.util.List;

public class OrderStatusActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView statusTextView;
	private TextView orderNumTextView;
	private TextView manTextView;
	private TextView phoneTextView;
	private TextView addrTextView;
	private TextView moneyTextView;
	private TextView timeTextView;
	private MyListView myListView;
	private String orderId;
	private GetOrderDetails getOrderDetails;
	private List<OrderDetails> orderDetailList;
	/**
	 * Created with the activity on the UI thread, so handleMessage runs there; it only reads the
	 * two fields getResult filled in just before sending.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				statusTextView.setText("订单状态："+getOrderDetails.state);
				orderNumTextView.setText("订单号："+getOrderDetails.flow_num);
				manTextView.setText(getOrderDetails.receiver_name);
				phoneTextView.setText(getOrderDetails.mobile);
				addrTextView.setText(getOrderDetails.addr);
				moneyTextView.setText("实付款：￥"+getOrderDetails.amount);
				timeTextView.setText("下单时间："+getOrderDetails.create_time);
				myListView.setAdapter(new AdapterOrderDetails(OrderStatusActivity.this,orderDetailList));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_status);
		findViewInit();
		getOrderDetails();
	}

	private void findViewInit() {
		// Read once here; both the detail request and the cancel request send this id.
		orderId = getIntent().getStringExtra("orderId");
		((TextView) findViewById(R.id.tv_all_title)).setText("养生购物");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		statusTextView = (TextView) findViewById(R.id.tv_order_status_status);
		orderNumTextView = (TextView) findViewById(R.id.tv_order_status_ordernum);
		manTextView = (TextView) findViewById(R.id.tv_order_status_name);
		phoneTextView = (TextView) findViewById(R.id.tv_order_status_phone);
		addrTextView = (TextView) findViewById(R.id.tv_order_status_addr);
		moneyTextView = (TextView) findViewById(R.id.tv_order_status_total_money);
		timeTextView = (TextView) findViewById(R.id.tv_order_status_time);
		myListView = (MyListView) findViewById(R.id.mlv_order_status_list);
		findViewById(R.id.btn_order_status_del).setOnClickListener(this);
		findViewById(R.id.btn_order_status_buy).setOnClickListener(this);
	}

	private void getOrderDetails() {
		String auth_id = spForAll.getString("auth_id", "");
		GetOrderDetailsAction action = new GetOrderDetailsAction(auth_id,
				orderId);
		GetOrderDetailsResponse response = new GetOrderDetailsResponse();
		Request request = new Request(action, response,
				Const.GET_ORDER_DETAILS);
		netManager.excute(request, this, this);
		showProgress("正在订单详情，请稍候！");
	}
	
	private void delOrder() {
		String auth_id = spForAll.getString("auth_id", "");
		DelOrderAction action = new DelOrderAction(auth_id,orderId);
		DelOrderResponse response = new DelOrderResponse();
		Request request = new Request(action, response,
				Const.DEL_ORDER);
		netManager.excute(request, this, this);
		showProgress("正在取消订单，请稍候！");
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		int type = r.getType();
		switch (type) {
		case Const.GET_ORDER_DETAILS:
			GetOrderDetailsResponse response = (GetOrderDetailsResponse) r
					.getResponse();
			goLogin(response.code);
			if ("0".equals(response.code)) {
				// Both fields are assigned before the message is sent, so the handler never sees
				// them unset for this reply.
				getOrderDetails = response.getOrderDetails;
				orderDetailList = response.orderDetailList;
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			} else
				showToast(response.msg);
			break;
			case Const.DEL_ORDER:
				DelOrderResponse response3 = (DelOrderResponse) r.getResponse();
				goLogin(response3.code);
				// The screen closes only on a success code; the server's message is shown either
				// way.
				if ("0".equals(response3.code)) {
					finish();
				}
				showToast(response3.msg);
				break;
		default:
			break;
		}
	}

	private void backHome(){
		Intent intent = new Intent(OrderStatusActivity.this,MainActivity.class);
		 // With CLEAR_TOP, if MainActivity is already in the task, the activities above it, this
		 // one included, are closed instead of stacking a new copy.
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	  startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.btn_order_status_del:
			delOrder();
			break;
		case R.id.btn_order_status_buy:
			backHome();
			break;
		}
	}
}
