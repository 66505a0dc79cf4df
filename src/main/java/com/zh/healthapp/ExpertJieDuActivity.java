package com.zh.healthapp;

// PLACEHOLDER (to be written for real)
public class ExpertJieDuActivity extends BaseActivity {
	public static ExpertJieDuActivity activity;
	public void addGoodsIntoCar(int position) {}
	public void createGoodsJsonObject(int position) {}
}
