/*
 * Bottom-docked picker dialog for choosing one entry of the job_txt array. onCreateDialog inflates
 * the shared dialog_marriage layout, binds the title, picker and array to it, and then setupPicker
 * fills the picker. onStart pins the window to the bottom at full width. Tapping the select button
 * posts the current choice as a JobEvent on the default EventBus and closes the dialog.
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
import com.torvelix.droid.event.JobEvent;
import com.torvelix.droid.widget.DatePickerView;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobDialogFragment extends DialogFragment {

    @BindView(R.id.tv_reuse_title)
    TextView mTvReuseTitle;
    @BindView(R.id.dpv_reuse_content)
    DatePickerView mDpvReuseContent;

    @BindArray(R.array.job_txt)
    String[] mJobs;

    /**
     * Tracks the picker's current item; it must start equal to the picker's initial selection so
     * that confirming without scrolling posts the item that is shown.
     */
    private String selectedJob;
    private List<String> jobList = new ArrayList<>();

    public static JobDialogFragment newInstance() {
        Bundle args = new Bundle();
        JobDialogFragment fragment = new JobDialogFragment();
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

        // By onStart, onCreateDialog has built the dialog and its window; gravity BOTTOM with
        // MATCH_PARENT width makes the dialog span the bottom of the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    private void setupPicker() {
        mTvReuseTitle.setText(getActivity().getResources().getString(R.string.dialog_job_title));

        // Index 1, not 0, is the default, which matches setSelected(1) below; the array therefore
        // needs at least two entries, or this line throws ArrayIndexOutOfBoundsException.
        selectedJob = mJobs[1];
        for (int i = 0; i < mJobs.length; i++) {
            jobList.add(mJobs[i]);
        }

        mDpvReuseContent.setData(jobList);
        mDpvReuseContent.setSelected(1);
        mDpvReuseContent.setIsLoop(false);
        // Every selection the picker reports replaces the pending choice, so the select button
        // always posts the latest one.
        mDpvReuseContent.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedJob = text;
            }
        });
    }

    @OnClick(R.id.tv_reuse_select)
    public void onViewClicked() {
        // With an empty choice the tap does nothing, and the dialog stays open.
        if (EmptyUtils.isNotEmpty(selectedJob)) {
            EventBus.getDefault().post(new JobEvent(selectedJob));
            dismiss();
        }
    }
}
