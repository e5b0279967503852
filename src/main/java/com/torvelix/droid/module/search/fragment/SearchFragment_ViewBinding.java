/*
 * Connects SearchFragment's annotated fields to views of its inflated layout and routes three
 * clickable views to its onViewClicked. The constructor finds each required view by id, casts it
 * to the field's type and stores it, and reads the tab-title array from the layout's resources.
 * unbind undoes this by nulling every view field, detaching the three click listeners and clearing
 * the target, so the binding can be undone only once.
 */
package com.torvelix.droid.module.search.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvelix.droid.widget.FlowLayout;
import com.jalrelor.jiemeng.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View rlSearchDeleteView;

  private View ivSearchDeleteView;

  private View tvSearchCancelView;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with the quoted field named in the
    // message.
    target.mEtSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'mEtSearchName'", EditText.class);
    target.mRlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'mRlSearchTitle'", RelativeLayout.class);
    target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
    target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvSearchHistory'", RecyclerView.class);
    target.mLlSearchNull = Utils.findRequiredViewAsType(source, R.id.ll_search_null, "field 'mLlSearchNull'", LinearLayout.class);
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'mLlNoNetwork'", LinearLayout.class);
    // Views that also carry a click handler are found first and cast afterwards, so the uncast
    // view can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_search_delete, "field 'mRlSearchDelete' and method 'onViewClicked'");
    target.mRlSearchDelete = Utils.castView(view, R.id.rl_search_delete, "field 'mRlSearchDelete'", RelativeLayout.class);
    rlSearchDeleteView = view;
    // The debouncing listener ignores clicks that follow one just handled until the main thread
    // resets it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearchOne = Utils.findRequiredViewAsType(source, R.id.ll_search_one, "field 'mLlSearchOne'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvDelete'", ImageView.class);
    ivSearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStlSearchTab = Utils.findRequiredViewAsType(source, R.id.stl_search_tab, "field 'mStlSearchTab'", SlidingTabLayout.class);
    target.mVpSearchBottom = Utils.findRequiredViewAsType(source, R.id.vp_search_bottom, "field 'mVpSearchBottom'", ViewPager.class);
    target.mFlHistoryList = Utils.findRequiredViewAsType(source, R.id.fl_history_list, "field 'mFlHistoryList'", FlowLayout.class);
    target.mFlHotList = Utils.findRequiredViewAsType(source, R.id.fl_hot_list, "field 'mFlHotList'", FlowLayout.class);
    // This view has a handler but no field, so only the reference needed for unbind is kept.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Resources res = source.getResources();
    // Titles come from the source view's resources and are not cleared in unbind, since they hold
    // no view.
    target.mCollect = res.getStringArray(R.array.collect_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearchName = null;
    target.mRlSearchTitle = null;
    target.mLlSearchHistory = null;
    target.mRvSearchHistory = null;
    target.mLlSearchNull = null;
    target.mLlNoNetwork = null;
    target.mRlSearchDelete = null;
    target.mLlSearchOne = null;
    target.mLlSearchResult = null;
    target.mIvDelete = null;
    target.mStlSearchTab = null;
    target.mVpSearchBottom = null;
    target.mFlHistoryList = null;
    target.mFlHotList = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // handler.
    rlSearchDeleteView.setOnClickListener(null);
    rlSearchDeleteView = null;
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;

    this.target = null;
  }
}
