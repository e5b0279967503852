/*
 * Binds the views of CollectArticleFragment's layout to its fields, connects the collect link's
 * click to onViewClicked, and undoes all of it in unbind. The constructor needs the inflated
 * layout as source. unbind may run only once and throws on a second call.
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

public class CollectArticleFragment_ViewBinding<T extends CollectArticleFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View collectView;

    @UiThread
    public CollectArticleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or belongs to the
        // wrong view type.
        target.mRvDreamArticle = Utils.findRequiredViewAsType(source, R.id.rv_dream_article, "field 'mRvDreamArticle'", RecyclerView.class);
        target.mSvDreamList = Utils.findRequiredViewAsType(source, R.id.sv_dream_list, "field 'mSvDreamList'", SpringView.class);
        target.mLlCollectNull = Utils.findRequiredViewAsType(source, R.id.ll_collect_null, "field 'mLlCollectNull'", LinearLayout.class);
        target.mTvDreamText = Utils.findRequiredViewAsType(source, R.id.tv_dream_text, "field 'mTvDreamText'", TextView.class);
        target.mTvDreamBottom = Utils.findRequiredViewAsType(source, R.id.tv_dream_bottom, "field 'mTvDreamBottom'", TextView.class);
        // Looked up as a plain View first because it serves both the field and the click listener.
        collectView = Utils.findRequiredView(source, R.id.tv_dream_colloect, "field 'mTvDreamcolloect' and method 'onViewClicked'");
        target.mTvDreamcolloect = Utils.castView(collectView, R.id.tv_dream_colloect, "field 'mTvDreamcolloect'", TextView.class);
        // The debouncing listener drops a click that follows too closely after a previous one,
        // then forwards the click to onViewClicked.
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this catches a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRvDreamArticle = null;
        target.mSvDreamList = null;
        target.mLlCollectNull = null;
        target.mTvDreamText = null;
        target.mTvDreamBottom = null;
        target.mTvDreamcolloect = null;

        // Detaching the listener stops it from calling into the fragment after the bindings are
        // cleared.
        collectView.setOnClickListener(null);
        collectView = null;

        this.target = null;
    }
}
