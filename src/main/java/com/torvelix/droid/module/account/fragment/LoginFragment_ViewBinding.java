/*
 * Connects LoginFragment's annotated fields and its click handler to the inflated fragment_login
 * views, and removes that link on unbind. The constructor finds each required view, casts it into
 * the target field, and gives each of the seven clickable views a debouncing listener that
 * forwards to target.onViewClicked. It keeps a reference to each clickable view so unbind can
 * detach it. unbind nulls the view fields and listeners and can run only once.
 */
package com.torvelix.droid.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.ButtonTimer;
import com.jalrelor.jiemeng.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * These view references exist only so unbind can clear their click listeners.
   */
  private View ivLoginVerifyView;

  private View btLoginCodeView;

  private View tvLoginSubmitView;

  private View rlLoginCloseView;

  private View tvLoginWechatView;

  private View tvLoginQqView;

  private View llLoginXyView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field in that error message.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_verify, "field 'mIvLoginVerify' and method 'onViewClicked'");
    target.mIvLoginVerify = Utils.castView(view, R.id.iv_login_verify, "field 'mIvLoginVerify'", ImageView.class);
    ivLoginVerifyView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLoginVerify = Utils.findRequiredViewAsType(source, R.id.et_login_verify, "field 'mEtLoginVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_code, "field 'mBtLoginCode' and method 'onViewClicked'");
    target.mBtLoginCode = Utils.castView(view, R.id.bt_login_code, "field 'mBtLoginCode'", ButtonTimer.class);
    btLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'mTvLoginSubmit' and method 'onViewClicked'");
    target.mTvLoginSubmit = Utils.castView(view, R.id.tv_login_submit, "field 'mTvLoginSubmit'", TextView.class);
    tvLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLoginQuYu = Utils.findRequiredViewAsType(source, R.id.tv_login_quyu, "field 'mTvLoginQuYu'", TextView.class);
    // The close, WEIXIN, QQ and agreement views have no field in the fragment, so only their click
    // handler is bound.
    view = Utils.findRequiredView(source, R.id.rl_login_close, "method 'onViewClicked'");
    rlLoginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
    tvLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onViewClicked'");
    tvLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_xy, "method 'onViewClicked'");
    llLoginXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Read from the resources rather than from a view, which is why unbind does not clear mSex.
    target.mSex = source.getResources().getStringArray(R.array.sex_txt);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtLoginPhone = null;
    target.mIvLoginVerify = null;
    target.mEtLoginVerify = null;
    target.mBtLoginCode = null;
    target.mEtLoginCode = null;
    target.mTvLoginSubmit = null;
    target.mTvLoginQuYu = null;

    // Listeners are detached so these views stop calling into a fragment whose view fields are now
    // null.
    ivLoginVerifyView.setOnClickListener(null);
    ivLoginVerifyView = null;
    btLoginCodeView.setOnClickListener(null);
    btLoginCodeView = null;
    tvLoginSubmitView.setOnClickListener(null);
    tvLoginSubmitView = null;
    rlLoginCloseView.setOnClickListener(null);
    rlLoginCloseView = null;
    tvLoginWechatView.setOnClickListener(null);
    tvLoginWechatView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    llLoginXyView.setOnClickListener(null);
    llLoginXyView = null;

    this.target = null;
  }
}
