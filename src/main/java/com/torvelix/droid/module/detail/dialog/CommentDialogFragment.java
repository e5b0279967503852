/*
 * Shows a bottom-anchored, full-width action sheet for a comment with cancel, delete and reply
 * choices. newInstance stores the comment's CEvent and a type string in the arguments, and
 * onCreate reads them back. onCreateDialog inflates the layout and binds the click handler, then
 * onStart positions the window. Delete and reply are not carried out here: each posts a
 * CommentActionEvent on the EventBus with an action code chosen by type, then closes the dialog.
 */
package com.torvelix.droid.module.detail.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.event.CommentActionEvent;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.model.entity.CEvent;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

public class CommentDialogFragment extends DialogFragment {

    private CEvent event;
    private String type;

    /**
     * Values go into arguments rather than constructor fields so they survive the system
     * recreating the fragment.
     */
    public static CommentDialogFragment newInstance(String type,CEvent event) {
        Bundle args = new Bundle();
        args.putSerializable("content", event);
        args.putString("type", type);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null when no arguments were set, for example when the fragment is built
        // without newInstance.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            event = (CEvent)getArguments().getSerializable("content");
            type = getArguments().getString("type");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_comment, null);
        builder.setView(view);
        // Binding attaches the three click targets in the inflated view to onViewClicked, so it
        // must run after inflation and before the dialog is shown.
        ButterKnife.bind(this, view);
        LogUtil.log("onCreateDialog：");
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("onStart：");
        // Window attributes are adjusted here because the dialog and its window exist only after
        // onCreateDialog has run.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.rl_comment_cancel, R.id.rl_comment_del, R.id.rl_comment_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_comment_cancel:
                dismiss();
                break;
            case R.id.rl_comment_del:
                // type must be non-null, since equals is called on it. Type "1" maps delete to
                // code "1" and any other type to "3". Reply below maps to "2" or "4" the same way.
                if (type.equals("1")) {
                    EventBus.getDefault().post(new CommentActionEvent("1",event));
                } else {
                    EventBus.getDefault().post(new CommentActionEvent("3",event));
                }
                this.dismiss();
                break;
            case R.id.rl_comment_reply:
                if (type.equals("1")) {
                    EventBus.getDefault().post(new CommentActionEvent("2",event));
                } else {
                    EventBus.getDefault().post(new CommentActionEvent("4",event));
                }
                this.dismiss();
                break;
        }
    }
}
