/*
 * Collects a payee name, account and phone number for a refund on one order and submits them with
 * the order id from the launching intent. The order's items arrive as a serializable "list" extra
 * and are shown read-only. The "flow_num" extra is displayed as the order number. A "0" reply
 * closes the screen; the server message is shown either way.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.GetTuiKuanAction;
import com.zh.healthapp.adapter.AdapterGetTuiKuan;
import com.zh.healthapp.model.OrderDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.GetTuiKuanResponse;
import com.zh.healthapp.view.MyListView;

import java.util.List;

/**
 *申请退款页面
 */
public class GetTuiKuanActivity extends BaseActivity implements View.OnClickListener {
	private EditText manEditText, cardEditText, phoneEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_tui_kuan);
		
		findViewInit();
	}

	/**
	 * 初始化控件
	 */
	private void findViewInit() {
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		titleTextView.setText("养生购物");
		ImageView backImageView = (ImageView) findViewById(R.id.iv_all_back);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(this);

		manEditText = (EditText) findViewById(R.id.et_get_tui_kuan_name);
		cardEditText = (EditText) findViewById(R.id.et_get_tui_kuan_card);
		phoneEditText = (EditText) findViewById(R.id.et_get_tui_kuan_phone);
		findViewById(R.id.btn_get_tui_kuan_submit).setOnClickListener(this);
		
		MyListView myListView = (MyListView) findViewById(R.id.mlv_get_tui_kuan_list);
		// The cast is unchecked, so the launching screen must put a List of OrderDetails under
		// "list".
		@SuppressWarnings("unchecked")
		List<OrderDetails> orderDetailsList = (List<OrderDetails>) getIntent().getSerializableExtra("list");
		myListView.setAdapter(new AdapterGetTuiKuan(this, orderDetailsList));
		
		TextView numTextView = (TextView) findViewById(R.id.tv_get_tui_kuan_ordernum);
		numTextView.setText("订单号 " + getIntent().getStringExtra("flow_num"));
	}

	private void getTuiKuan() {
		String nameStr = manEditText.getText().toString();
		// Fields are checked in the order name, account, phone, returning at the first empty one
		// so only one toast shows.
		if (StringUtils.isEmpty(nameStr)) {
			showToast("请输入收款人姓名");
			return;
		}
		String cardStr = cardEditText.getText().toString();
		if (StringUtils.isEmpty(cardStr)) {
			showToast("请输入收款帐号");
			return;
		}
		String phoneStr = phoneEditText.getText().toString();
		if (StringUtils.isEmpty(phoneStr)) {
			showToast("请输入收款人手机号码");
			return;
		}

		// The order id comes from the launching intent rather than a form field, and the user id
		// comes from shared preferences under "auth_id".
		String orderId = getIntent().getStringExtra("orderId");
		String auth_id = spForAll.getString("auth_id", "");
		GetTuiKuanAction action = new GetTuiKuanAction(auth_id, orderId, cardStr, nameStr, phoneStr);
		GetTuiKuanResponse response = new GetTuiKuanResponse();
		Request request = new Request(action, response, Const.GET_TUI_KUAN);
		netManager.excute(request, this, this);
		showProgress("正在提交数据，请稍候！");
	}

	/**
	 * 获取数据的方法
	 */
	@Override
	public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
		case Const.GET_TUI_KUAN:
			GetTuiKuanResponse response = (GetTuiKuanResponse) request.getResponse();
			//判断是否登录成功
			goLogin(response.code);
			// Success is the string "0". The toast after finish still shows the server message as
			// the screen closes.
			if ("0".equals(response.code)) {
				finish();
			}
			showToast(response.msg);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			// 退出当前页面
			finish();
			break;
		case R.id.btn_get_tui_kuan_submit:
			// 提交退款申请
			getTuiKuan();
			break;

		}
	}
}
