/*
 * Address picker with three tiers. Tapping tx_addr1, tx_addr2 or tx_addr3 requests a province,
 * city or district list through NetManager, and getResult opens an AddrPopWindow over the matching
 * text view with that list. The window reports the pick through addrListener, whose level number
 * (1, 2 or 3) decides which view and id to update. shengId and shiId gate the next tier's request.
 * The submit button only opens a CollectDialog.
 */
package com.zh.healthapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zh.healthapp.action.GetQuAction;
import com.zh.healthapp.action.GetShengAction;
import com.zh.healthapp.action.GetShiAction;
import com.zh.healthapp.dialog.AddrPopWindow;
import com.zh.healthapp.dialog.CollectDialog;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetQuResponse;
import com.zh.healthapp.response.GetShengResponse;
import com.zh.healthapp.response.GetShiResponse;

public class CollectActivity extends BaseActivity implements View.OnClickListener,AddrPopWindow.OnAddrListener {
	
	/**
	 * Each view both shows a choice and is the tap target that requests the list for its tier.
	 */
	private TextView tx_addr1,tx_addr2,tx_addr3;
	
	/**
	 * Ids of the chosen province and city. Null means not chosen yet, which makes onClick block
	 * the city or district request.
	 */
	private String shengId,shiId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		findViewById(R.id.tijiao_btn).setOnClickListener(this);
		
		tx_addr1 = (TextView) findViewById(R.id.tx_addr1);
		tx_addr2 = (TextView) findViewById(R.id.tx_addr2);
		tx_addr3 = (TextView) findViewById(R.id.tx_addr3);
		tx_addr1.setOnClickListener(this);
		tx_addr2.setOnClickListener(this);
		tx_addr3.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_addr1:
			getShengList();
			break;
		case R.id.tx_addr2:
			if(shengId != null){
				getShiList();
			}else {
				showToast("\u8bf7\u5148\u9009\u62e9\u7701\uff01");
			}
			break;
		case R.id.tx_addr3:
			if(shiId != null){
				getQuList();
			}else {
				showToast("\u8bf7\u5148\u9009\u62e9\u7701\u5e02\uff01");
			}
			break;

		case R.id.tijiao_btn:
			CollectDialog d = new CollectDialog(this);
			d.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 省
	 */
	private void getShengList() {
		// The list is requested as page "1" with size "100".
		GetShengAction action = new GetShengAction("1", "100");
		GetShengResponse resp = new GetShengResponse();
		Request request = new Request(action, resp,
				Const.GET_SHENG);
		netManager.excute(request, this, this);
	}
	
	/**
	 * 得到市列表
	 */
	public void getShiList() {
		// Filters by shengId, so it must run only after a province is picked; onClick checks this.
		// The page size here is "1000", not the "100" of the province request.
		GetShiAction action = new GetShiAction(shengId,"1", "1000");
		GetShiResponse resp = new GetShiResponse();
		Request request = new Request(action, resp,
				Const.GET_SHI);
		netManager.excute(request, this, this);
	}
	
	/**
	 * 得到区列表
	 */
	public void getQuList() {
		// Filters by shiId, which is set only by a level-2 pick in addrListener.
		GetQuAction action = new GetQuAction(shiId, "1", "1000");
		GetQuResponse resp = new GetQuResponse();
		Request request = new Request(action, resp,
				Const.GET_QU);
		netManager.excute(request, this, this);
	}

	@Override
	public void getResult(Request r) {
		// super closes the progress dialog before the response is handled.
		super.getResult(r);
		int type = r.getType();
		switch (type) {
		case Const.GET_SHENG://省
			GetShengResponse rspSheng = (GetShengResponse) r.getResponse();
			goLogin(rspSheng.code);
			
			if ("0".equals(rspSheng.code)) {
				// Code "0" means success. The third argument is the level that comes back in
				// addrListener as nowInt, and the view is where the pick is shown.
				new AddrPopWindow(this, rspSheng.shengList,1,tx_addr1).setOnAddrListener(this);
			} else {
				showToast(rspSheng.msg);
			}
			break;
		case Const.GET_SHI://市
			GetShiResponse rsps = (GetShiResponse) r.getResponse();
			goLogin(rsps.code);
			
			if ("0".equals(rsps.code)) {
				new AddrPopWindow(this, rsps.shiList,2,tx_addr2).setOnAddrListener(this);
			} else {
				showToast(rsps.msg);
			}
			break;
		case Const.GET_QU://区
			GetQuResponse rspq = (GetQuResponse) r.getResponse();
			goLogin(rspq.code);
			
			if ("0".equals(rspq.code)) {
				new AddrPopWindow(this, rspq.quList,3,tx_addr3).setOnAddrListener(this);
			} else {
				showToast(rspq.msg);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 地址选择回调
	 */
	@Override
	public void addrListener(String addr, int nowInt, String id) {
		// Picking a province resets the lower tiers: the city and district text go back to fixed
		// placeholder strings, and shiId is cleared. This means no district can be requested for a
		// city of the old province until a new city is picked.
		if(nowInt == 1){
			tx_addr1.setText(addr);
			tx_addr2.setText("\u91cd\u5e86");
			tx_addr3.setText("\u6e1d\u4e2d");
			shiId = null;
			shengId = id;
		} else if(nowInt == 2){
			// A new city resets only the district text; no district id is stored at any level.
			tx_addr3.setText("\u6e1d\u4e2d");
			tx_addr2.setText(addr);
			shiId = id;
		} else if(nowInt == 3){
			tx_addr3.setText(addr);
		}
	}
}
