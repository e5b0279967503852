/*
 * Connects ThreeFragment's annotated fields and click handler to its layout views. The constructor
 * looks up each required view in the source view and stores the two TextViews in the fragment's
 * fields. It also gives eight views a debouncing click listener that passes the clicked view to
 * the fragment's onViewClicked, which tells them apart by id. unbind undoes all of this and may be
 * called only once.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so that unbind can detach the listeners it attached.
   */
  private View viewThreeLogin;

  private View viewThreeInfo;

  private View viewThreeAccount;

  private View viewThreeCollect;

  private View viewThreeSet;

  private View viewThreeAbout;

  private View viewThreeCache;

  private View viewThreeDream;

  @UiThread
  public ThreeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The login text is both a bound field and a click target, so one lookup serves both. The
    // description string is what the lookup error names if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_three_login, "field 'mTvThreeLogin' and method 'onViewClicked'");
    target.mTvThreeLogin = Utils.castView(view, R.id.tv_three_login, "field 'mTvThreeLogin'", TextView.class);
    viewThreeLogin = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, so a double tap opens a page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cache text is only a field; taps on the cache row reach the fragment through the
    // rl_three_cache listener below.
    target.mTvThreeCache = Utils.findRequiredViewAsType(source, R.id.tv_three_cache, "field 'mTvThreeCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three_info, "method 'onViewClicked'");
    viewThreeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_account, "method 'onViewClicked'");
    viewThreeAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_collect, "method 'onViewClicked'");
    viewThreeCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_set, "method 'onViewClicked'");
    viewThreeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_about, "method 'onViewClicked'");
    viewThreeAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_cache, "method 'onViewClicked'");
    viewThreeCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_dream, "method 'onViewClicked'");
    viewThreeDream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of acting on
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvThreeLogin = null;
    target.mTvThreeCache = null;

    // Each anonymous listener holds a reference to the fragment. Setting the listener to null
    // drops that reference from the view before the view reference itself is dropped.
    viewThreeLogin.setOnClickListener(null);
    viewThreeLogin = null;
    viewThreeInfo.setOnClickListener(null);
    viewThreeInfo = null;
    viewThreeAccount.setOnClickListener(null);
    viewThreeAccount = null;
    viewThreeCollect.setOnClickListener(null);
    viewThreeCollect = null;
    viewThreeSet.setOnClickListener(null);
    viewThreeSet = null;
    viewThreeAbout.setOnClickListener(null);
    viewThreeAbout = null;
    viewThreeCache.setOnClickListener(null);
    viewThreeCache = null;
    viewThreeDream.setOnClickListener(null);
    viewThreeDream = null;

    this.target = null;
  }
}
