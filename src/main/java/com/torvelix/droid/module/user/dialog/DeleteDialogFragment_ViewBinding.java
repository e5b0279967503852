/*
 * Connects the delete dialog's cancel and delete views to the dialog's onViewClicked, passing the
 * tapped view so one handler can tell the two apart. Both views are kept so that unbind can remove
 * their listeners. unbind may run only once.
 */
package com.torvelix.droid.module.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class DeleteDialogFragment_ViewBinding<T extends DeleteDialogFragment> implements Unbinder {
    protected T target;

    private View cancelView;

    private View deleteView;

    @UiThread
    public DeleteDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops taps that arrive right after an earlier one, so a double
        // tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_tv_delete, "method 'onViewClicked'");
        deleteView = view;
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
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        cancelView.setOnClickListener(null);
        cancelView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

        this.target = null;
    }
}
