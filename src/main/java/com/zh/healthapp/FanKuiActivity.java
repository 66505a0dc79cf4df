/*
 * Collects free-text feedback and submits it with the stored auth_id. The "提交" button in the title
 * bar calls submit, which refuses empty text before sending anything. getResult shows the server's
 * message on every reply and closes the screen only when the numeric code equals Const.SUCCESS.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.YiJianFanKuiAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.YiJianFanKuiActionResponse;

/**
 * 意见反馈页面
 */
public class FanKuiActivity extends BaseActivity implements View.OnClickListener {

	private EditText ed_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fankui);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_all_title)).setText("意见反馈");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView rightTextView = (TextView) findViewById(R.id.tv_all_right);
		rightTextView.setText("提交");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);

		ed_content = (EditText) findViewById(R.id.ed_content);
	}

	/**
	 * 提交意见
	 */
	private void submit() {
		String content = ed_content.getText().toString();
		// Text that StringUtils.isEmpty rejects stops here with a prompt, and no request is sent.
		if (StringUtils.isEmpty(content)) {
			showToast("请输入您的意见或建议");
			return;
		}
		String auth_id = spForAll.getString("auth_id", "");
		YiJianFanKuiAction action = new YiJianFanKuiAction(auth_id, content);
		Request request = new Request(action, new YiJianFanKuiActionResponse(), Const.SUBMITSUGGEST);
		netManager.excute(request, this, this);
		showProgress("正在提交，请稍候！");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.tv_all_right:
			submit();
			break;
		}
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case Const.SUBMITSUGGEST: {
			YiJianFanKuiActionResponse response = (YiJianFanKuiActionResponse) request.getResponse();
			// This reply's code is numeric, so it is turned into a string for goLogin; the other
			// screens' replies carry string codes.
			goLogin(response.code + "");
			// The message is shown before the success check, so a successful submit also displays
			// the server's text before the screen closes.
			showToast(response.msg);
			if (response.code == Const.SUCCESS) {
				finish();
			}
			break;
		}
		}
	}
}
