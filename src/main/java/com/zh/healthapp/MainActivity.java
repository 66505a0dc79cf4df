/*
 * Home screen with a looping carousel of server ads (a caption and a row of page dots) above a
 * grid whose tapped position picks the next screen. The ad reply fills homePicDataList.
 * setViewPager builds one ImageView per ad, and initPoints builds one dot and one caption per ad,
 * so the three stay the same length. Auto-scroll runs on a single background thread that is
 * started in onStart and shut down in onStop. That thread only advances currentItem and posts to
 * handlerP, which moves the pager; the pager's listener then updates the dot and caption.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.healthapp.action.GetMainAdAction;
import com.zh.healthapp.adapter.AdapterMain;
import com.zh.healthapp.adapter.ViewPagerAdapterloop;
import com.zh.healthapp.model.HealthGuideAd;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetMainAdResponse;
import com.zh.healthapp.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页: the ad carousel and the grid of the nine entries.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private LoopViewPager viewPager;
	private TextView picInfoTextView;
	private ImageView[] pointsArray;
	private String[] strArray;
	/**
	 * Index of the dot currently shown as selected. setCurPoint compares against it to skip
	 * repeated selections.
	 */
	private int currentIndex;
	/**
	 * The next page to show. Both the scroll thread and the page listener write it, so a manual
	 * swipe changes where auto-scroll continues from.
	 */
	private int currentItem = 0;
	private List<HealthGuideAd> homePicDataList;
	private ScheduledExecutorService scheduledExecutorService;
	private List<ImageView> imageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewInit();
		getMainAd();
	}

	private void findViewInit() {
		((TextView) findViewById(R.id.tv_all_title)).setText("首页");
		findViewById(R.id.iv_all_back).setVisibility(View.GONE);
		picInfoTextView = (TextView) findViewById(R.id.tv_main_vp_info);
		viewPager = (LoopViewPager) findViewById(R.id.vp_main);
		GridView gridView = (GridView) findViewById(R.id.gv_main);
		gridView.setAdapter(new AdapterMain(this));
		gridView.setOnItemClickListener(this);
	}

	/** 广告轮播图 */
	private void setViewPager() {
		imageViews = new ArrayList<ImageView>();
		ImageLoader imageLoader = new ImageLoader(this);
		int size = homePicDataList.size();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(this);
			// Each image URL is a fixed host followed by the ad's relative pic_url.
			imageLoader.DisplayImage("http://203.0.113.22"
					+ homePicDataList.get(i).pic_url, imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		viewPager.setAdapter(new ViewPagerAdapterloop(imageViews));
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		initPoints();
	}

	/** 初始化分页导航的小圆点 */
	private void initPoints() {
		LinearLayout llayoutPoints = (LinearLayout) findViewById(R.id.llayout_main_points);
		// Old dots are removed first, so building the carousel again does not pile up extra dots.
		llayoutPoints.removeAllViews();
		int size = homePicDataList.size();
		pointsArray = new ImageView[size];
		strArray = new String[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView = (ImageView) LayoutInflater.from(this)
					.inflate(R.layout.view_home_points, null);
			llayoutPoints.addView(imageView);
			pointsArray[i] = imageView;
			pointsArray[i].setEnabled(true);
			strArray[i] = homePicDataList.get(i).title;
		}
		// Reading index 0 relies on getResult calling setViewPager only when the ad list is
		// non-empty.
		picInfoTextView.setText(strArray[0]);
		currentIndex = 0;
		// 当前页的圆点为 disabled
		pointsArray[currentIndex].setEnabled(false);
	}

	/** 设置当前的引导页 */
	private void setCurPoint(int positon) {
		// Out-of-range positions and the dot that is already current are ignored; for example,
		// with 3 dots, position 3 does nothing, and neither does position 1 when 1 is already
		// current.
		if (positon < 0 || positon > pointsArray.length - 1 || currentIndex == positon) {
			return;
		}
		pointsArray[positon].setEnabled(false);
		pointsArray[currentIndex].setEnabled(true);
		currentIndex = positon;
		picInfoTextView.setText(strArray[positon]);
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int position) {
			currentItem = position;
			setCurPoint(position);
		}

	}

	@Override
	protected void onStart() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes after 1 second and then every 3 seconds. A new executor is created
		// on each start because onStop shuts the old one down.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3,
				TimeUnit.SECONDS);
		super.onStart();
	}

	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// 广告图尚未加载时跳过
			if (imageViews == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				// Wraps to 0 after the last page; for example, with 4 images, 3 becomes 0.
				currentItem = (currentItem + 1) % imageViews.size();
				// The pager is moved by handlerP on the thread that created the activity, not on
				// the executor thread.
				handlerP.obtainMessage().sendToTarget();
			}
		}
	}

	@Override
	protected void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	private Handler handlerP = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};

	private void getMainAd() {
		GetMainAdAction action = new GetMainAdAction("1", "100");
		GetMainAdResponse response = new GetMainAdResponse();
		Request request = new Request(action, response, 3815);
		netManager.excute(request, this, this);
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case 3815:
			GetMainAdResponse response = (GetMainAdResponse) r.getResponse();
			goLogin(response.code);
			if ("0".equals(response.code)) {
				homePicDataList = response.healthGuideAdList;
				// With no ads the carousel is never set up, and ScrollTask keeps returning early
				// because imageViews is still null.
				if (homePicDataList.size() > 0) {
					setViewPager();
				}
			} else {
				showToast(response.msg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> screen;
		switch (position) {
		case 0: // 体质测试
			screen = SelectSexActivity.class;
			break;
		case 1: // 女性抗衰
			screen = WomanKangShuaiActivity.class;
			break;
		case 2: // 养生指南
			screen = YangShengZhiNanActivity.class;
			break;
		case 3: // 养生购物
			screen = YangShengGouWuActivity.class;
			break;
		case 4: // 健康记录
			screen = HealthRecordActivity.class;
			break;
		case 5: // 订单记录
			screen = OrderRecordActivity.class;
			break;
		case 6: // 服务记录
			screen = FuWuJiLuActivity.class;
			break;
		case 7: // 合作商户
			screen = CollectActivity.class;
			break;
		// Positions 0 to 7 map to fixed screens. Any other position, 8 included, opens MyActivity.
		default: // 更多
			screen = MyActivity.class;
			break;
		}
		startActivity(new Intent(this, screen));
	}
}
