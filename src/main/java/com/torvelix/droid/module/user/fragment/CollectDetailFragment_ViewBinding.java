/*
 * Binds the three views of CollectDetailFragment's layout and attaches a click listener to each of
 * its back, collect and copy containers. All three listeners forward to onViewClicked, which tells
 * them apart by view id. unbind clears the fields, removes the three listeners and drops the
 * target, and it may run only once.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class CollectDetailFragment_ViewBinding<T extends CollectDetailFragment> implements Unbinder {
    protected T target;
    /**
     * The three container views are held only so that unbind can detach their listeners.
     */
    private View backView;

    private View collectView;

    private View copyView;

    @UiThread
    public CollectDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvDetailCollect = Utils.findRequiredViewAsType(source, R.id.iv_detail_collect, "field 'mIvDetailCollect'", ImageView.class);
        target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
        target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mTvDetailContent'", TextView.class);
        // These containers have no field in the fragment, so the error text names only the method.
        backView = Utils.findRequiredView(source, R.id.rl_detail_back, "method 'onViewClicked'");
        // Like the other two, this debounced listener drops a click that follows too closely after
        // a previous one.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        collectView = Utils.findRequiredView(source, R.id.rl_detail_collect, "method 'onViewClicked'");
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        copyView = Utils.findRequiredView(source, R.id.rl_detail_cpoy, "method 'onViewClicked'");
        copyView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvDetailCollect = null;
        target.mTvDetailTitle = null;
        target.mTvDetailContent = null;

        // Each listener is removed before the reference to its view is dropped.
        backView.setOnClickListener(null);
        backView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        copyView.setOnClickListener(null);
        copyView = null;

        this.target = null;
    }
}
