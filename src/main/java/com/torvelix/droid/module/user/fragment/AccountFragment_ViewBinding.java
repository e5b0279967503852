/*
 * ButterKnife binding for AccountFragment's four clickable views. Each view is found and given a
 * DebouncingOnClickListener that calls onViewClicked with the clicked view. The views array
 * remembers them so unbind can remove the listeners.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  private View[] views;

  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    int[] ids = {R.id.rl_account_phone, R.id.rl_account_wechat, R.id.rl_account_qq, R.id.tv_account_logout};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Debouncing drops repeat clicks that come in quick succession, so one tap leads to one
      // onViewClicked call.
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;

    target = null;
  }
}
