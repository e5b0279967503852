/*
 * Fills DreamFragment's view fields and title array from the inflated layout and hooks the
 * question and search views to onViewClicked. On unbind it nulls those fields and listeners so the
 * fragment and views stop referencing each other.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.jiemeng.R;
import com.youth.banner.Banner;

public class DreamFragment_ViewBinding<T extends DreamFragment> implements Unbinder {
  protected T target;

  private View dreamQuestionView;

  private View searchView;

  @UiThread
  public DreamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStlDream = Utils.findRequiredViewAsType(source, R.id.stl_dream_top, "field 'mStlDream'", SlidingTabLayout.class);
    target.mVpDreamContent = Utils.findRequiredViewAsType(source, R.id.vp_dream_content, "field 'mVpDreamContent'", ViewPager.class);
    target.mBDreamBanner = Utils.findRequiredViewAsType(source, R.id.b_dream_banner, "field 'mBDreamBanner'", Banner.class);
    // One lookup serves both the mIvDreamQuestion field and the click listener; castView checks
    // that the found view is an ImageView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.iv_dream_question, "field 'mIvDreamQuestion' and method 'onViewClicked'");
    target.mIvDreamQuestion = Utils.castView(view, R.id.iv_dream_question, "field 'mIvDreamQuestion'", ImageView.class);
    dreamQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mDream comes from a string-array resource rather than a view, so unbind has nothing to clear
    // for it.
    target.mDream = source.getResources().getStringArray(R.array.dream_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets a repeat unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlDream = null;
    target.mVpDreamContent = null;
    target.mBDreamBanner = null;
    target.mIvDreamQuestion = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment.
    dreamQuestionView.setOnClickListener(null);
    dreamQuestionView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
