/*
 * Finds OneFragment's two RecyclerViews, wires the search and refresh views to onViewClicked, and
 * loads the category titles from resources; unbind reverses the view and listener wiring.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class OneFragment_ViewBinding<T extends OneFragment> implements Unbinder {
  protected T target;

  private View searchView;

  private View oneHuanView;

  @UiThread
  public OneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, so a
    // layout change shows up at bind time.
    target.mRvOneClass = Utils.findRequiredViewAsType(source, R.id.rv_one_class, "field 'mRvOneClass'", RecyclerView.class);
    target.mRvHotList = Utils.findRequiredViewAsType(source, R.id.rv_one_hot, "field 'mRvHotList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_huan, "method 'onViewClicked'");
    oneHuanView = view;
    // The debouncing listener ignores a second tap that lands in quick succession, so a double tap
    // on refresh sends one hot-word request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCassls = source.getResources().getStringArray(R.array.one_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here before touching anything, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvOneClass = null;
    target.mRvHotList = null;

    searchView.setOnClickListener(null);
    searchView = null;
    oneHuanView.setOnClickListener(null);
    oneHuanView = null;

    this.target = null;
  }
}
