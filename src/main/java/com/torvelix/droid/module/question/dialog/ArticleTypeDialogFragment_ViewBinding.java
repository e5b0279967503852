/*
 * Fills ArticleTypeDialogFragment's wheel field and type array from a source view. It also
 * attaches debounced click listeners to the cancel and select views, and both call onViewClicked.
 * The two clickable views are kept so unbind can detach their listeners. unbind then drops those
 * references and the target, so a second unbind throws.
 */
package com.torvelix.droid.module.question.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.address.WheelView;
import com.jalrelor.jiemeng.R;

public class ArticleTypeDialogFragment_ViewBinding<T extends ArticleTypeDialogFragment> implements
        Unbinder{
    protected T target;
    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View cancelView;
    private View selectView;

    @UiThread
    public ArticleTypeDialogFragment_ViewBinding(T target,View source) {
        this.target = target;

        target.mWvArticle = Utils.findRequiredViewAsType(source, R.id.wv_article,"field " +
                "'mWvArticle'",WheelView.class);
        View v1 = Utils.findRequiredView(source,R.id.tv_zodic_cancel, "method 'onViewClicked'");
        this.cancelView = v1;
        // DebouncingOnClickListener hands the click to doClick, and both views share the one
        // handler, which switches on the view id.
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View v2 = Utils.findRequiredView(source,R.id.tv_zodic_select, "method 'onViewClicked'");
        this.selectView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The type array comes from the source view's resources rather than from a view lookup.
        target.mTypes = source.getResources().getStringArray(R.array.one_txt);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mWvArticle = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.selectView.setOnClickListener(null);
        this.selectView = null;

        this.target = null;
    }
}
