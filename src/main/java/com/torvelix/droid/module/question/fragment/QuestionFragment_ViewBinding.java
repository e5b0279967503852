/*
 * Binds the QuestionFragment layout's views into the fragment's fields, routes clicks on two views
 * to the fragment's onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * required id in source, and unbind clears the same fields and listeners, so the two lists must
 * stay in step when a view is added or removed.
 */
package com.torvelix.droid.module.question.fragment;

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

import com.torvelix.droid.widget.ToggleButton;
import com.jalrelor.jiemeng.R;

public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; unbind checks it so that a second call is refused.
   */
  protected T target;

  private View viewAddPic;

  private View viewArticlesType;

  @UiThread
  public QuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtArticlesTitle = Utils.findRequiredViewAsType(source, R.id.et_articles_title, "field 'mEtArticlesTitle'", EditText.class);
    target.mEtArticlesConetnt = Utils.findRequiredViewAsType(source, R.id.et_articles_conetnt, "field 'mEtArticlesConetnt'", EditText.class);
    target.mRvArticlesPic = Utils.findRequiredViewAsType(source, R.id.rv_articles_pic, "field 'mRvArticlesPic'", RecyclerView.class);
    // The add-picture view is both a field and a click target. It is looked up once as a plain
    // View, cast for the field, and kept in viewAddPic so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_articles_add_pic, "field 'mIvArticlesAddPic' and method 'onViewClicked'");
    target.mIvArticlesAddPic = Utils.castView(view, R.id.iv_articles_add_pic, "field 'mIvArticlesAddPic'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mTvArticlesType = Utils.findRequiredViewAsType(source, R.id.tv_dream_type, "field 'mTvArticlesType'", TextView.class);
    target.mTbQuestionName = Utils.findRequiredViewAsType(source, R.id.tb_question_name, "field 'mTbQuestionName'", ToggleButton.class);
    // The type row has no field on the fragment; only its click listener and the viewArticlesType
    // reference keep it.
    view = Utils.findRequiredView(source, R.id.rl_articles_type, "method 'onViewClicked'");
    viewArticlesType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, before it would call setOnClickListener on the already-nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtArticlesTitle = null;
    target.mEtArticlesConetnt = null;
    target.mRvArticlesPic = null;
    target.mIvArticlesAddPic = null;
    target.mTvArticlesType = null;
    target.mTbQuestionName = null;

    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewArticlesType.setOnClickListener(null);
    viewArticlesType = null;

    this.target = null;
  }
}
