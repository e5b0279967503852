/*
 * Wires the go-feedback view of FeedSubmitFragment to onViewClicked through a debouncing click
 * listener and removes that listener in unbind. No view is stored in the fragment itself, so the
 * listener is the only thing unbind has to clear.
 */
package com.torvelix.droid.module.feed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class FeedSubmitFragment_ViewBinding<T extends FeedSubmitFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener installed on it.
     */
    private View goFeedbackView;

    @UiThread
    public FeedSubmitFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the message names the method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_go_feedback, "method 'onViewClicked'");
        goFeedbackView = view;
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
        this.target = null;


        // Removing the listener stops later taps from reaching a fragment that is no longer bound.
        goFeedbackView.setOnClickListener(null);
        goFeedbackView = null;


    }
}
