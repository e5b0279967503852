/*
 * Connects all seven share options of the share sheet to SharesDialogFragment.onViewClicked. The
 * constructor looks up each view by id, stores it in its own field and attaches a debouncing
 * listener that forwards the clicked view. The fragment's switch on the view id then decides the
 * action. unbind detaches every listener, drops the stored views and the target, and can succeed
 * only once.
 */
package com.torvelix.droid.module.detail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.jiemeng.R;

public class SharesDialogFragment_ViewBinding<T extends SharesDialogFragment> implements Unbinder {
  protected T target;

  private View viewShareWechat;

  private View viewShareFriend;

  private View viewShareQq;

  private View viewShareZone;

  private View viewShareBrowser;

  private View viewShareCopy;

  private View viewShareCancel;

  @UiThread
  public SharesDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the inflated view, so all seven ids must be
    // present there.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onViewClicked'");
    viewShareWechat = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the current one, which keeps a single tap from posting two share events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_firend, "method 'onViewClicked'");
    viewShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_zoone, "method 'onViewClicked'");
    viewShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_browser, "method 'onViewClicked'");
    viewShareBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_copy, "method 'onViewClicked'");
    viewShareCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel view is wired to the same method; its branch does nothing beyond the shared
    // dismiss.
    view = Utils.findRequiredView(source, R.id.tv_share_cacnel, "method 'onViewClicked'");
    viewShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Guards against a second call, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped so the views stop calling into a
    // fragment that is being torn down.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareFriend.setOnClickListener(null);
    viewShareFriend = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareZone.setOnClickListener(null);
    viewShareZone = null;
    viewShareBrowser.setOnClickListener(null);
    viewShareBrowser = null;
    viewShareCopy.setOnClickListener(null);
    viewShareCopy = null;
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;

    this.target = null;
  }
}
