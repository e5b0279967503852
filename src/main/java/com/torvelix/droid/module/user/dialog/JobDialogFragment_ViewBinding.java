/*
 * Wires JobDialogFragment to its inflated view: it resolves the title and picker fields, routes
 * the select button to onViewClicked, and loads the job_txt array from the view's resources.
 * unbind clears the view fields and the button listener but leaves the array in place, and it
 * throws if called twice.
 */
package com.torvelix.droid.module.user.dialog;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.DatePickerView;
import com.jalrelor.jiemeng.R;

public class JobDialogFragment_ViewBinding<T extends JobDialogFragment> implements Unbinder {
    protected T target;

    private View reuseSelectView;

    @UiThread
    public JobDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // mismatched layout fails at bind time.
        target.mTvReuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_reuse_title, "field 'mTvReuseTitle'", TextView.class);
        target.mDpvReuseContent = Utils.findRequiredViewAsType(source, R.id.dpv_reuse_content, "field 'mDpvReuseContent'", DatePickerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reuse_select, "method 'onViewClicked'");
        reuseSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        Resources res = source.getResources();
        // The array is read from the source view's resources during binding, so it is set before
        // setupPicker indexes into it.
        target.mJobs = res.getStringArray(R.array.job_txt);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvReuseTitle = null;
        target.mDpvReuseContent = null;
        reuseSelectView.setOnClickListener(null);
        reuseSelectView = null;

        // Clearing target last is what makes a later unbind call throw.
        this.target = null;
    }
}
