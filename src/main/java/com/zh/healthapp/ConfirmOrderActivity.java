/*
 * Order confirmation screen. onCreate builds the goods list from one of two intent shapes: a
 * "goodsData" JSON string marks the order "direct", and otherwise a serialized ShopCar list marks
 * it "shopCar". It then totals count and price, shows them, and fetches the default address.
 * Submit validates the receiver, phone and address, then sends either AddOrderDirectAction (first
 * item only) or AddOrderFormCarAction (with the intent's dataForSubmit), plus the ids of items
 * that need processing. On success, a checked default box with known address ids chains a
 * SAVE_ADDR request before CreateOrderDoneActivity opens; otherwise that screen opens at once.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zh.healthapp.action.AddOrderDirectAction;
import com.zh.healthapp.action.AddOrderFormCarAction;
import com.zh.healthapp.action.GetDefaultAddrAction;
import com.zh.healthapp.action.SaveAddrAction;
import com.zh.healthapp.adapter.AdapterConfirmOrder;
import com.zh.healthapp.model.ConfirmOrderGoods;
import com.zh.healthapp.model.ShopCar;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.AddOrderDirectResponse;
import com.zh.healthapp.response.AddOrderFromCarResponse;
import com.zh.healthapp.response.GetDefaultAddrResponse;
import com.zh.healthapp.response.SaveAddrResponse;
import com.zh.healthapp.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView addrTextView;
	private EditText phoneEditText;
	private EditText addrEditText;
	private EditText nameEditText;
	private EditText fapaioEditText;

	private List<ConfirmOrderGoods> confirmOrderGoodsList;

	/**
	 * Mirrors the default-address checkbox. It is read only when an order succeeds, to decide
	 * whether the address is saved before moving on.
	 */
	private boolean isDefault = false;
	/**
	 * Either "direct" or "shopCar", set in findViewInit from whichever extra was present. onClick
	 * chooses the submit path by this value.
	 */
	private String typeStr;

	/**
	 * Province, city and district ids joined as "provinceId,cityId,districtId". The value comes
	 * from the default-address response or from the SelectCityActivity result. saveAddr splits it
	 * and needs all three parts.
	 */
	private String addIdStr;
	
	/**
	 * These three are filled from whichever create-order response succeeds and are passed on
	 * unchanged to CreateOrderDoneActivity.
	 */
	private String orderId;
	private String amount;
	private String flow_num;

	/**
	 * Taken from the first goods item only, and shown in the shipment-count line.
	 */
	private int send_count;
	
	/**
	 * Static handle to the running screen, set in onCreate and cleared in onDestroy.
	 */
	public static ConfirmOrderActivity instance = null;
	
	/**
	 * Normalized in findViewInit to "1" when the extra is exactly "1" and to "0" otherwise. It is
	 * sent with either order request.
	 */
	public String category_id;// 产品的分类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_confirm_order);

		findViewInit();

		getDefaultAddr();
	}

	private void findViewInit() {
		TextView titleTextView = (TextView) findViewById(R.id.tv_all_title);
		titleTextView.setText("\u786e\u8ba4\u8ba2\u5355");

		ImageView backImageView = (ImageView) findViewById(R.id.iv_all_back);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(this);

		addrTextView = (TextView) findViewById(R.id.tv_confirm_order_select_addr);
		addrTextView.setOnClickListener(this);
		phoneEditText = (EditText) findViewById(R.id.et_confirm_order_phone);
		addrEditText = (EditText) findViewById(R.id.et_confirm_order_addr);
		nameEditText = (EditText) findViewById(R.id.et_confirm_order_name);
		fapaioEditText = (EditText) findViewById(R.id.fapiao_edit);

		findViewById(R.id.btn_confirm_order_submit).setOnClickListener(this);

		confirmOrderGoodsList = new ArrayList<ConfirmOrderGoods>();

		String jsonArray = getIntent().getStringExtra("goodsData");

		// Totals over all items. count sums the quantities, and price sums unit price times
		// quantity. For example, 2 items at 12.5 plus 1 at 3 gives count 3 and price 28.0.
		int count = 0;
		float price = 0;
		if (!StringUtils.isEmpty(jsonArray)) {
			typeStr = "direct";

			try {
				JSONArray arr = new JSONArray(jsonArray);
				int length = arr.length();
				JSONObject object;
				ConfirmOrderGoods confirmOrderGoods;
				for (int i = 0; i < length; i++) {
					object = arr.optJSONObject(i);
					confirmOrderGoods = new ConfirmOrderGoods();
					// price is a float, so each double product is narrowed when it is added.
					// getDouble and getInt throw on a missing or non-numeric field, which jumps to
					// the catch and stops the loop, keeping the items already added. The optString
					// and optInt fields fall back to defaults instead.
					price += object.getDouble("buy_price")
							* object.getInt("count");
					count += object.getInt("count");
					confirmOrderGoods.buy_price = object.getString("buy_price");
					confirmOrderGoods.count = object.getString("count");
					confirmOrderGoods.goods_name = object
							.optString("goods_name");
					confirmOrderGoods.id = object.optString("id");
					confirmOrderGoods.pic_url = object.optString("pic_url");
					confirmOrderGoods.category_id = object.optInt("category_id");
					confirmOrderGoods.send_count = object
							.optInt("send_count");

					confirmOrderGoodsList.add(confirmOrderGoods);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			typeStr = "shopCar";
			List<ShopCar> list = (List<ShopCar>) getIntent()
					.getSerializableExtra("goods");

			int size = list.size();

			ShopCar shopCar;
			ConfirmOrderGoods confirmOrderGoods;
			for (int i = 0; i < size; i++) {
				shopCar = list.get(i);
				confirmOrderGoods = new ConfirmOrderGoods();

				// Cart items take the numeric fields of ShopCar and convert them to the strings
				// that ConfirmOrderGoods stores.
				price += shopCar.buy_price * shopCar.buy_count;
				count += shopCar.buy_count;
				confirmOrderGoods.buy_price = String.valueOf(shopCar.buy_price);
				confirmOrderGoods.count = String.valueOf(shopCar.buy_count);
				confirmOrderGoods.goods_name = shopCar.goods_name;
				confirmOrderGoods.id = String.valueOf(shopCar.id);
				confirmOrderGoods.pic_url = shopCar.pic_url;
				confirmOrderGoods.category_id = shopCar.category_id;
				confirmOrderGoods.send_count = shopCar.send_count;

				confirmOrderGoodsList.add(confirmOrderGoods);
			}
		}
		// Reads the first item, so the list must hold at least one entry by this point.
		send_count = confirmOrderGoodsList.get(0).send_count;
		TextView moneyTextView = (TextView) findViewById(R.id.tv_confirm_order_money);
		MyListView listView = (MyListView) findViewById(R.id.mlv_confirm_order_list);
		listView.setAdapter(new AdapterConfirmOrder(this, confirmOrderGoodsList));
		CheckBox checkBox = (CheckBox) findViewById(R.id.cb_confirm_order_default_addr);

		// The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 28.0 shows as
		// "28" and 28.5 as "28.5".
		DecimalFormat df = new DecimalFormat("#.##");
		moneyTextView.setText("\u5171" + count + "\u4ef6\uff0c\u603b\u91d1\u989d\uffe5" + df.format(price));
		((TextView) findViewById(R.id.tv_confirm_order_send_count))
				.setText("\u4e3a\u4fdd\u8bc1\u5546\u54c1\u8d28\u91cf\uff0c\u6b64\u5546\u54c1\u4ee3\u52a0\u5de5\u5206" + send_count + "\u6b21\u53d1\u8d27");

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isDefault = true;
				} else {
					isDefault = false;
				}
			}
		});

		category_id = getIntent().getStringExtra("category_id");
		if (category_id.equals("1")) {
			category_id = "1";
		} else {
			category_id = "0";
		}
		
		// Collects the id of each item whose category is 4, 10 or 1. Duplicate ids are skipped, so
		// each id appears once even if several entries share it. getIds later joins this list for
		// both order requests.
		needMachiningIds = new ArrayList<>();
		int size = confirmOrderGoodsList.size();
		for (int i = 0; i < size; i++) {
			Log.e("result",confirmOrderGoodsList.get(i).id);
			if ((confirmOrderGoodsList.get(i).category_id == 4
					||confirmOrderGoodsList.get(i).category_id == 10||confirmOrderGoodsList.get(i).category_id == 1)&&!needMachiningIds.contains(confirmOrderGoodsList.get(i).id)) {
				needMachiningIds.add(confirmOrderGoodsList.get(i).id);
			}
		}
	}
	
	public List<String> needMachiningIds;
	
	/**
	 * Joins the entries with commas and then trims the trailing comma, so [7, 9] gives "7,9". An
	 * empty list gives an empty string.
	 */
	public String getIds(List<String> list) {
		StringBuffer sb = new StringBuffer();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			sb.append(list.get(i));
			sb.append(",");
		}
		String result = sb.toString();
		int length = result.length();
		if (result.endsWith(",")) {
			result = result.substring(0,length-1);
		}
		return result;
	}

	/**
	 * Cart path. Fields are validated in order, and the method returns at the first failure with a
	 * toast, before any request is sent or the progress dialog opens.
	 */
	private void addShopCarOrder() {
		String auth_id = spForAll.getString("auth_id", "");

		String receiver = nameEditText.getText().toString();
		if (StringUtils.isEmpty(receiver)) {
			Toast.makeText(ConfirmOrderActivity.this, "\u8bf7\u8f93\u5165\u6536\u8d27\u4eba",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String contact_phone = phoneEditText.getText().toString();
		if (!StringUtils.checkPhoneNumberValid(contact_phone) // 手机号码无效
				&& StringUtils.isEmpty(contact_phone)) // 固话无效
		{
			Toast.makeText(ConfirmOrderActivity.this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String address = addrEditText.getText().toString();
		if (StringUtils.isEmpty(address)) {
			Toast.makeText(ConfirmOrderActivity.this, "\u8bf7\u8f93\u5165\u6536\u8d27\u5730\u5740",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String invoice_title = fapaioEditText.getText().toString();

		// The cart order sends the dataForSubmit extra exactly as it was passed in, not the list
		// built in findViewInit.
		String dataForSubmit = getIntent().getExtras().getString(
				"dataForSubmit");

		AddOrderFormCarAction addOrderFormCarAction = new AddOrderFormCarAction(
				auth_id, dataForSubmit, contact_phone, address, receiver,
				invoice_title,category_id,getIds(needMachiningIds));
		AddOrderFromCarResponse addOrderFromCarResponse = new AddOrderFromCarResponse();
		Request request = new Request(addOrderFormCarAction,
				addOrderFromCarResponse,
				Const.ADD_ORDER_FROM_CAR);
		netManager.excute(request, this, this);

		// The dialog opens after excute is called. BaseActivity closes it when the result or an
		// error comes back.
		showProgress("\u6b63\u5728\u521b\u5efa\u8ba2\u5355\uff0c\u8bf7\u7a0d\u5019\uff01");
	}

	private void addOrder() {
		String auth_id = spForAll.getString("auth_id", "");
		// The direct path sends only the first item's id and count. Its invoice title is always
		// empty, while the cart path reads the invoice field.
		String product_id = confirmOrderGoodsList.get(0).id;
		String number = confirmOrderGoodsList.get(0).count;

		String receiver = nameEditText.getText().toString();
		if (StringUtils.isEmpty(receiver)) {
			Toast.makeText(ConfirmOrderActivity.this, "\u8bf7\u8f93\u5165\u6536\u8d27\u4eba",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String contact_phone = phoneEditText.getText().toString();
		if (!StringUtils.checkPhoneNumberValid(contact_phone) // 手机号码无效
				&& StringUtils.isEmpty(contact_phone)) // 固话无效
		{
			Toast.makeText(ConfirmOrderActivity.this, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u8054\u7cfb\u65b9\u5f0f",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String address = addrEditText.getText().toString();
		if (StringUtils.isEmpty(address)) {
			Toast.makeText(ConfirmOrderActivity.this, "\u8bf7\u8f93\u5165\u6536\u8d27\u5730\u5740",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String invoice_title = "";

		AddOrderDirectAction addOrderDirectAction = new AddOrderDirectAction(
				auth_id, product_id, number, contact_phone, address, receiver,
				invoice_title,category_id,getIds(needMachiningIds));
		AddOrderDirectResponse addOrderDirectResponse = new AddOrderDirectResponse();
		Request request = new Request(addOrderDirectAction,
				addOrderDirectResponse, Const.ADD_ORDER_DIRECT);
		netManager.excute(request, this, this);

		showProgress("\u6b63\u5728\u521b\u5efa\u8ba2\u5355\uff0c\u8bf7\u7a0d\u5019\uff01");
	}
	
	private void saveAddr() {
		String auth_id = spForAll.getString("auth_id", "");

		String receiver = nameEditText.getText().toString();
		String contact_phone = phoneEditText.getText().toString();
		String address = addrEditText.getText().toString();

		// addIdStr must have at least three comma-separated parts, or the indexing below throws.
		// Index 1 is passed before index 0, and index 2 comes after them.
		String[] ids = addIdStr.split(",");
		
		SaveAddrAction saveAddrAction = new SaveAddrAction(auth_id, ids[1], ids[0], ids[2],
				contact_phone, address, "1", receiver);
		SaveAddrResponse saveAddrResponse = new SaveAddrResponse();
		Request request = new Request(saveAddrAction, saveAddrResponse,
				Const.SAVE_ADDR);
		// No progress dialog is shown here, because super.getResult has already closed the submit
		// dialog before this runs.
		netManager.excute(request, this, this);
	}

	/**
	 * Runs once from onCreate. On success, getResult fills the address views and addIdStr.
	 */
	private void getDefaultAddr() {
		String auth_id = spForAll.getString("auth_id", "");

		GetDefaultAddrAction getDefaultAddrAction = new GetDefaultAddrAction(
				auth_id);
		GetDefaultAddrResponse getDefaultAddrResponse = new GetDefaultAddrResponse();
		Request request = new Request(getDefaultAddrAction,
				getDefaultAddrResponse, Const.GET_DEFAULT_ADDR);
		netManager.excute(request, this, this);
	}
	
	/**
	 * This activity is not finished here, so it stays on the back stack under the next screen.
	 */
	private void createOrderDone() {
		Intent intent = new Intent(ConfirmOrderActivity.this,
				CreateOrderDoneActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("amount", amount);
		intent.putExtra("flow_num", flow_num);
		startActivity(intent);
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		int type = r.getType();
		switch (type) {
		case Const.ADD_ORDER_DIRECT:
			AddOrderDirectResponse addOrderDirectResponse = (AddOrderDirectResponse) r
					.getResponse();
			// goLogin may finish this screen on code "-3", but the success check below still runs
			// afterwards.
			goLogin(addOrderDirectResponse.code);
			
			if ("0".equals(addOrderDirectResponse.code)) {
				orderId = addOrderDirectResponse.orderId;
				amount = addOrderDirectResponse.amount;
				flow_num = addOrderDirectResponse.flow_num;
				// If the default box is checked and address ids are known, the address is saved
				// first. In that case createOrderDone runs only after the SAVE_ADDR request
				// returns "0".
				if (isDefault
						&& !StringUtils.isEmpty(addIdStr)) {
					saveAddr();
				} else {
					createOrderDone();
				}
			} else {
				showToast(addOrderDirectResponse.msg);
			}
			break;
			
		case Const.ADD_ORDER_FROM_CAR:
			AddOrderFromCarResponse addOrderFromCarResponse = (AddOrderFromCarResponse) r
					.getResponse();
			goLogin(addOrderFromCarResponse.code);
			
			if ("0".equals(addOrderFromCarResponse.code)) {
				orderId = addOrderFromCarResponse.orderId;
				amount = addOrderFromCarResponse.amount;
				flow_num = addOrderFromCarResponse.flow_num;
				if (isDefault
						&& !StringUtils.isEmpty(addIdStr)) {
					saveAddr();
				} else {
					createOrderDone();
				}
			} else {
				showToast(addOrderFromCarResponse.msg);
			}
			break;
			
		case Const.SAVE_ADDR:
			SaveAddrResponse saveAddrResponse = (SaveAddrResponse) r
					.getResponse();
			goLogin(saveAddrResponse.code);
			
			if ("0".equals(saveAddrResponse.code)) {
				createOrderDone();
			} else {
				showToast(saveAddrResponse.msg);
			}
			break;

		case Const.GET_DEFAULT_ADDR:
			GetDefaultAddrResponse getDefaultAddrResponse = (GetDefaultAddrResponse) r
					.getResponse();
			goLogin(getDefaultAddrResponse.code);
			
			if ("0".equals(getDefaultAddrResponse.code)) {
				// The province, city and district names are joined with no separator, and the
				// street goes into the editable address field.
				addrTextView
						.setText(getDefaultAddrResponse.sheng.province_name
								+ getDefaultAddrResponse.shi.city_name
								+ getDefaultAddrResponse.qu.district_name);
				addrEditText.setText(getDefaultAddrResponse.street);
				// Uses the same layout as the SelectCityActivity result, so saveAddr can split a
				// value from either source.
				addIdStr = 	getDefaultAddrResponse.sheng.id + ","
				+ getDefaultAddrResponse.shi.id + ","
				+ getDefaultAddrResponse.qu.id;
			} else {
				showToast(getDefaultAddrResponse.msg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_confirm_order_select_addr:
			Intent intent = new Intent(ConfirmOrderActivity.this,
					SelectCityActivity.class);
			// Request code 0 is the only code that onActivityResult handles.
			startActivityForResult(intent, 0);
			break;

		case R.id.btn_confirm_order_submit:
			if ("direct".equals(typeStr)) {
				addOrder();
			} else {
				addShopCarOrder();
			}
			break;

		case R.id.iv_all_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// Replaces the default address ids. The street field keeps whatever was typed.
				addrTextView.setText(data.getStringExtra("addStr"));
				addIdStr = data.getStringExtra("addIdStr");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static field does not keep holding a destroyed activity.
		instance = null;
	}
}
