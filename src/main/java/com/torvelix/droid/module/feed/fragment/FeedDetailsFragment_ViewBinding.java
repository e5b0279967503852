/*
 * Connects FeedDetailsFragment to its inflated layout: the constructor looks up seven views by id,
 * stores each in the matching fragment field and routes clicks on the continue-feedback text to
 * onViewClicked, and unbind later clears all of them. The constructor needs the layout to exist
 * already, and unbind may run only once per binding.
 */
package com.torvelix.droid.module.feed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class FeedDetailsFragment_ViewBinding<T extends FeedDetailsFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    protected T target;

    /**
     * Kept apart from the fragment field so unbind can detach the click listener after that field
     * has been nulled.
     */
    private View goOnFeedbackView;

    @UiThread
    public FeedDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.mRvFeedreply = Utils.findRequiredViewAsType(source, R.id.rv_feedback_reply, "field 'mRvFeedreply'", RecyclerView.class);
        target.mRlFeedNoreply = Utils.findRequiredViewAsType(source, R.id.rl_no_reply, "field 'mRlFeedNoreply'", RelativeLayout.class);
        target.mtvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'mtvDetailsContent'", TextView.class);
        target.mtvDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_details_type, "field 'mtvDetailsType'", TextView.class);
        target.mtvDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'mtvDetailsTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goon_feedback, "field 'mtvGoOn' and method 'onViewClicked'");
        target.mtvGoOn = Utils.castView(view, R.id.tv_goon_feedback, "field 'mtvGoOn'", TextView.class);
        goOnFeedbackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvFeedPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_details, "field 'mRvFeedPic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFeedreply = null;
        target.mRlFeedNoreply = null;
        target.mtvDetailsContent = null;
        target.mtvDetailsType = null;
        target.mtvDetailsTime = null;
        target.mtvGoOn = null;
        target.mRvFeedPic = null;

        goOnFeedbackView.setOnClickListener(null);
        goOnFeedbackView = null;


    }
}
