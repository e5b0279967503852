package com.torvelix.droid.base;

import android.support.v4.app.Fragment;

/**
 * 页面基类：BaseCommonActivity 在容器中显示的页面
 */
public abstract class BasePage extends Fragment {
}
