/*
 * Shows a just-created order's number and amount, taken from the launching intent's extras, and
 * pays it when the button is tapped. The "orderId" extra is kept in a field so that payOrder can
 * send it together with the stored auth_id. The reply comes back through getResult under
 * Const.PAY_ORDER. A code of "0" replaces this screen with PayDoneActivity, and any other code
 * shows the server's message.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.PayOrderAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.PayOrderResponse;

/**
 * 订单提交成功：显示订单号和金额，选择支付方式后支付
 */
public class CreateOrderDoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in findViewInit from the "orderId" extra and sent unchanged, so a missing extra
	 * reaches the PayOrderAction constructor as null.
	 */
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_order_done);
		findViewInit();
	}

	private void findViewInit() {
		((TextView) findViewById(R.id.tv_all_title)).setText("支付订单");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		orderId = getIntent().getStringExtra("orderId");
		((TextView) findViewById(R.id.tv_create_order_done_num)).setText("订单号："
				+ getIntent().getStringExtra("flow_num"));
		((TextView) findViewById(R.id.tv_create_order_done_money)).setText("￥"
				+ getIntent().getStringExtra("amount"));
		findViewById(R.id.btn_create_order_done_pay).setOnClickListener(this);
	}

	private void payOrder() {
		String auth_id = spForAll.getString("auth_id", "");
		PayOrderAction action = new PayOrderAction(auth_id, orderId);
		PayOrderResponse response = new PayOrderResponse();
		Request request = new Request(action, response, Const.PAY_ORDER);
		// The reply is matched by its request type in getResult, so Const.PAY_ORDER here must
		// match the case there.
		netManager.excute(request, this, this);
		showProgress("正在支付，请稍候！");
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case Const.PAY_ORDER:
			PayOrderResponse response = (PayOrderResponse) r.getResponse();
			// Every reply code passes through goLogin before the success check, whatever its
			// value.
			goLogin(response.code);
			if ("0".equals(response.code)) {
				startActivity(new Intent(this, PayDoneActivity.class));
				// Finishing here takes this screen off the back stack, so Back from
				// PayDoneActivity does not return to the order that was just paid.
				finish();
			} else {
				showToast(response.msg);
			}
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
		case R.id.btn_create_order_done_pay:
			payOrder();
			break;
		default:
			break;
		}
	}
}
