/*
 * Connects DreamArticleFragment's RecyclerView and SpringView fields to views of an inflated
 * layout; unbind nulls both fields and the target.
 */
package com.torvelix.droid.module.dream.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.jalrelor.jiemeng.R;

public class DreamArticleFragment_ViewBinding<T extends DreamArticleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DreamArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.mRvDreamArticle = Utils.findRequiredViewAsType(source, R.id.rv_dream_article, "field 'mRvDreamArticle'", RecyclerView.class);
    target.mSvDreamList = Utils.findRequiredViewAsType(source, R.id.sv_dream_list, "field 'mSvDreamList'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDreamArticle = null;
    target.mSvDreamList = null;

    this.target = null;
  }
}
