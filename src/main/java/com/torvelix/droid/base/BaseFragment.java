/*
 * Builds the fragment view through the overridable createView, then binds ButterKnife to it, then
 * calls initView and onViewCreated in that order.
 */
package com.torvelix.droid.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定控件
 */
public abstract class BaseFragment extends BaseCommonFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * 控件绑定后调用
     */
    protected void initView(View view) {
    }

    /**
     * initView 之后调用
     */
    protected void onViewCreated(View view) {
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView is the hook BaseFragment2 overrides to wrap the layout; binding comes after
        // it so fields inside the wrapped layout are bound too.
        View view = createView(inflater, container);
        // 控件一直绑定到下次绑定：onDestroyView 之后仍在订阅事件的页面还能写入它们
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // This is the one-argument onViewCreated declared here, an overload distinct from the
        // framework's onViewCreated(View, Bundle).
        onViewCreated(view);
        return view;
    }
}
