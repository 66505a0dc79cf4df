package com.zh.healthapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The carousel's pager; the screens that own it turn it round to the first page after the last.
 */
public class LoopViewPager extends ViewPager {

	public LoopViewPager(Context context) {
		super(context);
	}

	/**
	 * This constructor is what allows the pager to be inflated from a layout file.
	 */
	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
