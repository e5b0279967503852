package com.torvelix.droid.base;

/**
 * 带标题栏的页面（内容多为 ViewPager）
 */
public abstract class BaseTitleFragment extends BaseFragment2 {
}
