/*
 * Keeps the context from onAttach and casts it to BaseCommonActivity for every navigation call, so
 * these pages work only inside that activity or a subclass of it.
 */
package com.torvelix.droid.base;

import android.content.Context;

/**
 * 页面导航：在宿主 BaseCommonActivity 的容器中打开、关闭页面
 */
public abstract class BaseCommonFragment extends BasePage {

    // 宿主在页面弹出后仍保留，供 goBack() 之后紧接的 addFragment() 使用
    private Context host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context;
    }

    /**
     * 打开新页面（加入返回栈）
     */
    public void startFragment(BaseFragment fragment) {
        ((BaseCommonActivity) host).pushFragment(fragment);
    }

    /**
     * 关闭当前页面，若是唯一页面则关闭 Activity
     */
    public void goBack() {
        ((BaseCommonActivity) host).popFragment();
    }
}
