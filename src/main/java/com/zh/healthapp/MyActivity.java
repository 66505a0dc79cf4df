package com.zh.healthapp;

// PLACEHOLDER (to be written for real)
public class MyActivity extends BaseActivity {
}
