/*
 * Binds an ArticlesDetailFragemnt to its inflated layout. The constructor finds each required view
 * under source and stores it in a field of the target. It also attaches click listeners that all
 * forward to target.onViewClicked, which tells the views apart by id. The views that get a
 * listener are also kept here, so unbind can detach their listeners after it nulls the target's
 * fields. unbind may run only once.
 */
package com.torvelix.droid.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class ArticlesDetailFragemnt_ViewBinding<T extends ArticlesDetailFragemnt> implements Unbinder {
  /**
   * Set by the constructor and cleared last by unbind. A null value means the bindings are already
   * released.
   */
  protected T target;

  /**
   * Each of these five fields holds a view that was given a click listener. They are kept only so
   * unbind can remove those listeners.
   */
  private View detailEditView;

  private View likeView;

  private View collectView;

  private View replyRowView;

  private View backView;

  @UiThread
  public ArticlesDetailFragemnt_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another class. A layout that lacks any of these views therefore fails
    // here.
    target.mNsvDetailAll = Utils.findRequiredViewAsType(source, R.id.nsv_detail_all, "field 'mNsvDetailAll'", ScrollView.class);
    target.mWvDetailContent = Utils.findRequiredViewAsType(source, R.id.wv_detail_content, "field 'mWvDetailContent'", WebView.class);
    target.mRvCommentsList = Utils.findRequiredViewAsType(source, R.id.rv_comments_list, "field 'mRvCommentsList'", RecyclerView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment, "field 'mTvCommentNum'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast. The same
    // instance is then stored, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail_edit, "field 'mTvDetailEdit' and method 'onViewClicked'");
    target.mTvDetailEdit = Utils.castView(view, R.id.tv_detail_edit, "field 'mTvDetailEdit'", TextView.class);
    detailEditView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the main thread. A
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvArticlesReply = Utils.findRequiredViewAsType(source, R.id.iv_articles_reply, "field 'mIvArticlesReply'", ImageView.class);
    target.mTvArticlesReply = Utils.findRequiredViewAsType(source, R.id.tv_articles_reply, "field 'mTvArticlesReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_articles_like, "field 'mIvArticlesLike' and method 'onViewClicked'");
    target.mIvArticlesLike = Utils.castView(view, R.id.iv_articles_like, "field 'mIvArticlesLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_articles_collect, "field 'mIvArticlesCollect' and method 'onViewClicked'");
    target.mIvArticlesCollect = Utils.castView(view, R.id.iv_articles_collect, "field 'mIvArticlesCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'mLlDetailBottom'", LinearLayout.class);
    target.mLlDetailDel = Utils.findRequiredViewAsType(source, R.id.ll_detail_del, "field 'mLlDetailDel'", LinearLayout.class);
    target.mTvDetailDel = Utils.findRequiredViewAsType(source, R.id.tv_detail_del, "field 'mTvDetailDel'", TextView.class);
    // The reply row and the back view have no field on the target. They are looked up only to
    // receive the shared click handler.
    view = Utils.findRequiredView(source, R.id.rl_articles_reply, "method 'onViewClicked'");
    replyRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_back, "method 'onViewClicked'");
    backView = view;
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
    // target is nulled at the end of unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNsvDetailAll = null;
    target.mWvDetailContent = null;
    target.mRvCommentsList = null;
    target.mTvCommentNum = null;
    target.mTvDetailEdit = null;
    target.mIvArticlesReply = null;
    target.mTvArticlesReply = null;
    target.mIvArticlesLike = null;
    target.mIvArticlesCollect = null;
    target.mLlDetailBottom = null;
    target.mLlDetailDel = null;
    target.mTvDetailDel = null;

    // Listeners are removed before the references are dropped, so these views stop holding
    // anonymous listeners that capture target.
    detailEditView.setOnClickListener(null);
    detailEditView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    replyRowView.setOnClickListener(null);
    replyRowView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
