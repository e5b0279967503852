/*
 * Binds a SetFragment to its layout. The cache size text view goes into the fragment's field. Five
 * setting rows each get a debounced listener that passes the clicked view to the single
 * onViewClicked(View), which tells the rows apart by id. One field per row keeps each view so
 * unbind can detach its listener. unbind nulls the text field, removes all five listeners and
 * throws if the binding was already cleared.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class SetFragment_ViewBinding<T extends SetFragment> implements Unbinder {
  protected T target;

  private View viewRlSetGrade;

  private View viewRlSetShare;

  private View viewRlSetFeedback;

  private View viewRlSetAbout;

  private View viewRlProfileCache;

  @UiThread
  public SetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvProfileCache = Utils.findRequiredViewAsType(source, R.id.tv_profile_cache, "field 'mTvProfileCache'", TextView.class);
    // The local view is reassigned for each row, so each view is copied to its own field first;
    // unbind relies on those fields, not on the local.
    view = Utils.findRequiredView(source, R.id.rl_set_grade, "method 'onViewClicked'");
    viewRlSetGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the row that was tapped, so the switch in onViewClicked picks the action from its
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_share, "method 'onViewClicked'");
    viewRlSetShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_feedback, "method 'onViewClicked'");
    viewRlSetFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_about, "method 'onViewClicked'");
    viewRlSetAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_cache, "method 'onViewClicked'");
    viewRlProfileCache = view;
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
    // A second unbind finds target null and throws here, before the already-nulled row fields
    // would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProfileCache = null;

    viewRlSetGrade.setOnClickListener(null);
    viewRlSetGrade = null;
    viewRlSetShare.setOnClickListener(null);
    viewRlSetShare = null;
    viewRlSetFeedback.setOnClickListener(null);
    viewRlSetFeedback = null;
    viewRlSetAbout.setOnClickListener(null);
    viewRlSetAbout = null;
    viewRlProfileCache.setOnClickListener(null);
    viewRlProfileCache = null;

    this.target = null;
  }
}
