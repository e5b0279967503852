/*
 * Wires SexDialogFragment to its view. The select button is both stored in mTvReuseSelect and
 * routed to onViewClicked, the picker goes into mDpvReuseContent, and sex_txt is loaded into mSex.
 * unbind clears both view fields and the button listener, and it throws if the bindings were
 * already cleared.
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

public class SexDialogFragment_ViewBinding<T extends SexDialogFragment> implements Unbinder {
    protected T target;

    private View reuseSelectView;

    @UiThread
    public SexDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler; castView throws if the view
        // under that id is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_reuse_select, "field 'mTvReuseSelect' and method 'onViewClicked'");
        target.mTvReuseSelect = Utils.castView(view, R.id.tv_reuse_select, "field 'mTvReuseSelect'", TextView.class);
        reuseSelectView = view;
        // Debounced, so taps that come close together reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mDpvReuseContent = Utils.findRequiredViewAsType(source, R.id.dpv_reuse_content, "field 'mDpvReuseContent'", DatePickerView.class);
        Resources res = source.getResources();
        target.mSex = res.getStringArray(R.array.sex_txt);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the view references are dropped, and mSex stays set, so the fragment no longer
        // holds on to the views.
        target.mTvReuseSelect = null;
        target.mDpvReuseContent = null;
        reuseSelectView.setOnClickListener(null);
        reuseSelectView = null;

        this.target = null;
    }
}
