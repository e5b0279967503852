/*
 * Wires the dialog's confirm and cancel views to the target's onViewClicked, and undoes that
 * wiring on unbind so the views stop calling into the dialog.
 */
package com.torvelix.droid.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class CacheDialogFragment_ViewBinding<T extends CacheDialogFragment> implements Unbinder {
  protected T target;

  private View deleteOkView;

  private View cacheCancelView;

  @UiThread
  public CacheDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the binding that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_delete_ok, "method 'onViewClicked'");
    deleteOkView = view;
    // DebouncingOnClickListener ignores a further click arriving in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_cancel, "method 'onViewClicked'");
    cacheCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    deleteOkView.setOnClickListener(null);
    deleteOkView = null;
    cacheCancelView.setOnClickListener(null);
    cacheCancelView = null;

    target = null;
  }
}
