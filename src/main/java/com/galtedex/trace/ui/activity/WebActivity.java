package com.galtedex.trace.ui.activity;

/**
 * 网页，同WebViewActivity
 */
public class WebActivity extends WebViewActivity {
}
