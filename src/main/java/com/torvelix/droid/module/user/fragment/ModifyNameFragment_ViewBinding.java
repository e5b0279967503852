/*
 * Binds the name EditText of a ModifyNameFragment from its inflated view and clears it on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class ModifyNameFragment_ViewBinding<T extends ModifyNameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyNameFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no EditText with this id.
    target.mEtNameModify = Utils.findRequiredViewAsType(source, R.id.et_name_modify, "field 'mEtNameModify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtNameModify = null;

    this.target = null;
  }
}
