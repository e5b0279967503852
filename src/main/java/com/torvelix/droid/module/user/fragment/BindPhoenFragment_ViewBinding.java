/*
 * Binds BindPhoenFragment to its layout: three EditTexts are looked up by id. The captcha
 * ImageView and the ButtonTimer are each stored in a field and also wired to onViewClicked through
 * debouncing listeners. unbind nulls every field, removes both listeners, and can succeed only
 * once.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelix.droid.widget.ButtonTimer;
import com.jalrelor.jiemeng.R;

public class BindPhoenFragment_ViewBinding<T extends BindPhoenFragment> implements Unbinder {
  protected T target;

  private View viewPicCode;

  private View viewPhoenCode;

  @UiThread
  public BindPhoenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    // Found once as a plain View and then cast, because the same view serves as both a field and a
    // click target; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'mIvPicCode' and method 'onViewClicked'");
    target.mIvPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'mIvPicCode'", ImageView.class);
    viewPicCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'mEtPicCode'", EditText.class);
    // Same pattern for the send-code button, cast to ButtonTimer.
    view = Utils.findRequiredView(source, R.id.bt_phoen_code, "field 'mBtPhoenCode' and method 'onViewClicked'");
    target.mBtPhoenCode = Utils.castView(view, R.id.bt_phoen_code, "field 'mBtPhoenCode'", ButtonTimer.class);
    viewPhoenCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhoneNum = null;
    target.mIvPicCode = null;
    target.mEtPicCode = null;
    target.mBtPhoenCode = null;
    target.mEtPhoneCode = null;

    // Listeners are removed before the view references are dropped, so taps no longer reach the
    // fragment.
    viewPicCode.setOnClickListener(null);
    viewPicCode = null;
    viewPhoenCode.setOnClickListener(null);
    viewPhoenCode = null;

    this.target = null;
  }
}
