/*
 * Shows a bottom-anchored, full-width share sheet with seven options. Each tap goes to
 * onViewClicked, which either posts a ShareChannelEvent with a channel code on the EventBus or
 * shows a toast, and then dismisses the dialog. The sharing itself is left to the event's
 * subscriber.
 */
package com.torvelix.droid.module.detail.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.event.ShareChannelEvent;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.util.AppInstallChecker;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

public class SharesDialogFragment extends DialogFragment {

    /**
     * The arguments bundle carries no values.
     */
    public static SharesDialogFragment newInstance() {
        Bundle args = new Bundle();
        SharesDialogFragment fragment = new SharesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_shares, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_firend, R.id.tv_share_qq, R.id.tv_share_zoone, R.id.tv_share_browser, R.id.tv_share_copy, R.id.tv_share_cacnel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                if (AppInstallChecker.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareChannelEvent("5"));
                } else {
                    ToastUtil.show("请先安装微信");
                }
                break;
            case R.id.tv_share_firend:
                if (AppInstallChecker.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareChannelEvent("6"));
                } else {
                    ToastUtil.show("请先安装微信");
                }
                break;
            case R.id.tv_share_qq:
                if (AppInstallChecker.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareChannelEvent("7"));
                } else {
                    ToastUtil.show("请先安装QQ");
                }
                break;
            case R.id.tv_share_zoone:
                if (AppInstallChecker.isInstalled(getActivity())) {
                    EventBus.getDefault().post(new ShareChannelEvent("8"));
                } else {
                    ToastUtil.show("请先安装QQ");
                }
                break;
            case R.id.tv_share_browser:
                EventBus.getDefault().post(new ShareChannelEvent("9"));
                break;
            case R.id.tv_share_copy:
                EventBus.getDefault().post(new ShareChannelEvent("10"));
                break;
            case R.id.tv_share_cacnel:
                break;
        }
        // Runs after every branch, so the sheet also closes after a failed install check or a
        // cancel.
        this.dismiss();
    }
}
