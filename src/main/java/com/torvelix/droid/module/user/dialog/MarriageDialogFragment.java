/*
 * Picker dialog for choosing one entry of the hy_txt array, built the same way as the job picker.
 * onCreateDialog inflates dialog_marriage, binds the views and the array, and fills the picker.
 * onStart docks the window at the bottom at full width. The select button posts the choice as a
 * MarriageEvent on the default EventBus and then dismisses the dialog.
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

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.event.MarriageEvent;
import com.torvelix.droid.widget.DatePickerView;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarriageDialogFragment extends DialogFragment {

    @BindView(R.id.tv_reuse_title)
    TextView mTvReuseTitle;
    @BindView(R.id.dpv_reuse_content)
    DatePickerView mDpvReuseContent;

    @BindArray(R.array.hy_txt)
    String[] mHys;

    /**
     * Pending choice, seeded with mHys[1] to match the picker's initial position and replaced on
     * every selection.
     */
    private String selectedMarriage;
    private List<String> marriageList = new ArrayList<>();

    public static MarriageDialogFragment newInstance() {
        Bundle args = new Bundle();
        MarriageDialogFragment fragment = new MarriageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_marriage, null);
        builder.setView(view);
        ButterKnife.bind(this, view);

        setupPicker();
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window exists once onCreateDialog has returned, so onStart can set its gravity to
        // BOTTOM and its width to MATCH_PARENT.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    private void setupPicker() {
        mTvReuseTitle.setText(getActivity().getResources().getString(R.string.dialog_marriage_title));

        // The second entry is the default on both sides, here and in setSelected(1); an array with
        // fewer than two entries makes this line throw.
        selectedMarriage = mHys[1];
        // Copied into a list because setData takes a List; the entries keep their array order, so
        // the picker's position 1 is mHys[1].
        for (int i = 0; i < mHys.length; i++) {
            marriageList.add(mHys[i]);
        }

        mDpvReuseContent.setData(marriageList);
        mDpvReuseContent.setSelected(1);
        mDpvReuseContent.setIsLoop(false);
        mDpvReuseContent.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMarriage = text;
            }
        });
    }

    @OnClick(R.id.tv_reuse_select)
    public void onViewClicked() {
        // An empty choice posts nothing and leaves the dialog open; otherwise subscribers receive
        // the event before the dialog goes away.
        if (EmptyUtils.isNotEmpty(selectedMarriage)) {
            EventBus.getDefault().post(new MarriageEvent(selectedMarriage));
            dismiss();
        }
    }
}
