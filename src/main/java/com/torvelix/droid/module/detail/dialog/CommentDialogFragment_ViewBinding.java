/*
 * Connects the comment action sheet's three clickable views to
 * CommentDialogFragment.onViewClicked. The constructor looks each view up by id and installs a
 * debouncing listener that forwards the clicked view. It keeps the views so unbind can detach the
 * listeners and drop its references to the views and the fragment.
 */
package com.torvelix.droid.module.detail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class CommentDialogFragment_ViewBinding<T extends CommentDialogFragment> implements Unbinder {
  protected T target;

  private View viewCommentDel;

  private View viewCommentReply;

  private View viewCommentCancel;

  @UiThread
  public CommentDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the inflated view, using the description
    // string in its message.
    view = Utils.findRequiredView(source, R.id.rl_comment_del, "method 'onViewClicked'");
    viewCommentDel = view;
    // The debouncing listener drops further clicks that arrive before the main thread has handled
    // the current one, so a quick double tap does not post the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment_reply, "method 'onViewClicked'");
    viewCommentReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment_cancel, "method 'onViewClicked'");
    viewCommentCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second call fails fast because the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewCommentDel.setOnClickListener(null);
    viewCommentDel = null;
    viewCommentReply.setOnClickListener(null);
    viewCommentReply = null;
    viewCommentCancel.setOnClickListener(null);
    viewCommentCancel = null;

    this.target = null;
  }
}
