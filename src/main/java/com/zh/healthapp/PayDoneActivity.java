/*
 * Confirmation screen shown after a successful payment, with two buttons: one returns to the main
 * screen and one to the order records. The title-bar back arrow and the hardware back key both go
 * to the main screen rather than the previous screen.
 */
package com.zh.healthapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PayDoneActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_done);
		findViewInit();
	}

	private void findViewInit() {
		((TextView) findViewById(R.id.tv_all_title)).setText("支付订单");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		findViewById(R.id.btn_pay_done_order).setOnClickListener(this);
		findViewById(R.id.btn_pay_done_shop).setOnClickListener(this);
	}

	private void backHome(){
		Intent intent = new Intent(PayDoneActivity.this,MainActivity.class);
		 // CLEAR_TOP closes everything above an existing MainActivity in the task.
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	  startActivity(intent);
	}
	
	private void backOrder(){
		// CLEAR_TOP likewise returns to an OrderRecordActivity already in the task, closing the
		// screens above it.
		Intent intent = new Intent(PayDoneActivity.this,OrderRecordActivity.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	  startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			backHome();
			break;
		case R.id.btn_pay_done_order:
			backOrder();
			break;
		case R.id.btn_pay_done_shop:
			backHome();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Returning true consumes the back key, so the default finish() does not run; every other
		// key falls through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backHome();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
