/*
 * Bottom dialog for picking a sex from the sex_txt array. A non-looping DatePickerView lists the
 * options, and its listener keeps the current choice in selectedSex. The select button posts that
 * choice in a SexEvent and dismisses. onCreateDialog must run before any click because it binds
 * the views and sets the default choice.
 */
package com.torvelix.droid.module.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvelix.droid.event.SexEvent;
import com.torvelix.droid.widget.DatePickerView;
import com.jalrelor.jiemeng.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择性别
 */
public class SexDialogFragment extends DialogFragment {

    @BindView(R.id.tv_reuse_select)
    TextView mTvReuseSelect;
    @BindView(R.id.dpv_reuse_content)
    DatePickerView mDpvReuseContent;

    @BindArray(R.array.sex_txt)
    String[] mSex;

    /**
     * The choice lives only in this field and is not saved, so after re-creation it goes back to
     * the default set in onCreateDialog.
     */
    private String selectedSex;

    public static SexDialogFragment newInstance() {
        Bundle args = new Bundle();
        SexDialogFragment fragment = new SexDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sex, null);
        builder.setView(view);
        ButterKnife.bind(this, view);

        // The default matches the picker's starting index 1, so tapping select without scrolling
        // posts mSex[1]; the array therefore needs at least two entries.
        selectedSex = mSex[1];
        mDpvReuseContent.setData(Arrays.asList(mSex));
        mDpvReuseContent.setSelected(1);
        mDpvReuseContent.setIsLoop(false);
        // Each selection replaces the stored text; nothing is posted until select is tapped.
        mDpvReuseContent.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedSex = text;
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window attributes are set in onStart, when the dialog window exists, so that the
        // dialog sits on the bottom edge at full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @OnClick(R.id.tv_reuse_select)
    public void onViewClicked() {
        EventBus.getDefault().post(new SexEvent(selectedSex));
        dismiss();
    }
}
