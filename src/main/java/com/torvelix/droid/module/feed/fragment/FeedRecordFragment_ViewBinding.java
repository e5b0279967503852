/*
 * Looks up the record list and the empty-state layout by id, assigns them to FeedRecordFragment's
 * fields, and clears both in unbind. A missing or wrongly typed view makes the constructor throw,
 * and calling unbind twice throws IllegalStateException.
 */
package com.torvelix.droid.module.feed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class FeedRecordFragment_ViewBinding<T extends FeedRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FeedRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvFeedRecord = Utils.findRequiredViewAsType(source, R.id.rv_feed_record, "field 'mRvFeedRecord'", RecyclerView.class);
        target.mLlFeedbackNull = Utils.findRequiredViewAsType(source, R.id.ll_feedback_null, "field 'mLlFeedbackNull'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call fails the check above.
        this.target = null;

        target.mRvFeedRecord = null;
        target.mLlFeedbackNull = null;
    }
}
