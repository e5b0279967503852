/*
 * Binds the fragment's single list view into mRvSecondLsit and clears that field on unbind.
 * Because target is nulled at the end of the first unbind, a second call throws.
 */
package com.torvelix.droid.module.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class ClassSecondFragment_ViewBinding<T extends ClassSecondFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassSecondFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout has no view with this id.
    target.mRvSecondLsit = Utils.findRequiredViewAsType(source, R.id.rv_second_lsit, "field 'mRvSecondLsit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSecondLsit = null;

    this.target = null;
  }
}
