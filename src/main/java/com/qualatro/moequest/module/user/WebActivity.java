/*
 * Shows a web page in a WebView, using the "title" and "url" intent extras, and its back arrow
 * finishes the activity.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zd.wananyulu.R;

/**
 * 网页：标题为extra "title"，加载extra "url"
 */
public class WebActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftIv;
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(getIntent().getStringExtra("title"));
        leftIv.setOnClickListener(this);
        // With a plain WebViewClient set, link navigation stays inside this WebView instead of
        // going to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
