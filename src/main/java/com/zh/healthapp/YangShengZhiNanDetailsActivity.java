/*
 * Fetches one guide article by the "id" extra and shows it. The reply's title replaces the heading
 * in the title bar, and its content is rendered as HTML in the WebView. The request is sent from
 * onCreate after the views are found. Only a reply of type 3817 with code "0" changes them.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.GetYSZNDetailsAction;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetArticleDetailsResponse;

/**
 * 养生指南文章详情：按 id 获取文章，标题显示在标题栏，HTML 正文显示在 WebView 中
 */
public class YangShengZhiNanDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleTextView;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yangsheng_zhinan_details);
		findViewInit();
		getYSZNDetails(getIntent().getStringExtra("id"));
	}

	private void findViewInit() {
		titleTextView = (TextView) findViewById(R.id.tv_all_title);
		// A placeholder heading that stays until the article's title arrives, or for good if the
		// request fails.
		titleTextView.setText("养生指南");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv_yangsheng_zhinan_details);
	}

	private void getYSZNDetails(String articleId) {
		GetYSZNDetailsAction action = new GetYSZNDetailsAction(articleId);
		GetArticleDetailsResponse response = new GetArticleDetailsResponse();
		Request request = new Request(action, response, 3817);
		netManager.excute(request, this, this);
		showProgress("正在获取文章详情，请稍候！");
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case 3817:
			GetArticleDetailsResponse response = (GetArticleDetailsResponse) r.getResponse();
			// The code goes through goLogin before the success check, as on the other screens.
			goLogin(response.code);
			if ("0".equals(response.code)) {
				titleTextView.setText(response.ad.title);
				// The base URL and history URL are null, and the content string is loaded as UTF-8
				// HTML data, not as an address.
				webView.loadDataWithBaseURL(null, response.ad.content, "text/html", "utf-8", null);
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
		default:
			break;
		}
	}
}
