/*
 * ButterKnife binding for AboutFragment. The constructor finds the three TextViews in source and
 * assigns them to the target's fields, and unbind sets those fields to null and drops the target.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AboutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'mTvAboutTitle'", TextView.class);
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mTvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'mTvAboutContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAboutTitle = null;
    target.mTvAboutVersion = null;
    target.mTvAboutContent = null;

    this.target = null;
  }
}
