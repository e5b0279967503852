/*
 * Binds ReplyDialogFragment's send button and text field and routes send clicks to its no-argument
 * onViewClicked. The constructor looks up both views and casts each to its expected type. unbind
 * clears the fragment's fields and the listener so the views can be released.
 */
package com.torvelix.droid.module.detail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class ReplyDialogFragment_ViewBinding<T extends ReplyDialogFragment> implements Unbinder {
  protected T target;

  private View viewReplySend;

  @UiThread
  public ReplyDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply_send, "field 'mTvReplySend' and method 'onViewClicked'");
    // castView throws if the view under this id is not a TextView.
    target.mTvReplySend = Utils.castView(view, R.id.tv_reply_send, "field 'mTvReplySend'", TextView.class);
    viewReplySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mEtReplyEdit = Utils.findRequiredViewAsType(source, R.id.et_reply_edit, "field 'mEtReplyEdit'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReplySend = null;
    target.mEtReplyEdit = null;

    viewReplySend.setOnClickListener(null);
    viewReplySend = null;

    this.target = null;
  }
}
