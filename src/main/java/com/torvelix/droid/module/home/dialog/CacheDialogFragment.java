/*
 * Confirmation dialog for clearing the cache. onCreateDialog inflates dialog_cache and binds the
 * click handlers with ButterKnife. The confirm button posts a CacheClearEvent on the default
 * EventBus, and both buttons then dismiss the dialog.
 */
package com.torvelix.droid.module.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.event.CacheClearEvent;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 清除缓存确认框
 */
public class CacheDialogFragment extends DialogFragment {

    public static CacheDialogFragment newInstance() {
        Bundle args = new Bundle();
        CacheDialogFragment fragment = new CacheDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cache, null);
        builder.setView(view);
        // Binding has to come after inflation, so that the OnClick handlers attach to the buttons
        // in this view.
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @OnClick({R.id.tv_delete_ok, R.id.tv_cache_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_delete_ok) {
            // The dialog clears nothing itself; a subscriber to CacheClearEvent does the actual
            // work.
            EventBus.getDefault().post(new CacheClearEvent("1"));
        }
        dismiss();
    }
}
