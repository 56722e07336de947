/*
 * Gives BaseActivity its layout id. In initData it fills the top bar with the title, lets the bar
 * close this screen, and loads the URL into a WebView.
 */
package com.galtedex.trace.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

/**
 * 网页：标题栏显示extra "title"，加载extra "url"
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyTopbar myTopbar = (MyTopbar) findViewById(R.id.my_topbar);
        myTopbar.setTitle(getIntent().getStringExtra("title"));
        myTopbar.setFinishActivity(this);
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
