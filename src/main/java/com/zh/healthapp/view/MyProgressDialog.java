package com.zh.healthapp.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zh.healthapp.R;

/**
 * The waiting dialog of every screen: a spinner with one line of text.
 */
public class MyProgressDialog extends Dialog {

	private TextView tvMessage;

	public MyProgressDialog(Context context) {
		super(context, R.style.MyDialog);
		// The layout must be set before the lookup below, or the message view is not found.
		setContentView(R.layout.progressbar);
		tvMessage = (TextView) findViewById(R.id.progressBar_textview);
	}

	public void setMyCancelable(boolean cancelable) {
		setCancelable(cancelable);
	}

	public void setMyTouchOutside(boolean touchOutside) {
		setCanceledOnTouchOutside(touchOutside);
	}

	public void setMyMessage(String msg) {
		tvMessage.setText(msg);
	}

	public void myShow() {
		show();
	}

	public void mydismiss() {
		dismiss();
	}
}
