/*
 * Binds a SignatureFragment's edit text and character counter to its fields by resource id,
 * failing if either view is missing or has another type. There are no click bindings. unbind
 * clears both fields so the fragment holds no views afterwards, and it works only once: a second
 * call throws.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class SignatureFragment_ViewBinding<T extends SignatureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignatureFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtSignModify = Utils.findRequiredViewAsType(source, R.id.et_sign_modify, "field 'mEtSignModify'", EditText.class);
    target.mTvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'mTvSignNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSignModify = null;
    target.mTvSignNum = null;

    this.target = null;
  }
}
