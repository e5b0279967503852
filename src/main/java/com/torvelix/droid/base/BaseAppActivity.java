/*
 * Fixes the start-up order for every activity: the layout from getLayoutId is set, ButterKnife
 * binds fields to it, and only then does initViews run, so bound views are ready there.
 */
package com.torvelix.droid.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity基类：加载布局、绑定控件
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    /**
     * 控件绑定后调用
     */
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }
}
