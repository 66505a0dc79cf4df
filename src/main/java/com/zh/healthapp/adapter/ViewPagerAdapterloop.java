package com.zh.healthapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page a picture of the carousel.
 */
public class ViewPagerAdapterloop extends PagerAdapter {

	private List<ImageView> imageViews;

	public ViewPagerAdapterloop(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	/**
	 * An identity test, since instantiateItem returns the view itself as the page key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The page is the ImageView itself, added directly. A view can sit in only one page at a time
	 * and must have no parent yet.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
