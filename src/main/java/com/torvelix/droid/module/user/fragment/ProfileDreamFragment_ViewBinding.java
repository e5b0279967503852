/*
 * Binds a ProfileDreamFragment to its layout. The constructor stores the list, the placeholder and
 * the SpringView in the fragment's fields, and sends clicks on the release view to
 * onViewClicked(), which takes no arguments, so the clicked view is not passed on. unbind clears
 * those fields and the listener, and throws if called a second time.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.jalrelor.jiemeng.R;

public class ProfileDreamFragment_ViewBinding<T extends ProfileDreamFragment> implements Unbinder {
  protected T target;

  private View viewTvDreamRelease;

  @UiThread
  public ProfileDreamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvProfileDream = Utils.findRequiredViewAsType(source, R.id.rv_profile_dream, "field 'mRvProfileDream'", RecyclerView.class);
    target.mRlNuLL = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'mRlNuLL'", RelativeLayout.class);
    target.mSvProfileDream = Utils.findRequiredViewAsType(source, R.id.sv_profile_dream, "field 'mSvProfileDream'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.tv_dream_release, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener, since the release view has no field in the
    // fragment.
    viewTvDreamRelease = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick burst of taps opens the release page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvProfileDream = null;
    target.mRlNuLL = null;
    target.mSvProfileDream = null;

    viewTvDreamRelease.setOnClickListener(null);
    viewTvDreamRelease = null;

    this.target = null;
  }
}
