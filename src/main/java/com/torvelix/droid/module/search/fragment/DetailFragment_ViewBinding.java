/*
 * Binds eight detail-screen views into DetailFragment's fields and sends clicks on the back,
 * collect and copy rows to onViewClicked, which tells them apart by view id. unbind reverses both
 * steps and nulls target, so a second call throws. The fields cleared there must match the ones
 * set in the constructor.
 */
package com.torvelix.droid.module.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.FlowLayout;
import com.jalrelor.jiemeng.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  /**
   * These three references to the click targets are kept only so unbind can detach their
   * listeners; the rows have no fields on the fragment.
   */
  private View viewBack;

  private View viewCollect;

  private View viewCopy;

  @UiThread
  public DetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvDetailCollect = Utils.findRequiredViewAsType(source, R.id.iv_detail_collect, "field 'mIvDetailCollect'", ImageView.class);
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mTvDetailContent'", TextView.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailnull = Utils.findRequiredViewAsType(source, R.id.tv_detail_null, "field 'mTvDetailnull'", TextView.class);
    target.mFlDetailList = Utils.findRequiredViewAsType(source, R.id.fl_detail_list, "field 'mFlDetailList'", FlowLayout.class);
    target.mLlDetailKey = Utils.findRequiredViewAsType(source, R.id.ll_detail_key, "field 'mLlDetailKey'", LinearLayout.class);
    target.mLlDetailNull = Utils.findRequiredViewAsType(source, R.id.ll_detail_null, "field 'mLlDetailNull'", LinearLayout.class);
    target.mNsvDetailContent = Utils.findRequiredViewAsType(source, R.id.nsv_detail_content, "field 'mNsvDetailContent'", NestedScrollView.class);
    // The view variable is reused for each click target, so each target is stored in its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.rl_detail_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, so taps that arrive together reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_collect, "method 'onViewClicked'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_cpoy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDetailCollect = null;
    target.mTvDetailContent = null;
    target.mTvDetailTitle = null;
    target.mTvDetailnull = null;
    target.mFlDetailList = null;
    target.mLlDetailKey = null;
    target.mLlDetailNull = null;
    target.mNsvDetailContent = null;

    // Each anonymous listener captures target, so detaching the listeners drops those references
    // along with the fields.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;

    this.target = null;
  }
}
