/*
 * Connects an AccountInfoFragment to its inflated layout. The constructor looks up six TextViews
 * by id into the fragment's fields, routes clicks on six row layouts to onViewClicked, and copies
 * three string arrays from resources. The row views are kept in fields so unbind can detach their
 * listeners; unbind then clears every reference and can succeed once per binding, as a second call
 * throws IllegalStateException.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class AccountInfoFragment_ViewBinding<T extends AccountInfoFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable row containers, held so unbind can remove their listeners.
   */
  private View viewProfileName;

  private View viewProfileSex;

  private View viewProfileSr;

  private View viewProfileMarriage;

  private View viewProfileJob;

  private View viewProfileSign;

  @UiThread
  public AccountInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TextView; the quoted text names
    // the field in that error message.
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", TextView.class);
    target.mTvProfileSex = Utils.findRequiredViewAsType(source, R.id.tv_profile_sex, "field 'mTvProfileSex'", TextView.class);
    target.mTvProfileSr = Utils.findRequiredViewAsType(source, R.id.tv_profile_sr, "field 'mTvProfileSr'", TextView.class);
    target.mTvProfileMarriage = Utils.findRequiredViewAsType(source, R.id.tv_profile_marriage, "field 'mTvProfileMarriage'", TextView.class);
    target.mTvProfileJob = Utils.findRequiredViewAsType(source, R.id.tv_profile_job, "field 'mTvProfileJob'", TextView.class);
    target.mTvProfileSign = Utils.findRequiredViewAsType(source, R.id.tv_profile_sign, "field 'mTvProfileSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_profile_name, "method 'onViewClicked'");
    viewProfileName = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap on a row runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_sex, "method 'onViewClicked'");
    viewProfileSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_sr, "method 'onViewClicked'");
    viewProfileSr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_marriage, "method 'onViewClicked'");
    viewProfileMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_job, "method 'onViewClicked'");
    viewProfileJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_sign, "method 'onViewClicked'");
    viewProfileSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment's code-to-label mappings index into these arrays, so their entry order matters.
    Resources res = source.getResources();
    target.mSex = res.getStringArray(R.array.sex_txt);
    target.mJob = res.getStringArray(R.array.job_txt);
    target.mHy = res.getStringArray(R.array.hy_txt);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check fail on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProfileName = null;
    target.mTvProfileSex = null;
    target.mTvProfileSr = null;
    target.mTvProfileMarriage = null;
    target.mTvProfileJob = null;
    target.mTvProfileSign = null;

    // Each listener is removed before its view reference is dropped, so taps on a still-attached
    // view no longer reach the fragment.
    viewProfileName.setOnClickListener(null);
    viewProfileName = null;
    viewProfileSex.setOnClickListener(null);
    viewProfileSex = null;
    viewProfileSr.setOnClickListener(null);
    viewProfileSr = null;
    viewProfileMarriage.setOnClickListener(null);
    viewProfileMarriage = null;
    viewProfileJob.setOnClickListener(null);
    viewProfileJob = null;
    viewProfileSign.setOnClickListener(null);
    viewProfileSign = null;

    this.target = null;
  }
}
