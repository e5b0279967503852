/*
 * Binds a ReplyDetailFragment to its inflated layout. Required views under source are assigned to
 * the target's fields. The like label, the send label and the top block get debouncing click
 * listeners that call target.onViewClicked. Those three views are also kept here, so unbind can
 * detach their listeners after it clears the target's fields. A second unbind throws.
 */
package com.torvelix.droid.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class ReplyDetailFragment_ViewBinding<T extends ReplyDetailFragment> implements Unbinder {
  protected T target;

  private View likeView;

  /**
   * Holds the view with id tv_detail_edit, which the target stores as mTvReplySend. onViewClicked
   * matches it under that id.
   */
  private View sendView;

  private View topView;

  @UiThread
  public ReplyDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvReplyHead = Utils.findRequiredViewAsType(source, R.id.iv_reply_head, "field 'mIvReplyHead'", ImageView.class);
    target.mTvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'mTvReplyName'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mTvReplyTime'", TextView.class);
    target.mIvReplys = Utils.findRequiredViewAsType(source, R.id.iv_replys, "field 'mIvReplys'", ImageView.class);
    // Looked up once and then cast, so the field and the listener share one instance. A missing
    // view or a view of the wrong class throws IllegalStateException naming the quoted field.
    view = Utils.findRequiredView(source, R.id.tv_reply_like, "field 'mTvReplyLike' and method 'onViewClicked'");
    target.mTvReplyLike = Utils.castView(view, R.id.tv_reply_like, "field 'mTvReplyLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
    target.mTvReplyNull = Utils.findRequiredViewAsType(source, R.id.tv_reply_null, "field 'mTvReplyNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_edit, "field 'mTvReplySend' and method 'onViewClicked'");
    target.mTvReplySend = Utils.castView(view, R.id.tv_detail_edit, "field 'mTvReplySend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvReplyList = Utils.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'mRvReplyList'", RecyclerView.class);
    // ll_reply_top has no field on the target and is found only for its listener. It must still
    // exist, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.ll_reply_top, "method 'onViewClicked'");
    topView = view;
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
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReplyHead = null;
    target.mTvReplyName = null;
    target.mTvReplyTime = null;
    target.mIvReplys = null;
    target.mTvReplyLike = null;
    target.mTvReplyContent = null;
    target.mTvReplyNull = null;
    target.mTvReplySend = null;
    target.mRvReplyList = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture
    // target.
    likeView.setOnClickListener(null);
    likeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    topView.setOnClickListener(null);
    topView = null;

    this.target = null;
  }
}
