/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list, keeps a running price total,
 * and either deletes the rows ticked for removal or passes the checkout rows to the order
 * confirmation screen. Rows load 20 at a time through netManager, and the replies come back in
 * getResult, keyed by request type. The loaded rows sit in the static selectedGoodsList. The
 * checkout rows, delete ids and selection flags live in static members of AdapterCar. The title's
 * right text toggles between checkout mode ("编辑" shown) and edit mode ("取消" shown), and that
 * switches what the bottom button does.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zh.healthapp.action.DelFromShopCarAction;
import com.zh.healthapp.action.GetMyCarAction;
import com.zh.healthapp.adapter.AdapterCar;
import com.zh.healthapp.model.ShopCar;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.DelFromShopCarResponse;
import com.zh.healthapp.response.GetMyCarResponse;
import com.zh.healthapp.view.RefreshLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener {

	private RefreshLayout refreshLayout;
	private TextView rightTextView;
	private ListView listView;
	private AdapterCar adapterCar;
	public static TextView selectAllTextView;
	private Button button;
	public static CheckBox checkBox;

	/**
	 * Set in onCreate and cleared in onDestroy, so any code reaching the screen through this field
	 * must allow for null once the screen is gone.
	 */
	public static ShopCarActivity activity;
	/**
	 * Delivery count copied from the first loaded row and shown in the notice under the list.
	 */
	private int send_count;

	/**
	 * One-based, inclusive row window for the next request, always 20 wide: 1..20, then 21..40
	 * after one successful load.
	 */
	private int firstIndex = 1;
	private int lastIndex = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_shop_car);
		findViewInit();
		getMyCar();
	}

	private void findViewInit() {

		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color_price_red);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// Posted so the spinner is turned on after the layout is attached; getResult turns it off
		// when the cart reply arrives.
		refreshLayout.post(new Runnable() {

			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});

		((TextView) findViewById(R.id.tv_all_title)).setText("购物车");
		rightTextView = (TextView) findViewById(R.id.tv_all_right);
		rightTextView.setText("编辑");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);

		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.iv_shop_car);

		selectAllTextView = (TextView) findViewById(R.id.tv_shop_car_money);
		button = (Button) findViewById(R.id.btn_shop_car);
		button.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.cb_shop_car);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// While AdapterCar.isCk is false, ticking marks every loaded index selected and
				// totals buy_count times buy_price over all rows, and unticking clears the marks
				// and shows zero. While it is true, a tick is undone at once.
				if (!AdapterCar.isCk) {
					int size = selectedGoodsList.size();
					if (isChecked) {
						float m = 0;
						for (int i = 0; i < size; i++) {
							AdapterCar.getIsSelected().put(i, true);
							float b_p = selectedGoodsList.get(i).buy_price;
							m += selectedGoodsList.get(i).buy_count * b_p;
						}
						// "#.##" drops trailing zeros, so 2 × 3.5 plus 1 × 4 shows "11", and 2 ×
						// 1.25 shows "2.5".
						DecimalFormat df = new DecimalFormat("#.##");
						selectAllTextView.setText("合计 ￥" + df.format(m));
					} else {
						for (int i = 0; i < size; i++) {
							if (AdapterCar.getIsSelected().get(i)) {
								AdapterCar.getIsSelected().put(i, false);
							}
						}
						selectAllTextView.setText("合计 ￥" + "0.00");
					}
					adapterCar.notifyDataSetChanged();
				} else {
					if (isChecked) {
						checkBox.setChecked(false);
					}
				}
			}
		});
	}

	/**
	 * Holds every cart row loaded so far, not only the ticked ones; the index-based selection map
	 * in AdapterCar is read against positions in this list.
	 */
	public static List<ShopCar> selectedGoodsList = new ArrayList<ShopCar>();

	/**
	 * Asks for the current window using the stored auth_id, or "" if there is none; the reply is
	 * handled under GET_MY_CAR.
	 */
	private void getMyCar() {
		String auth_id = spForAll.getString("auth_id", "");
		GetMyCarAction action = new GetMyCarAction(auth_id, firstIndex + "", lastIndex + "");
		GetMyCarResponse response = new GetMyCarResponse();
		Request request = new Request(action, response, Const.GET_MY_CAR);
		netManager.excute(request, this, this);
		showProgress("正在获取我的购物车，请稍候！");

	}

	/**
	 * Joins AdapterCar.idsList with commas, for example 7 and 9 become "7,9", and sends one delete
	 * request for all of them.
	 */
	private void delFromCar() {
		int size = AdapterCar.idsList.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			sb.append(AdapterCar.idsList.get(i));
			if (i != size - 1) {
				sb.append(",");
			}
		}
		String ids = sb.toString();

		String auth_id = spForAll.getString("auth_id", "");

		// An empty id list yields an empty string, so nothing is sent and the user is asked to
		// pick items.
		if (StringUtils.isEmpty(ids)) {
			showToast("请选择要删除的商品");
			return;
		}
		DelFromShopCarAction action = new DelFromShopCarAction(auth_id, ids);
		DelFromShopCarResponse response = new DelFromShopCarResponse();
		Request request = new Request(action, response, Const.DEL_FROM_SHOP_CAR);
		netManager.excute(request, this, this);
		showProgress("正在从购物车删除，请稍候！");
	}

	@Override
	public void getResult(Request r) {

		super.getResult(r);
		switch (r.getType()) {
		case Const.GET_MY_CAR: {
			GetMyCarResponse response = (GetMyCarResponse) r.getResponse();
			goLogin(response.code);
			// Stopped before the code check so the spinner ends on failure as well.
			refreshLayout.setRefreshing(false);
			if ("0".equals(response.code)) {
				// A first-page load replaces the list, which makes refresh and post-delete reloads
				// start clean; later pages are appended.
				if (firstIndex == 1) {
					selectedGoodsList.clear();
				}
				// After any successful load, the window moves on by one page for the next
				// load-more request.
				firstIndex += 20;
				lastIndex += 20;
				selectedGoodsList.addAll(response.shopCarList);
				refreshLayout.setIs_end(response.is_end);

				// A new adapter is built over the whole accumulated list after every successful
				// page.
				adapterCar = new AdapterCar(this, selectedGoodsList);
				listView.setAdapter(adapterCar);
			} else {
				showToast(response.msg);
			}
			// Checked even after a failed load, so the notice keeps the value from rows already
			// shown.
			if (!selectedGoodsList.isEmpty()) {
				send_count = selectedGoodsList.get(0).send_count;
				((TextView) findViewById(R.id.tv_shop_car_send_count)).setText("为保证商品质量，此商品代加工分" + send_count + "次发货");
			}
		}
			break;
		case Const.DEL_FROM_SHOP_CAR: {
			DelFromShopCarResponse response = (DelFromShopCarResponse) r.getResponse();
			goLogin(response.code);
			if ("0".equals(response.code)) {
				// After a successful delete the window goes back to 1..20 and the cart is fetched
				// again, so the list matches the server.
				firstIndex = 1;
				lastIndex = 20;
				getMyCar();
			}
			// The server message is shown whether or not the delete worked.
			showToast(response.msg);
		}
			break;
		}
	}

	/**
	 * Builds the checkout payload of the checked items as id_count pairs joined by commas, for
	 * example 7_2,9_1.
	 */
	private String getShopData() {
		int size = AdapterCar.shopCarLists.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			ShopCar sc = AdapterCar.shopCarLists.get(i);
			sb.append(sc.id);
			sb.append("_");
			sb.append(sc.buy_count);
			if (i != size - 1) {
				sb.append(",");
			}
		}

		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.tv_all_right:
			// Entering edit mode turns the button into delete and the total label into "全选";
			// leaving it restores checkout and recomputes the total.
			if ("编辑".equals(rightTextView.getText().toString())) {
				rightTextView.setText("取消");
				button.setBackgroundResource(R.drawable.del);
				button.setText("删除");
				selectAllTextView.setText("全选");
			} else {
				rightTextView.setText("编辑");
				button.setBackgroundResource(R.drawable.jiesuan);
				button.setText("结算");
				// Back in checkout mode the total is that of the checked items.
				float m = 0;
				for (int i = 0; i < selectedGoodsList.size(); i++) {
					if (AdapterCar.getIsSelected().get(i)) {
						float b_p = selectedGoodsList.get(i).buy_price;
						m += selectedGoodsList.get(i).buy_count * b_p;
					}
				}
				DecimalFormat df = new DecimalFormat("#.##");
				selectAllTextView.setText("合计 ￥" + df.format(m));
			}
			break;
		case R.id.btn_shop_car:
			// In checkout mode the button opens order confirmation only when
			// AdapterCar.shopCarLists has rows; in edit mode it deletes.
			if ("编辑".equals(rightTextView.getText().toString())) {
				if (AdapterCar.shopCarLists.size() > 0) {
					Intent intent = new Intent(this, ConfirmOrderActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods", (Serializable) AdapterCar.shopCarLists);
					bundle.putString("dataForSubmit", getShopData());
					int size = AdapterCar.shopCarLists.size();
					// Becomes "1" if any checkout row has category_id 1, otherwise stays "".
					String category_id = "";
					for (int i = 0; i < size; i++) {
						if (AdapterCar.shopCarLists.get(i).category_id == 1) {
							category_id = "1";
						}
					}
					bundle.putString("category_id", String.valueOf(category_id));
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Toast.makeText(ShopCarActivity.this, "当前没有可以付款商品", Toast.LENGTH_SHORT).show();
				}
			} else {
				delFromCar();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared checkout rows and the static self-reference so neither outlives the
		// screen.
		AdapterCar.shopCarLists.clear();
		activity = null;
	}

	/**
	 * With the checkbox ticked, totals the rows flagged in the selection map; otherwise totals
	 * every row in AdapterCar.shopCarLists. Either way the result is written to the total label.
	 */
	public void getMoneys() {
		if (checkBox.isChecked()) {
			float m = 0;
			for (int i = 0; i < selectedGoodsList.size(); i++) {
				if (AdapterCar.getIsSelected().get(i)) {
					float b_p = selectedGoodsList.get(i).buy_price;
					m += selectedGoodsList.get(i).buy_count * b_p;
				}
			}
			DecimalFormat df = new DecimalFormat("#.##");
			selectAllTextView.setText("合计 ￥" + df.format(m));
		} else {
			float m = 0;
			for (int i = 0; i < AdapterCar.shopCarLists.size(); i++) {
				float b_p = AdapterCar.shopCarLists.get(i).buy_price;
				m += AdapterCar.shopCarLists.get(i).buy_count * b_p;
			}
			DecimalFormat df = new DecimalFormat("#.##");
			selectAllTextView.setText("合计 ￥" + df.format(m));
		}
	}

	@Override
	public void onLoadMore() {
		// Keeps the window already advanced by the last successful load, so the next page is
		// fetched.
		getMyCar();
	}

	@Override
	public void onRefresh() {
		// Resets to the first window, so the reply replaces the list instead of appending.
		firstIndex = 1;
		lastIndex = 20;
		getMyCar();

	}

}
