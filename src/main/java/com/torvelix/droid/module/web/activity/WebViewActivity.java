/*
 * Shows a web page described by a WebEntity. getStartIntent stores the entity under
 * UIHelper.WEBVIEW, and initViews reads it back, sets the title text, makes the back icon finish
 * the activity and loads the url. Without that extra, entity is null and initViews throws at its
 * first use.
 */
package com.torvelix.droid.module.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torvelix.droid.base.BaseAppActivity;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.UIHelper;
import com.jalrelor.jiemeng.R;

/**
 * 网页页面：显示 WebEntity 的标题和链接
 */
public class WebViewActivity extends BaseAppActivity {

    public static Intent getStartIntent(Activity activity, WebEntity entity) {
        return new Intent(activity, WebViewActivity.class).putExtra(UIHelper.WEBVIEW, entity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        super.initViews();
        WebEntity entity = (WebEntity) getIntent().getSerializableExtra(UIHelper.WEBVIEW);
        ((TextView) findViewById(R.id.tv_web_title)).setText(entity.getTitle());
        findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.wv_web_content);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(entity.getUrl());
    }
}
