/*
 * Shows a bottom sheet with a text field and send button for writing a comment or a reply.
 * newInstance puts the article id, comment id, replied user, display name and a type into
 * arguments, and onCreate copies them into fields. onCreateDialog inflates, binds views and sets
 * the hint, and onStart anchors the window at the bottom at full width. Sending posts a
 * ReplySubmitEvent on the EventBus and closes the dialog, leaving the submission itself to whoever
 * subscribes.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.torvelix.droid.event.ReplySubmitEvent;
import com.torvelix.droid.util.tool.LoginChecker;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.entity.CEvent;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

public class ReplyDialogFragment extends DialogFragment {

    private String articlesId;
    private String commentId;
    private String replyUser;
    private String name;
    private String type;


    public static ReplyDialogFragment newInstance(String type, String articlesId, String commentId,String replyUser,String name) {
        Bundle args = new Bundle();
        args.putString("articles_id",articlesId);
        args.putString("comment_id",commentId);
        args.putString("reply_user",replyUser);
        args.putString("name",name);
        args.putString("type",type);
        ReplyDialogFragment fragment = new ReplyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, which sends updateHint to the generic prompt.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            articlesId = getArguments().getString("articles_id");
            commentId = getArguments().getString("comment_id");
            replyUser = getArguments().getString("reply_user");
            name = getArguments().getString("name");
            type = getArguments().getString("type");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_reply, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        // Reads mEtReplyEdit, so it has to follow ButterKnife.bind.
        updateHint();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when the dialog's view is torn down, so it does not stay open
        // over the screen beneath.
        KeyboardUtils.hideSoftInput(getActivity());
    }

    private void updateHint() {
        // A non-empty name gives "回复 " followed by the name, e.g. "回复 Bo"; a null or empty name
        // gives the generic prompt.
        if (EmptyUtils.isNotEmpty(name)) {
            mEtReplyEdit.setHint("回复 " + name);
        } else {
            mEtReplyEdit.setHint("请写下您的评论");
        }
    }


    @OnClick(R.id.tv_reply_send)
    public void onViewClicked() {
        // When needLogin reports true, nothing is sent and the dialog stays open.
        if (!LoginChecker.needLogin()) {
            String content = mEtReplyEdit.getText().toString();
            // Empty text shows a toast and keeps the dialog open for editing.
            if (EmptyUtils.isNotEmpty(content)) {
                // The CEvent is built from the stored article id, comment id and replied user plus
                // the typed content, with its other slots left as empty strings. type is passed
                // through unchanged.
                EventBus.getDefault().post(new ReplySubmitEvent(type, new CEvent("", articlesId, commentId, "", replyUser, content)));
                this.dismiss();
            } else {
                ToastUtil.show("内容不能为空");
            }
        }
    }

    /**
     * Package-private so the binding class in the same package can assign it.
     */
    @BindView(R.id.tv_reply_send)
    TextView mTvReplySend;

    @BindView(R.id.et_reply_edit)
    EditText mEtReplyEdit;
}
