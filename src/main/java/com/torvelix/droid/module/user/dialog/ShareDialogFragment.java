/*
 * Lets the user choose a share channel. Each view in CHANNELS gets this fragment as its click
 * listener, and onClick turns the tapped view's array position into a one-based code posted as a
 * ShareChannelEvent. The browser and copy options in the layout are hidden.
 */
package com.torvelix.droid.module.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.torvelix.droid.event.ShareChannelEvent;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享应用：选择渠道，"1" 微信，"2" 朋友圈，"3" QQ，"4" QQ空间
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The order here sets the posted codes: index 0 sends "1" and index 3 sends "4", so reordering
     * changes the code each view sends.
     */
    private static final int[] CHANNELS = {R.id.tv_share_wechat, R.id.tv_share_firend, R.id.tv_share_qq, R.id.tv_share_zoone};

    public static ShareDialogFragment newInstance() {
        Bundle args = new Bundle();
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_shares, null);
        builder.setView(view);
        for (int id : CHANNELS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.tv_share_cacnel).setOnClickListener(this);
        view.findViewById(R.id.tv_share_browser).setVisibility(View.GONE);
        view.findViewById(R.id.tv_share_copy).setVisibility(View.GONE);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        // For example, tapping tv_share_qq matches i = 2 and posts "3". The cancel view matches no
        // entry, so it only dismisses.
        for (int i = 0; i < CHANNELS.length; i++) {
            if (view.getId() == CHANNELS[i]) {
                EventBus.getDefault().post(new ShareChannelEvent(String.valueOf(i + 1)));
            }
        }
        dismiss();
    }
}
