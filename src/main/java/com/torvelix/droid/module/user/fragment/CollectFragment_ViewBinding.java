/*
 * Binds CollectFragment's layout views to its fields and loads the collect_txt string array from
 * the source view's resources into mCollect. unbind nulls the three view fields and the target,
 * leaves mCollect as it is, and throws if called a second time.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.jiemeng.R;

public class CollectFragment_ViewBinding<T extends CollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlCollectResult = Utils.findRequiredViewAsType(source, R.id.ll_collect_result, "field 'mLlCollectResult'", LinearLayout.class);
    target.mVpCollectContent = Utils.findRequiredViewAsType(source, R.id.vp_collect_content, "field 'mVpCollectContent'", ViewPager.class);
    target.mStlDream = Utils.findRequiredViewAsType(source, R.id.stl_collect_top, "field 'mStlDream'", SlidingTabLayout.class);
    // Read at bind time, so the titles come from the resources of the inflated layout's context.
    target.mCollect = source.getResources().getStringArray(R.array.collect_txt);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mLlCollectResult = null;
    target.mVpCollectContent = null;
    target.mStlDream = null;

    this.target = null;
  }
}
