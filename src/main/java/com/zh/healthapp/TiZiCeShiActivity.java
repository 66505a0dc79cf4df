/*
 * Runs a constitution questionnaire screen. On start it reads the gender id and auth id from
 * shared preferences, requests the questions over the network, and fills the list that the list
 * adapter was built on. getResult handles only the PHY_ACTION reply. On success it shows the
 * instruction dialog, replaces the list contents in place, refreshes the adapter and resets the
 * progress bar to zero. notText keeps the seek bar and the "进度" text in step with the list size.
 * The static instart field points at the running instance from onCreate until onDestroy.
 */
package com.zh.healthapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zh.healthapp.action.GetAllWenTiAction;
import com.zh.healthapp.adapter.TiZhiCeShiAdapter;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.TiZiPhyResopnse;

import java.util.ArrayList;
import java.util.List;

public class TiZiCeShiActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private TiZhiCeShiAdapter adapter;
	private List<TiZiPhyResopnse.TiZiPhyData> lists;
	private SeekBar seek;
	private TextView text;
	private String names;
	private int firstIndex = 1; // 开始第一条数据的ID
	private int lastIndex = 1000; // 末尾最后一条数据的ID
	public int last_pisition;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen is alive.
	 */
	public static TiZiCeShiActivity instart = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiziceshi);
		// The list must exist before initView, because the adapter is built on this same list
		// object and later updates change it in place.
		lists = new ArrayList<TiZiPhyResopnse.TiZiPhyData>();
		instart = this;
		initView();
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.tiziceshi_listview);
		adapter = new TiZhiCeShiAdapter(this, lists, listView);
		seek = (SeekBar) findViewById(R.id.tiziceshi_seekbar);
		text = (TextView) findViewById(R.id.tiziceshi_text);
		((TextView) findViewById(R.id.tv_all_title)).setText("体质测试");
		TextView tv_all_right = (TextView) findViewById(R.id.tv_all_right);
		tv_all_right.setText("帮助");
		tv_all_right.setVisibility(View.VISIBLE);
		tv_all_right.setOnClickListener(this);
		ImageView iv_all_back = (ImageView) findViewById(R.id.iv_all_back);
		iv_all_back.setVisibility(View.VISIBLE);
		iv_all_back.setOnClickListener(this);
		listView.setAdapter(adapter);
		names = getIntent().getStringExtra("names");
		initHttpPhy();
	}

	/**
	 * num is the count shown against the list size. For example, 3 with 60 questions sets max 60,
	 * progress 3 and the text to "进度：3/60"; with an empty list both numbers read 0.
	 */
	public void notText(int num) {
		seek.setMax(lists.size());
		seek.setProgress(num);
		text.setText("进度：" + num + "/" + lists.size());
	}

	public void initHttpPhy() {
		// A missing gender id is sent as the string "-1".
		int genderId = spForAll.getInt("genderId", -1);
		String auth_id = spForAll.getString("auth_id", "");
		GetAllWenTiAction action = new GetAllWenTiAction(firstIndex, lastIndex,
				String.valueOf(genderId), auth_id);
		TiZiPhyResopnse resopnse = new TiZiPhyResopnse();
		Request request = new Request(action, resopnse, Const.PHY_ACTION);
		netManager.excute(request, this, this);
	}

	@Override
	public void getResult(Request request) {
		switch (request.getType()) {
		case Const.PHY_ACTION:
			TiZiPhyResopnse re = (TiZiPhyResopnse) request.getResponse();
			// goLogin receives the code for every reply, before the success check.
			goLogin(String.valueOf(re.code));
			if (re.code == Const.SUCCESS) {
				showTipDialog();
				// Clearing and refilling keeps the adapter's list reference; assigning a new list
				// here would leave the adapter showing the old one.
				lists.clear();
				lists.addAll(re.list);
				adapter.notifyDataSetChanged();
				notText(0);
			} else {
				showToast(re.msg);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart = null;
	}

	/**
	 * 
	 * @Title: onClick
	 * @Description:事件监听
	 * @param v
	 * @return: void
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.tv_all_right:
			showTipDialog2();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Title: showTipDialog
	 * @Description:弹出温馨提示
	 * @return: void
	 */
	private void showTipDialog() {
		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage(
						"请完整回答以下所有问题")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
	}
	
	/**
	 * 
	* @Title: showTipDialog2
	* @Description:弹出帮助文档
	* @return: void
	 */
	private void showTipDialog2() {
		// Explains the five answer levels offered for each question; it opens from the right-hand
		// title button.
		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("选项解释")
				.setMessage(
						"1、没有\n没有出现，不存在，不具有。\n2、很少：\n偶然出现，少，不确定，是是而非。\n3、有时：\n较少出现，可以确定出现过。\n4、经常：\n长久存在，时时，不只一次。\n5、总是：\n它是一直以来困扰我的问题。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
	}

}
