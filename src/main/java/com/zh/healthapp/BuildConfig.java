package com.zh.healthapp;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
