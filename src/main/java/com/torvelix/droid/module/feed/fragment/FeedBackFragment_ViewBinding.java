/*
 * Connects a FeedBackFragment to its layout. The constructor looks up each bound view by id in
 * source, checks its type and stores it in the fragment's field. It also gives the add-picture,
 * submit and three type views click listeners that all call the fragment's onViewClicked. Those
 * clickable views are kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the fragment's view fields and these references and works only once; a second call
 * throws IllegalStateException.
 */
package com.torvelix.droid.module.feed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class FeedBackFragment_ViewBinding<T extends FeedBackFragment> implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value is how unbind tells that the
     * bindings were already cleared.
     */
    protected T target;

    private View viewAddPic;
    private View viewSubmit;
    private View viewTypeOne;
    private View viewTypeTwo;
    private View viewTypeThree;

    @UiThread
    public FeedBackFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type. The quoted text is used only to name the field or method in that error.
        target.mIvFeedbackOne = Utils.findRequiredViewAsType(source, R.id.iv_feedback_one, "field 'mIvFeedbackOne'", ImageView.class);
        target.mIvFeedbackTwo = Utils.findRequiredViewAsType(source, R.id.iv_feedback_two, "field 'mIvFeedbackTwo'", ImageView.class);
        target.mIvFeedbackThree = Utils.findRequiredViewAsType(source, R.id.iv_feedback_three, "field 'mIvFeedbackThree'", ImageView.class);
        target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
        target.mTvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'mTvFeedbackNum'", TextView.class);
        target.mTvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'mTvPicNum'", TextView.class);
        target.mRvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'mRvFeedbackPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
        target.mIvAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
        viewAddPic = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // forwarded, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtFeedbackContact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'mEtFeedbackContact'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit' and method 'onViewClicked'");
        target.mTvFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The type rows have no field in the fragment. They are kept here only so unbind can
        // remove their listeners.
        viewTypeOne = Utils.findRequiredView(source, R.id.rl_feedbac_one, "method 'onViewClicked'");
        viewTypeOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTypeTwo = Utils.findRequiredView(source, R.id.rl_feedbac_two, "method 'onViewClicked'");
        viewTypeTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTypeThree = Utils.findRequiredView(source, R.id.rl_feedbac_three, "method 'onViewClicked'");
        viewTypeThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so the null check and the clearing below act on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvFeedbackOne = null;
        target.mIvFeedbackTwo = null;
        target.mIvFeedbackThree = null;
        target.mEtFeedbackContent = null;
        target.mTvFeedbackNum = null;
        target.mTvPicNum = null;
        target.mRvFeedbackPic = null;
        target.mIvAddPic = null;
        target.mEtFeedbackContact = null;
        target.mTvFeedbackSubmit = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listeners that call onViewClicked.
        viewAddPic.setOnClickListener(null);
        viewAddPic = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTypeOne.setOnClickListener(null);
        viewTypeOne = null;
        viewTypeTwo.setOnClickListener(null);
        viewTypeTwo = null;
        viewTypeThree.setOnClickListener(null);
        viewTypeThree = null;

        this.target = null;
    }
}
