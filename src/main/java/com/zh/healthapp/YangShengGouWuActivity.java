/*
 * Shows a paged shop list of goods filtered by physique type, with pull-to-refresh, load-more and
 * a cart-count badge. Setup requests the physique type list and the cart, then onCreate requests
 * the first goods page. typeId, firstIndex and lastIndex are the shared paging state: a refresh or
 * type change resets the window to 1..20, and each successful goods response appends its items and
 * moves both bounds forward by 20. Radio buttons are built from the type list with their index as
 * view id, so the checked id maps straight back to a list entry.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zh.healthapp.action.GetGoodsListAction;
import com.zh.healthapp.action.GetMyCarAction;
import com.zh.healthapp.action.PhysiqueTypeListAction;
import com.zh.healthapp.adapter.AdapterYSGW;
import com.zh.healthapp.model.Goods;
import com.zh.healthapp.model.PhysiqueTypeData;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetGoodsListResponse;
import com.zh.healthapp.response.GetMyCarResponse;
import com.zh.healthapp.response.PhysiqueTypeListResponse;
import com.zh.healthapp.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 养生购物界面
 */
public class YangShengGouWuActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	private RadioGroup		radioGroup;
	private ListView		myListView;
	private TextView		numTextView;
	private RefreshLayout	refreshLayout;

	private AdapterYSGW	adapterYSGW;

	/**
	 * "-1" is what the first goods request sends, since it is made in onCreate before the type
	 * list has arrived.
	 */
	private String	typeId	= "-1";
	/**
	 * The window is always 20 wide: 1..20, then 21..40, then 41..60 after each successful load.
	 */
	private int		firstIndex	= 1, lastIndex = 20;

	/**
	 * Shared with the adapter, so it is mutated in place and followed by notifyDataSetChanged
	 * rather than replaced.
	 */
	private List<Goods>	list	= new ArrayList<Goods>();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yangsheng_gouwu);
		findViewInit();
		getGoodsList();
	}

	private void findViewInit() {
		adapterYSGW = new AdapterYSGW(this, list);

		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		// 设置下拉进度的主题颜色
		refreshLayout.setColorSchemeResources(R.color.color_price_red);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// 使第一次进入时就刷新
		refreshLayout.post(new Runnable() {
			@Override public void run() {
				refreshLayout.setRefreshing(true);
			}
		});

		((TextView) findViewById(R.id.tv_all_title)).setText("养生购物");
		final ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		radioGroup = (RadioGroup) findViewById(R.id.rg_yangsheng_gouwu);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		myListView = (ListView) findViewById(R.id.mlv_yangsheng_gouwu_list);
		myListView.setOnItemClickListener(this);
		((ImageView) findViewById(R.id.iv_all_right_icon_with_red))
				.setImageResource(R.drawable.add_car_icon);
		numTextView = (TextView) findViewById(R.id.tv_all_red_num);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.flayout_all_right);
		frameLayout.setVisibility(View.VISIBLE);
		frameLayout.setOnClickListener(this);

		myListView.setAdapter(adapterYSGW);

		initHttp();
		getMyCar();
	}

	/**
	 * 购物车
	 */
	private void getMyCar() {
		String auth_id = spForAll.getString("auth_id", "");
		// Requests cart entries "1" to "100"; the badge shows how many of those came back.
		GetMyCarAction action = new GetMyCarAction(auth_id, "1", "100");
		GetMyCarResponse response = new GetMyCarResponse();
		Request request = new Request(action, response, Const.GET_MY_CAR);
		netManager.excute(request, this, this);
	}

	/**
	 * 获取体质列表
	 */
	private void initHttp() {
		PhysiqueTypeListAction action = new PhysiqueTypeListAction();
		PhysiqueTypeListResponse response = new PhysiqueTypeListResponse();
		Request request = new Request(action, response, Const.PHYSIQUETYPEACTION);
		netManager.excute(request, this, this);
	}

	private void setRadioGroupData(final List<PhysiqueTypeData> listdata) {

		for (int i = 0; i < listdata.size(); i++) {
			RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(
					R.layout.view_yangsheng_zhinan_rb_layout, null);
			button.setText(listdata.get(i).type_name);
			// Using the index as id is what lets onCheckedChanged use checkedId directly as a
			// position in listdata.
			button.setId(i);
			if (i == 0) {
				// The first button is checked before the listener is attached below, so this sets
				// typeId without starting a fetch.
				button.setChecked(true);
				typeId = listdata.get(i).id + "";
			}
			radioGroup.addView(button);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				typeId = listdata.get(checkedId).id + "";
				// Changing type restarts paging at 1..20 so the response handler clears the old
				// list before adding.
				firstIndex = 1;
				lastIndex = 20;
				getGoodsList();
			}
		});
	}

	private void getGoodsList() {
		GetGoodsListAction action = new GetGoodsListAction(typeId, firstIndex + "", lastIndex + "");
		GetGoodsListResponse response = new GetGoodsListResponse();
		Request request = new Request(action, response, Const.GET_GOODS_LIST);
		netManager.excute(request, this, this);
		showProgress("正在获取商品列表，请稍候！");
	}

	@Override public void getResult(Request request) {
		super.getResult(request);
		int type = request.getType();
		switch (type) {
			case Const.PHYSIQUETYPEACTION:
				PhysiqueTypeListResponse response = (PhysiqueTypeListResponse) request
						.getResponse();
				goLogin(response.code + "");
				if (response.code == Const.SUCCESS) {
					setRadioGroupData(response.list);
				}
				break;
			case Const.GET_GOODS_LIST:
				GetGoodsListResponse response2 = (GetGoodsListResponse) request.getResponse();
				// Here the code is a string compared with "0", unlike the integer codes in the
				// other handlers.
				goLogin(response2.code);
				// The spinner is stopped on success and failure alike.
				refreshLayout.setRefreshing(false);
				if ("0".equals(response2.code)) {
					// firstIndex is still 1 only for the first page after a reset, so only that
					// page replaces the list; later pages append.
					if (firstIndex == 1) {
						list.clear();
					}
					// The bounds advance only on success, so a failed load retries the same window
					// next time.
					firstIndex += 20;
					lastIndex += 20;
					list.addAll(response2.goodsList);
					// The response's is_end flag tells the refresh layout whether further
					// load-more requests make sense.
					refreshLayout.setIs_end(response2.is_end);
				} else {
					showToast(response2.msg);
				}
				// Runs even on failure, which keeps the list view in step with list after a clear.
				adapterYSGW.notifyDataSetChanged();
				break;
			case Const.GET_MY_CAR:
				GetMyCarResponse response3 = (GetMyCarResponse) request.getResponse();
				goLogin(response3.code);
				if ("0".equals(response3.code)) {

					int size = response3.shopCarList.size();
					// An empty cart leaves the badge exactly as it was.
					if (size > 0) {
						numTextView.setVisibility(View.VISIBLE);
						numTextView.setText(size + "");
					}
				} else {
					// Any non-"0" code hides the badge and resets its text to "0".
					numTextView.setVisibility(View.GONE);
					numTextView.setText("0");
				}
				break;
			default:
				break;
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_all_back:
				finish();
				break;
			case R.id.flayout_all_right:
				startActivity(new Intent(this, ShopCarActivity.class));
				break;
			default:
				break;
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter at the tapped position, and its id is sent as text to
		// the purchase screen.
		Goods goods = (Goods) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, YangShengGouWuBuyActivity.class);
		intent.putExtra("goodsId", goods.id + "");
		startActivity(intent);
	}

	/**
	 * Load-more just requests the current window, which the last successful response already
	 * advanced.
	 */
	@Override public void onLoadMore() {
		getGoodsList();
	}

	@Override public void onRefresh() {
		// Resetting to the first window makes the response handler clear the list before adding
		// the fresh page.
		firstIndex = 1;
		lastIndex = 20;
		getGoodsList();
	}

}
