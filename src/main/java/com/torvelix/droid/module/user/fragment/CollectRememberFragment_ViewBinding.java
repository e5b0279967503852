/*
 * Connects a CollectRememberFragment to its inflated layout. The constructor looks up six views by
 * id, assigns them to the fragment's fields, and routes clicks on the collect link to
 * onViewClicked. unbind reverses this by clearing each field and the listener. It must be built
 * after the layout exists and unbound only once, because a second call throws.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.jalrelor.jiemeng.R;

public class CollectRememberFragment_ViewBinding<T extends CollectRememberFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewDreamColloect;

  @UiThread
  public CollectRememberFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRvDreamRemember = Utils.findRequiredViewAsType(source, R.id.rv_dream_remember, "field 'mRvDreamRemember'", RecyclerView.class);
    target.mSvDreamList = Utils.findRequiredViewAsType(source, R.id.sv_dream_list, "field 'mSvDreamList'", SpringView.class);
    target.mLlCollectNull = Utils.findRequiredViewAsType(source, R.id.ll_collect_null, "field 'mLlCollectNull'", LinearLayout.class);
    target.mTvDreamText = Utils.findRequiredViewAsType(source, R.id.tv_dream_text, "field 'mTvDreamText'", TextView.class);
    target.mTvDreamBottom = Utils.findRequiredViewAsType(source, R.id.tv_dream_bottom, "field 'mTvDreamBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dream_colloect, "field 'mTvDreamcolloect' and method 'onViewClicked'");
    target.mTvDreamcolloect = Utils.castView(view, R.id.tv_dream_colloect, "field 'mTvDreamcolloect'", TextView.class);
    viewDreamColloect = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDreamRemember = null;
    target.mSvDreamList = null;
    target.mLlCollectNull = null;
    target.mTvDreamText = null;
    target.mTvDreamBottom = null;
    target.mTvDreamcolloect = null;

    viewDreamColloect.setOnClickListener(null);
    viewDreamColloect = null;

    this.target = null;
  }
}
