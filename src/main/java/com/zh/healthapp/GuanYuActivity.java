/*
 * Shows one of three static texts chosen by the "flag" extra: about, help, or contact us for any
 * other value, including a missing extra. Only the about variant also asks the server for its
 * text. When that reply succeeds, the server text replaces the static text.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.GuanYuAction;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GuanYuResponse;

/**
 * 关于我们页面
 */
public class GuanYuActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_gy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyu);
		initView();
	}

	/**
	 * 初始化参数
	 */
	public void initView() {
		// A missing extra gives null, which matches neither string, so the page falls through to
		// the contact branch.
		String flag = getIntent().getStringExtra("flag");
		TextView tv_title = (TextView) findViewById(R.id.tv_all_title);
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		// This second text view is filled only in the contact branch.
		TextView tv = (TextView) findViewById(R.id.tv_gy2);

		tv_gy = (TextView) findViewById(R.id.tv_gy);
		if ("about".equals(flag)) {
			tv_title.setText("关于我们");
			tv_gy.setText(R.string.guanyu_text);
			netManager.excute(new Request(new GuanYuAction(), new GuanYuResponse(), Const.ABOUTCONTENT), this, this);
		} else if ("help".equals(flag)) {
			tv_title.setText("新手帮助");
			tv_gy.setText(R.string.help);
		} else {
			tv_title.setText("联系我们");
			tv_gy.setText(R.string.contact_us);
			tv.setText(R.string.contact_us2);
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
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		// The about page's request; on success the server text replaces the static
		// text.
		case Const.ABOUTCONTENT: {
			GuanYuResponse response = (GuanYuResponse) request.getResponse();
			goLogin(response.code + "");
			if (response.code == Const.SUCCESS) {
				tv_gy.setText(response.aboutContent);
			}
			break;
		}
		}
	}
}
