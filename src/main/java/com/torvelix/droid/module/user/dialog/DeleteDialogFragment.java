/*
 * Confirms removal from a collection list. The list id passed to newInstance is stored in the
 * arguments Bundle, so it survives re-creation of the fragment. When delete is tapped, that id is
 * posted in a CollectEvent on the default EventBus.
 */
package com.torvelix.droid.module.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.event.CollectEvent;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除收藏确认框，id 指明收藏列表（1 解梦，2 提梦，3 记梦）
 */
public class DeleteDialogFragment extends DialogFragment {

    public static DeleteDialogFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        DeleteDialogFragment fragment = new DeleteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @OnClick({R.id.dialog_tv_cancel, R.id.dialog_tv_delete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_tv_delete) {
            // getInt returns 0 when the "id" argument is missing, which can happen only if the
            // fragment was built without newInstance.
            EventBus.getDefault().post(new CollectEvent(getArguments().getInt("id")));
        }
        // Cancel and delete both dismiss; only delete posts the event.
        dismiss();
    }
}
