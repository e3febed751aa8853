/*
 * Shows the page at the intent's url in a WebView; the title is the agreement label when code is
 * "1" and empty otherwise.
 */
package com.telvilor.jztq.ui.activity;

import android.webkit.WebView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.PageActivity;

/**
 * 打开 url 指向的网页；code 为 "1" 时是协议页
 */
public class WebActivity extends PageActivity {
    private WebView webView;

    @Override
    public int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initVar() {
        setTitle("1".equals(getIntent().getStringExtra("code")) ? "协议" : "");
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initAction() {
        // The url extra is loaded as given, into the WebView found in initView.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
