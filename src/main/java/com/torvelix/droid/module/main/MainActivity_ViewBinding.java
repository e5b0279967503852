/*
 * Fills MainActivity's view fields and its label array from a given source view.
 * findRequiredViewAsType fails when a view is absent or of the wrong type. unbind clears the two
 * view fields and the target reference.
 */
package com.torvelix.droid.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder{
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target,View source) {
        this.target = target;

        target.mFlMainTop = Utils.findRequiredViewAsType(source, R.id.fl_main_top,"field " +
                "'mFlMainTop'",FrameLayout.class);
        target.mFtbMainBottom = Utils.findRequiredViewAsType(source,R.id.ftb_main_bottom,"field " +
                "'mFtbMainBottom'",FragmentTabHost.class);
        target.mTextviewArray = source.getResources().getStringArray(R.array.main_txt);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mFlMainTop = null;
        target.mFtbMainBottom = null;

        this.target = null;
    }
}
