/*
 * Connects TwoFragment's three annotated view fields to the matching views in its layout. Each
 * lookup fails if the view is missing or has the wrong type. No click listeners are attached.
 * unbind nulls the fields, and a second call throws because the target has already been cleared.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class TwoFragment_ViewBinding<T extends TwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAllList = Utils.findRequiredViewAsType(source, R.id.rv_all_list, "field 'mRvAllList'", RecyclerView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mRvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'mRvClassList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAllList = null;
    target.mTvClassName = null;
    target.mRvClassList = null;

    this.target = null;
  }
}
