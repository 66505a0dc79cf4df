/*
 * Shows one product's details, fetched by the goodsId extra, and lets the user pick a quantity,
 * add it to the cart or go straight to order confirmation. onCreate reads the extras and sends the
 * details request. getResult dispatches each reply by its request type. A successful details reply
 * fills the screen through findViewInit, which then requests the cart so the badge can show how
 * many items it holds; a successful add-to-cart reply refreshes that badge the same way. The
 * chosen quantity lives in count, which the minus and plus buttons, the cart request and the order
 * payload all share.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.AddGoodsIntoCarAction;
import com.zh.healthapp.action.GetGoodsDetailsAction;
import com.zh.healthapp.action.GetMyCarAction;
import com.zh.healthapp.model.GoodsDetails;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.AddGoodsIntoCarResponse;
import com.zh.healthapp.response.GetGoodsDetailsResponse;
import com.zh.healthapp.response.GetMyCarResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YangShengGouWuBuyActivity extends BaseActivity implements
		View.OnClickListener {
	private String goodsId;
	/**
	 * Stays null until a successful details reply reaches findViewInit, which stores the loaded
	 * product here.
	 */
	private GoodsDetails goodsDetails;
	private TextView buyNumTextView, numTextView;
	private FrameLayout frameLayout;
	/**
	 * count begins at 1 and onCreate then replaces it with the buy_count extra; category_id is
	 * copied from the loaded product and passed to the order screen.
	 */
	private int count = 1, category_id;
	private Button car;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yangsheng_gouwu_buy);
		goodsId = getIntent().getStringExtra("goodsId");
		frameLayout = (FrameLayout) findViewById(R.id.flayout_all_right);
		car = (Button) findViewById(R.id.btn_yangsheng_gouwu_car);
		// With no buy_count extra the quantity stays at 1.
		count = getIntent().getIntExtra("buy_count", 1);
		// 传入 "show" 时隐藏购物车入口和加入购物车按钮
		if (getIntent().getStringExtra("show") != null) {
			frameLayout.setVisibility(View.GONE);
			car.setVisibility(View.GONE);
		} else {
			frameLayout.setVisibility(View.VISIBLE);
			car.setVisibility(View.VISIBLE);
		}
		// Only the add-to-cart button is wired here; the back, badge, buy-now and quantity buttons
		// get their listeners in findViewInit, after the details arrive.
		car.setOnClickListener(this);
		getGoodsDetails();
	}

	/**
	 * Runs only for a successful details reply. numTextView is first assigned here, so the cart
	 * request at the end must come after that assignment for its reply to update the badge.
	 */
	private void findViewInit(GetGoodsDetailsResponse response) {
		((TextView) findViewById(R.id.tv_all_title)).setText("养生购物");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		((ImageView) findViewById(R.id.iv_all_right_icon_with_red))
				.setImageResource(R.drawable.add_car_icon);
		numTextView = (TextView) findViewById(R.id.tv_all_red_num);
		frameLayout.setOnClickListener(this);
		ImageView goodsImageView = (ImageView) findViewById(R.id.iv_ysgw_buy_pic);
		TextView goodsNameTextView = (TextView) findViewById(R.id.tv_ysgw_buy_name);
		TextView goodsNumTextView = (TextView) findViewById(R.id.tv_ysgw_buy_num);
		TextView bookPriceTextView = (TextView) findViewById(R.id.tv_ysgw_buy_book_price);
		TextView marketPriceTextView = (TextView) findViewById(R.id.tv_ysgw_buy_market_price);
		buyNumTextView = (TextView) findViewById(R.id.tv_ysgw_buy_num_buy);
		findViewById(R.id.btn_yangsheng_gouwu_buy_now).setOnClickListener(this);
		findViewById(R.id.tv_ysgw_buy_num_jian).setOnClickListener(this);
		findViewById(R.id.tv_ysgw_buy_num_jia).setOnClickListener(this);
		ImageLoader imageLoader = new ImageLoader(this);
		// The relative picture path is appended to a fixed host; an empty path leaves the image
		// view as laid out.
		if (!StringUtils.isEmpty(response.goodsDetails.pic_url)) {
			imageLoader.DisplayImage("http://203.0.113.22"
					+ response.goodsDetails.pic_url, goodsImageView);
		}
		goodsNameTextView.setText(response.goodsDetails.goods_name);
		goodsNumTextView.setText(response.goodsDetails.buy_count + "人购买");
		bookPriceTextView.setText("￥" + response.goodsDetails.buy_price);
		marketPriceTextView.setText("￥"
				+ response.goodsDetails.original_price);
		// 给原价添加中划线
		marketPriceTextView.getPaint().setFlags(
				marketPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		((TextView) findViewById(R.id.tv_gouwu_buy_info))
				.setText("商品简介："
						+ Html.fromHtml(response.goodsDetails.summary)
						+ "\n\n商品详情："
						+ Html.fromHtml(response.goodsDetails.des));
		// Shows the quantity taken from the intent, for example 3 when the screen was opened with
		// buy_count 3.
		buyNumTextView.setText(String.valueOf(count));
		goodsDetails = response.goodsDetails;
		category_id = response.goodsDetails.category_id;
		getMyCar();
		
	}

	private void getGoodsDetails() {
		GetGoodsDetailsAction action = new GetGoodsDetailsAction(
				goodsId);
		GetGoodsDetailsResponse response = new GetGoodsDetailsResponse();
		Request request = new Request(action, response,
				Const.GET_GOODS_DETAILS);
		// The reply is handled in getResult under GET_GOODS_DETAILS.
		netManager.excute(request, this, this);
		showProgress("正在获取商品详情，请稍候！");
	}

	private void addGoodsIntoCar() {
		// Falls back to an empty auth_id when none is stored.
		String auth_id = spForAll.getString("auth_id", "");
		AddGoodsIntoCarAction action = new AddGoodsIntoCarAction(auth_id,
				goodsId, String.valueOf(count));
		AddGoodsIntoCarResponse response = new AddGoodsIntoCarResponse();
		Request request = new Request(action, response,
				Const.ADD_GOODS_INTO_CAR);
		netManager.excute(request, this, this);
		showProgress("正在加入购物车，请稍候！");
	}

	private void getMyCar() {
		String auth_id = spForAll.getString("auth_id", "");
		// The badge shows the size of the list this request returns.
		GetMyCarAction action = new GetMyCarAction(auth_id, "1", "100");
		GetMyCarResponse response = new GetMyCarResponse();
		Request request = new Request(action, response,
				Const.GET_MY_CAR);
		netManager.excute(request, this, this);
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		int type = r.getType();
		switch (type) {
		case Const.GET_GOODS_DETAILS:
			GetGoodsDetailsResponse response = (GetGoodsDetailsResponse) r
					.getResponse();
			// Every reply code goes to goLogin before the success check.
			goLogin(response.code);
			if ("0".equals(response.code)) {
				findViewInit(response);
			} else {
				showToast(response.msg);
			}
			break;
		case Const.ADD_GOODS_INTO_CAR:
			AddGoodsIntoCarResponse addCarResponse = (AddGoodsIntoCarResponse) r
					.getResponse();
			goLogin(addCarResponse.code);
			if ("0".equals(addCarResponse.code)) {
				showToast("加入购物车成功");
				getMyCar();
			} else {
				showToast(addCarResponse.msg);
			}
			break;
		case Const.GET_MY_CAR:
			GetMyCarResponse myCarResponse = (GetMyCarResponse) r.getResponse();
			goLogin(myCarResponse.code);
			// On success a non-empty cart shows its size on the badge, and an empty one leaves the
			// badge as it was; any other code hides the badge and resets it to 0.
			if ("0".equals(myCarResponse.code)) {
				int size = myCarResponse.shopCarList.size();
				if (size > 0) {
					numTextView.setVisibility(View.VISIBLE);
					numTextView.setText(String.valueOf(size));
				}
			} else {
				numTextView.setVisibility(View.GONE);
				numTextView.setText("0");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Packs the product and the chosen quantity into a one-element JSON array whose values are all
	 * strings, for example 2 units of product 7 give [{"id":"7",...,"count":"2",...}]. If building
	 * it throws JSONException, the empty string is returned.
	 */
	private String createGoodsJsonObject() {
          String jsonresult="";
			try {
				JSONArray jsonarray=new JSONArray();
				JSONObject jsonObj=new JSONObject();
				jsonObj.put("id",String.valueOf(goodsDetails.id));
	    		jsonObj.put("goods_name",goodsDetails.goods_name);
	    		jsonObj.put("pic_url",goodsDetails.pic_url);
	    		jsonObj.put("buy_price",String.valueOf(goodsDetails.buy_price));
	    		jsonObj.put("count",String.valueOf(count));
	    		jsonObj.put("category_id",String.valueOf(goodsDetails.category_id));
	    		jsonObj.put("send_count",String.valueOf(goodsDetails.send_count));
				jsonarray.put(jsonObj);
				jsonresult=jsonarray.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonresult;

		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_all_back:
			finish();
			break;
		case R.id.flayout_all_right:
			startActivity(new Intent(this, ShopCarActivity.class));
			break;
		case R.id.tv_ysgw_buy_num_jian:
			// The quantity never drops below 1: at 1 the tap is ignored, at 3 it becomes 2 before
			// it is shown.
			if (count > 1) {
				buyNumTextView.setText(String.valueOf(--count));
			}
			break;
		case R.id.tv_ysgw_buy_num_jia:
			// No upper bound is applied to the quantity.
			buyNumTextView.setText(String.valueOf(++count));
			break;
		case R.id.btn_yangsheng_gouwu_car:
			addGoodsIntoCar();
			break;
		case R.id.btn_yangsheng_gouwu_buy_now:
			//立即购买
			Intent intent = new Intent(this, ConfirmOrderActivity.class);
			// The order screen gets the JSON payload and the category id as a string.
			intent.putExtra("goodsData", createGoodsJsonObject());
			intent.putExtra("category_id", String.valueOf(category_id));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
