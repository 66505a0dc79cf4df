/*
 * Dialog using the collect_dialog layout and the MyDialog style. onClick handles its two controls:
 * delete_tx closes the dialog, and ok_btn starts PhoenActivity from the stored context.
 */
package com.zh.healthapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zh.healthapp.PhoenActivity;
import com.zh.healthapp.R;

public class CollectDialog extends Dialog implements OnClickListener{

	private Context context;

	public CollectDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.setContentView(R.layout.collect_dialog);
		this.findViewById(R.id.ok_btn).setOnClickListener(this);
		this.findViewById(R.id.delete_tx).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_tx:
			this.dismiss();
			break;
		case R.id.ok_btn:
			// This branch does not dismiss the dialog.
			context.startActivity(new Intent(context,PhoenActivity.class));
			break;
		}
	}
}
