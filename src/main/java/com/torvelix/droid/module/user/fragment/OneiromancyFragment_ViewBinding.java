/*
 * Connects an OneiromancyFragment to its inflated layout. The constructor looks up six views by
 * resource id, stores them in the fragment's fields, and routes clicks on the collect text view to
 * the fragment's onViewClicked(View). unbind reverses this and may run only once per binding;
 * after it the fragment holds no view references and the click view no longer calls back.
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

public class OneiromancyFragment_ViewBinding<T extends OneiromancyFragment> implements Unbinder {
  protected T target;

  private View viewTvDreamColloect;

  @UiThread
  public OneiromancyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvOneiromancy = Utils.findRequiredViewAsType(source, R.id.rv_dream_article, "field 'mRvOneiromancy'", RecyclerView.class);
    target.mSvDreamList = Utils.findRequiredViewAsType(source, R.id.sv_dream_list, "field 'mSvDreamList'", SpringView.class);
    target.mLlCollectNull = Utils.findRequiredViewAsType(source, R.id.ll_collect_null, "field 'mLlCollectNull'", LinearLayout.class);
    target.mTvDreamText = Utils.findRequiredViewAsType(source, R.id.tv_dream_text, "field 'mTvDreamText'", TextView.class);
    target.mTvDreamBottom = Utils.findRequiredViewAsType(source, R.id.tv_dream_bottom, "field 'mTvDreamBottom'", TextView.class);
    // This view is both a field and a click source, so it is fetched untyped first and cast on the
    // next line. A missing view or a wrong type fails at that point, with the description string
    // naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_dream_colloect, "field 'mTvDreamColloect' and method 'onViewClicked'");
    target.mTvDreamColloect = Utils.castView(view, R.id.tv_dream_colloect, "field 'mTvDreamColloect'", TextView.class);
    viewTvDreamColloect = view;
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

    target.mRvOneiromancy = null;
    target.mSvDreamList = null;
    target.mLlCollectNull = null;
    target.mTvDreamText = null;
    target.mTvDreamBottom = null;
    target.mTvDreamColloect = null;

    // Detaching the listener matters because the listener captures the target, so the view would
    // otherwise keep the fragment reachable.
    viewTvDreamColloect.setOnClickListener(null);
    viewTvDreamColloect = null;

    this.target = null;
  }
}
