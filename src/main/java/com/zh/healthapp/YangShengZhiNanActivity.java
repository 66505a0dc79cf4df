/*
 * Shows the health-guide screen: an auto-scrolling ad carousel as the list header, a row of
 * category radio buttons, and a paged article list with pull-to-refresh and load-more. The
 * requests are chained: onCreate asks for ads, the ad reply builds the header and asks for
 * categories, and the category reply fills the radio group and asks for the first article page.
 * The paging window in firstIndex and lastIndex and the shared list field are reset by refresh and
 * category changes and advanced by each successful article reply. A scheduled background task
 * advances currentItem every three seconds and posts to handlerP, which moves the pager on the
 * main thread.
 */
package com.zh.healthapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zh.healthapp.action.GetYSZNAdAction;
import com.zh.healthapp.action.GetYSZNArticleAction;
import com.zh.healthapp.action.GetYSZNClassicAction;
import com.zh.healthapp.adapter.AdapterYSZNArticle;
import com.zh.healthapp.adapter.ViewPagerAdapterloop;
import com.zh.healthapp.model.HealthGuideAd;
import com.zh.healthapp.model.YSZNArticle;
import com.zh.healthapp.model.YSZNClassic;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.ImageLoader;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.response.GetYSZNAdResponse;
import com.zh.healthapp.response.GetYSZNArticleResponse;
import com.zh.healthapp.response.GetYSZNClassicResponse;
import com.zh.healthapp.view.LoopViewPager;
import com.zh.healthapp.view.MyListView;
import com.zh.healthapp.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class YangShengZhiNanActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	private LoopViewPager viewPager;
	private TextView picInfoTextView;
	/**
	 * pointsArray and strArray run parallel to homePicDataList, so dot i and title i belong to ad
	 * i.
	 */
	private ImageView[] pointsArray;
	private String[] strArray;
	/**
	 * currentIndex is the dot now shown disabled, meaning selected; currentItem is the page the
	 * pager should move to and is shared with the scroll thread.
	 */
	private int currentIndex;
	private int currentItem = 0;
	private RadioGroup radioGroup;
	private MyListView myListView;
	private RefreshLayout refreshLayout;
	private String typeId;
	/**
	 * The window sent with each article request; each successful load shifts both ends by 20, so
	 * the second request asks for 21 and 40.
	 */
	private int firstIndex = 1, lastIndex = 20;
	private List<YSZNArticle> list = new ArrayList<YSZNArticle>();
	private View view;
	private List<HealthGuideAd> homePicDataList = new ArrayList<HealthGuideAd>();
	private ScheduledExecutorService scheduledExecutorService;
	private List<ImageView> imageViews;
	private AdapterYSZNArticle adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yangsheng_zhinan);
		getYSZNAd();
	}

	/**
	 * Builds the carousel from homePicDataList, so it must only run after the ad list has been
	 * assigned; when the ads failed to load, the list stays empty and the carousel has no pages.
	 */
	private void findViewInit() {
		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color_price_red);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
		((TextView) findViewById(R.id.tv_all_title)).setText("养生指南");
		ImageView back = (ImageView) findViewById(R.id.iv_all_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.rg_yangsheng_zhinan);
		view = LayoutInflater.from(this).inflate(R.layout.zinan_headview, null);
		// 图片标题初始化
		picInfoTextView = (TextView) view
				.findViewById(R.id.tv_yangsheng_zhinan_vp_info);
		myListView = (MyListView) findViewById(R.id.mlv_yangsheng_zhinan_list);
		myListView.setOnItemClickListener(this);
		imageViews = new ArrayList<ImageView>();
		DisplayMetrics dm = new DisplayMetrics();// 创建对象
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;// 获得当前手机屏幕宽度
		// Keeps the carousel at a 640:250 ratio; with integer division a 1080-pixel-wide screen
		// gives 1080 * 250 / 640 = 421 pixels.
		int vpheight = width * 250 / 640;
		ImageLoader imageLoader = new ImageLoader(this);
		int size = homePicDataList.size();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, vpheight));
			imageLoader.DisplayImage("http://203.0.113.22"
					+ homePicDataList.get(i).pic_url, imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		/** viewpager */
		viewPager = (LoopViewPager) view.findViewById(R.id.vp_yangsheng_zhinan);

		viewPager.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, vpheight));
		ViewPagerAdapterloop viewPagerAdapter = new ViewPagerAdapterloop(
				imageViews);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		initPoints();
		// The header is added only after the pager and its dots are ready.
		myListView.addHeaderView(view);
	}

	private void setRadioGroupData(final List<YSZNClassic> ySZNClassicList) {
		int size = ySZNClassicList.size();
		for (int i = 0; i < size; i++) {
			RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(
					R.layout.view_yangsheng_zhinan_rb_layout, null);
			rb.setText(ySZNClassicList.get(i).type_name);
			// Each button's id is its index, so checkedId in the listener indexes ySZNClassicList
			// directly; checking the third button selects ySZNClassicList.get(2).
			rb.setId(i);
			// The first category is checked before the listener is attached, so this sets typeId
			// for the first article request without sending one itself.
			if (i == 0) {
				rb.setChecked(true);
				typeId = String.valueOf(ySZNClassicList.get(i).id);
			}
			radioGroup.addView(rb);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				typeId = String
						.valueOf(ySZNClassicList.get(checkedId).id);
				// Switching category restarts paging from the first window and empties the list
				// before the new request.
				firstIndex = 1;
				lastIndex = 20;
				list.clear();
				getYSZNArticle();
			}
		});
	}

	/** 初始化分页导航的小圆点 */
	private void initPoints() {
		LinearLayout llayoutGuidePoints = (LinearLayout) view
				.findViewById(R.id.llayout_yangsheng_zhinan_points);
		int size = homePicDataList.size();
		pointsArray = new ImageView[size];
		strArray = new String[size];
		// 循环取得所有小圆点图片
		for (int i = 0; i < size; i++) {
			// 得到一个LinearLayout下面的每一个子元素
			ImageView imageView = (ImageView) LayoutInflater.from(this)
					.inflate(R.layout.view_home_points, null);
			llayoutGuidePoints.addView(imageView);
			// Reading dot i back as child i holds only while the container has no other children.
			pointsArray[i] = (ImageView) llayoutGuidePoints.getChildAt(i);
			pointsArray[i].setEnabled(true);
			pointsArray[i].setTag(i);

			strArray[i] = homePicDataList.get(i).title;
		}
		// With no ads there is no title and no dot to mark.
		if (size == 0)
			return;
		// 设置ImageView字符串数组的第一个
		picInfoTextView.setText(homePicDataList.get(0).title);

		currentIndex = 0;

		// A disabled dot marks the selected page, and the first ad starts selected.
		pointsArray[currentIndex].setEnabled(false);
	}

	/** 设置当前的引导页 */
	private void setCurPoint(int positon) {
		int size = homePicDataList.size();
		// Skips out-of-range positions and reselection of the current page, so only one dot at a
		// time is disabled.
		if (positon < 0 || positon > size - 1 || currentIndex == positon) {
			return;
		}
		pointsArray[positon].setEnabled(false);
		pointsArray[currentIndex].setEnabled(true);

		currentIndex = positon;
		picInfoTextView.setText(strArray[positon]);
	}

	/** 当ViewPager中页面的状态发生改变时调用 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		/** 当前页面被滑动时调用 */
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/** 当新的页面被选中时调用 */
		public void onPageSelected(int position) {
			// Under the same lock as ScrollTask, so a swipe and a timed scroll do not overwrite
			// each other.
			synchronized (viewPager) {
				currentItem = position;
			}
			// 调用方法设置当前的引导页
			setCurPoint(position);
		}

	}

	@Override
	protected void onStart() {
		// A new executor is made on every start and onStop shuts it down, so the timer runs only
		// while the activity is started; its first tick comes after 1 second, then one every 3
		// seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3,
				TimeUnit.SECONDS);
		super.onStart();
	}

	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// 广告图尚未加载时跳过，避免异常导致定时任务终止
			if (viewPager == null || imageViews == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				// Wraps to page 0 after the last ad: with 4 ads, page 3 becomes 0. This runs on
				// the executor thread, so the pager is moved through handlerP instead of directly.
				currentItem = (currentItem + 1) % imageViews.size();
				handlerP.obtainMessage().sendToTarget();
			}
		}
	}

	@Override
	protected void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages run on that
	 * thread, where setCurrentItem is called.
	 */
	private Handler handlerP = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};

	private void getYSZNAd() {
		GetYSZNAdAction action = new GetYSZNAdAction("1", "100");
		GetYSZNAdResponse response = new GetYSZNAdResponse();
		Request request = new Request(action, response,
				Const.GET_YSZN_AD);
		netManager.excute(request, this, this);
	}

	private void getYSZNClassic() {
		GetYSZNClassicAction action = new GetYSZNClassicAction("1", "100");
		GetYSZNClassicResponse response = new GetYSZNClassicResponse();
		Request request = new Request(action, response,
				Const.GET_YSZN_CLASSIC);
		netManager.excute(request, this, this);
	}

	private void getYSZNArticle() {
		GetYSZNArticleAction action = new GetYSZNArticleAction(typeId,
				String.valueOf(firstIndex), String.valueOf(lastIndex));
		GetYSZNArticleResponse response = new GetYSZNArticleResponse();
		Request request = new Request(action, response,
				Const.GET_YSZN_ARTICLE);
		netManager.excute(request, this, this);
		showProgress("正在获取养生指南文章，请稍候！");
	}

	@Override
	public void getResult(Request r) {
		super.getResult(r);
		int type = r.getType();
		switch (type) {
		case Const.GET_YSZN_AD:
			GetYSZNAdResponse response = (GetYSZNAdResponse) r.getResponse();
			goLogin(response.code);
			if ("0".equals(response.code)) {
				// On success the response's list replaces the empty default; on failure the
				// default stays, so findViewInit builds a carousel with no pages.
				homePicDataList = response.healthGuideAdList;
				findViewInit();
			} else {
				showToast(response.msg);
				findViewInit();
			}
			// The category request is sent whether or not the ads loaded, so the categories still
			// appear when the carousel is empty.
			getYSZNClassic();
			break;
		case Const.GET_YSZN_CLASSIC:
			GetYSZNClassicResponse cResponse = (GetYSZNClassicResponse) r
					.getResponse();
			goLogin(cResponse.code);
			if ("0".equals(cResponse.code)) {
				setRadioGroupData(cResponse.ySZNClassicList);
			} else {
				showToast(cResponse.msg);
			}
			// Articles are requested even when the categories failed, in which case typeId is
			// still unset.
			getYSZNArticle();
			break;
		case Const.GET_YSZN_ARTICLE:
			GetYSZNArticleResponse articleResponse = (GetYSZNArticleResponse) r
					.getResponse();
			goLogin(articleResponse.code);
			// The spinner started in findViewInit stops on every article reply, success or not.
			refreshLayout.setRefreshing(false);
			if ("0".equals(articleResponse.code)) {
				// A reply for the first window replaces the list, so a refresh clears the old
				// articles only when the new ones arrive.
				if (firstIndex == 1) {
					list.clear();
				}
				// The window moves only on success, so a failed page is asked for again on the
				// next load.
				firstIndex += 20;
				lastIndex += 20;
				list.addAll(articleResponse.ySZNArticleList);
				// is_end tells the refresh layout whether more pages remain.
				refreshLayout.setIs_end(articleResponse.is_end);
			} else {
				showToast(articleResponse.msg);
			}
			// The adapter is set after the first result and told of every later one, so the list
			// always reflects the current contents of the list field and keeps its scroll position.
			if (adapter == null) {
				adapter = new AdapterYSZNArticle(this, list);
				myListView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_all_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		YSZNArticle ysznArticle = (YSZNArticle) parent
				.getItemAtPosition(position);
		// The carousel header has no article.
		if (ysznArticle == null)
			return;
		Intent intent = new Intent(this, YangShengZhiNanDetailsActivity.class);
		// The title extra is the article content with its HTML reduced to plain text.
		intent.putExtra("title", Html.fromHtml(ysznArticle.content)
				.toString());
		intent.putExtra("id", String.valueOf(ysznArticle.id));
		intent.putExtra("icon", ysznArticle.pic_url);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		// Requests the window already moved on by the last successful reply.
		getYSZNArticle();
	}

	@Override
	public void onRefresh() {
		// Refresh returns to the first window; the list itself is cleared only when that reply
		// succeeds.
		firstIndex = 1;
		lastIndex = 20;
		getYSZNArticle();
	}

}
