/*
 * Shows an expert's reading of a body type or illness with a list of recommended goods, and lets
 * the user add a good to the cart or buy it at once. onCreate picks one of two requests by the
 * "flag" extra, and both are keyed by the "name" extra. The two reply types carry the same expert
 * and goods fields, so getResult routes both into showExpertJieDu. That method fills the text
 * parts and refills the goods list the adapter reads. The static activity field lets the goods
 * adapter call addGoodsIntoCar and createGoodsJsonObject with a row position.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.healthapp.action.AddGoodsIntoCarAction;
import com.zh.healthapp.action.GetExpertJieDuAction;
import com.zh.healthapp.action.NvxingAction;
import com.zh.healthapp.adapter.AdapterRecommendGoods;
import com.zh.healthapp.model.ExpertJieDu;
import com.zh.healthapp.model.RecommendGoods;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.StringUtils;
import com.zh.healthapp.response.AddGoodsIntoCarResponse;
import com.zh.healthapp.response.GetExpertJieDuResponse;
import com.zh.healthapp.response.NvxingResponse;
import com.zh.healthapp.view.MyListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家解读界面：专家、解读内容和推荐商品。extra "name" 是体质或疾病的 id，"flag" 为 "nvxing" 时取女性抗衰的解读。
 */
public class ExpertJieDuActivity extends BaseActivity implements View.OnClickListener {
	/** AdapterRecommendGoods 的按钮通过它回调加入购物车和立即购买 */
	public static ExpertJieDuActivity activity;
	/**
	 * Created in findViewInit and handed to the adapter. showExpertJieDu refills it in place
	 * rather than replacing it, so the adapter keeps reading the same list object.
	 */
	private List<RecommendGoods> recommendGoodsList;
	private AdapterRecommendGoods adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_jiedu);
		// Set before any request goes out, so the adapter's buttons can reach this instance as
		// soon as rows exist.
		activity = this;
		findViewInit();
		// Only the exact string "nvxing" selects the women's anti-ageing request; a missing flag
		// or any other value takes the general request.
		if ("nvxing".equals(getIntent().getStringExtra("flag"))) {
			getNvxing();
		} else {
			getExpertJieDu();
		}
	}

	private void findViewInit() {
		((TextView) findViewById(R.id.tv_all_title)).setText("专家解读");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		recommendGoodsList = new ArrayList<RecommendGoods>();
		adapter = new AdapterRecommendGoods(this, recommendGoodsList);
		((MyListView) findViewById(R.id.mlv_expert_jiedu_list)).setAdapter(adapter);
		// The goods section starts hidden and is shown by showExpertJieDu only when a reply holds
		// at least one good.
		findViewById(R.id.shop_lin).setVisibility(View.GONE);
	}

	private void getExpertJieDu() {
		GetExpertJieDuAction action = new GetExpertJieDuAction(getIntent().getStringExtra("name"));
		GetExpertJieDuResponse response = new GetExpertJieDuResponse();
		Request request = new Request(action, response, Const.GET_EXPERT_JIEDU);
		netManager.excute(request, this, this);
		showProgress("正在获取专家解读，请稍候！");
	}

	private void getNvxing() {
		NvxingAction action = new NvxingAction(getIntent().getStringExtra("name"));
		NvxingResponse response = new NvxingResponse();
		// Uses Const.EXPERTINTERPRETATION, so its reply lands in the second case of getResult
		// rather than the GET_EXPERT_JIEDU case.
		Request request = new Request(action, response, Const.EXPERTINTERPRETATION);
		netManager.excute(request, this, this);
		showProgress("正在获取专家解读，请稍候！");
	}

	/**
	 * 把推荐商品加入购物车，数量为1
	 */
	public void addGoodsIntoCar(int position) {
		String auth_id = spForAll.getString("auth_id", "");
		// The position indexes recommendGoodsList, which is the adapter's own list, so a row
		// position from the adapter points at the same good.
		AddGoodsIntoCarAction action = new AddGoodsIntoCarAction(auth_id,
				String.valueOf(recommendGoodsList.get(position).id), "1");
		AddGoodsIntoCarResponse response = new AddGoodsIntoCarResponse();
		Request request = new Request(action, response, Const.ADD_GOODS_INTO_CAR);
		netManager.excute(request, this, this);
		showProgress("正在加入购物车，请稍候！");
	}

	/**
	 * 立即购买：与 YangShengGouWuBuyActivity 一样，把商品做成一项的 JSON 数组交给确认订单界面
	 */
	public void createGoodsJsonObject(int position) {
		RecommendGoods goods = recommendGoodsList.get(position);
		// Stays empty if building the JSON throws, and the intent below is still sent with that
		// empty goodsData.
		String jsonresult = "";
		try {
			JSONArray jsonarray = new JSONArray();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", String.valueOf(goods.id));
			jsonObj.put("goods_name", goods.goods_name);
			jsonObj.put("pic_url", goods.pic_url);
			jsonObj.put("buy_price", goods.buy_price);
			// The quantity is fixed at 1, and ids and counts are written as strings; for example
			// an id of 42 becomes "42".
			jsonObj.put("count", "1");
			jsonObj.put("category_id", String.valueOf(goods.category_id));
			jsonObj.put("send_count", String.valueOf(goods.send_count));
			jsonarray.put(jsonObj);
			jsonresult = jsonarray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(this, ConfirmOrderActivity.class);
		intent.putExtra("goodsData", jsonresult);
		// The category is also passed as a separate extra, as the same string that is stored
		// inside the JSON item.
		intent.putExtra("category_id", String.valueOf(goods.category_id));
		startActivity(intent);
	}

	private void showExpertJieDu(ExpertJieDu expertJieDu, List<RecommendGoods> goodsList) {
		((TextView) findViewById(R.id.tv_expert_jiedu_expert_name)).setText(expertJieDu.expert_name);
		((TextView) findViewById(R.id.tv_expert_jiedu_expert_info)).setText(expertJieDu.infos);
		// An empty header_img skips the image request. Otherwise the relative path is appended to
		// a fixed host.
		if (!StringUtils.isEmpty(expertJieDu.header_img)) {
			new ImageLoader(this).DisplayImage("http://203.0.113.22" + expertJieDu.header_img,
					(ImageView) findViewById(R.id.iv_expert_jiedu_expert_pic));
		}
		((TextView) findViewById(R.id.tv_expert_jiedu_answer)).setText(expertJieDu.concept);
		setPart(R.id.tv_expert_jiedu_one, "主要表现", expertJieDu.main_performance);
		setPart(R.id.tv_expert_jiedu_two, "体质特征", expertJieDu.features);
		setPart(R.id.tv_expert_jiedu_three, "形成原因", expertJieDu.reason);
		setPart(R.id.tv_expert_jiedu_four, "相关疾病", expertJieDu.related_diseases);
		setPart(R.id.tv_expert_jiedu_five, "发病倾向", expertJieDu.disease_prediction);
		setPart(R.id.tv_expert_jiedu_six, "调理方法", expertJieDu.solution);
		setPart(R.id.tv_expert_jiedu_seven, "起居调养", expertJieDu.living);
		// Calling clear and then addAll keeps the adapter's list object. notifyDataSetChanged has
		// to follow so that the list view redraws.
		recommendGoodsList.clear();
		recommendGoodsList.addAll(goodsList);
		adapter.notifyDataSetChanged();
		// For example, a reply with 3 goods shows the section, and a later reply with none hides
		// it again.
		findViewById(R.id.shop_lin).setVisibility(recommendGoodsList.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/** 一段解读：标题加内容，没有内容时不显示 */
	private void setPart(int id, String title, String text) {
		TextView textView = (TextView) findViewById(id);
		// An empty part hides its view, so a reply without a reason shows no bare 【形成原因】 heading.
		if (StringUtils.isEmpty(text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText("【" + title + "】\n" + text);
		}
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case Const.GET_EXPERT_JIEDU:
			GetExpertJieDuResponse response = (GetExpertJieDuResponse) r.getResponse();
			// Each reply's code goes through goLogin before the success check.
			goLogin(response.code);
			if ("0".equals(response.code)) {
				showExpertJieDu(response.expertJieDu, response.recommendGoodList);
			} else {
				showToast(response.msg);
			}
			break;
		case Const.EXPERTINTERPRETATION:
			NvxingResponse nvxingResponse = (NvxingResponse) r.getResponse();
			goLogin(nvxingResponse.code);
			if ("0".equals(nvxingResponse.code)) {
				showExpertJieDu(nvxingResponse.expertJieDu, nvxingResponse.recommendGoodList);
			} else {
				showToast(nvxingResponse.msg);
			}
			break;
		case Const.ADD_GOODS_INTO_CAR:
			AddGoodsIntoCarResponse addCarResponse = (AddGoodsIntoCarResponse) r.getResponse();
			goLogin(addCarResponse.code);
			if ("0".equals(addCarResponse.code)) {
				showToast("加入购物车成功");
			} else {
				showToast(addCarResponse.msg);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced the static field, so only the instance that
		// is still registered clears it.
		if (activity == this) {
			activity = null;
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
}
