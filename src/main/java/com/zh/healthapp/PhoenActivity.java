/*
 * Shows a phone-number entry screen whose submit button opens UpdateZhuCeMaActivity.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The typed text in edit is never read here. The submit button only opens UpdateZhuCeMaActivity.
 */
public class PhoenActivity extends BaseActivity implements View.OnClickListener {
	private EditText edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoen);
			findViewById(R.id.phoen_tijiao).setOnClickListener(this);
		initView();
	}

	private void initView() {
		// Bound here, though nothing in this class reads it afterwards.
		edit = (EditText) findViewById(R.id.phoen_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phoen_tijiao:
			startActivity(new Intent(this, UpdateZhuCeMaActivity.class));
			break;

		default:
			break;
		}
	}
}
