/*
 * Bottom-anchored dialog for picking one article type from a string array on a wheel. The type
 * passed to newInstance is read back in onCreate and used to preselect a wheel entry. Every wheel
 * change updates selectedType. Select posts an ArticleTypeEvent with that type on the default
 * EventBus and dismisses; cancel only dismisses.
 */
package com.torvelix.droid.module.question.dialog;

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

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.event.ArticleTypeEvent;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.widget.address.OnWheelItemSelectedListener;
import com.torvelix.droid.widget.address.WheelAdapter;
import com.torvelix.droid.widget.address.WheelView;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:文章类型选择弹框
 */
public class ArticleTypeDialogFragment extends DialogFragment {
    // view
    @BindView(R.id.wv_article)
    WheelView mWvArticle;
    /**
     * Type labels; their order is the order shown on the wheel.
     */
    @BindArray(R.array.one_txt)
    String[] mTypes;

    /**
     * Starts as the caller's value, is replaced in setupWheel by the full wheel entry, then by
     * each wheel selection. This value is what select posts.
     */
    private String selectedType;
    private List<String> typeList = new ArrayList<>();
    /**
     * Stays at the first entry when no type was given or none matches.
     */
    private int selectedIndex = 0;

    public static ArticleTypeDialogFragment newInstance(String selectedType){
        Bundle bundle = new Bundle();
        // Stored under "name", the key onCreate reads back.
        bundle.putString("name",selectedType);
        ArticleTypeDialogFragment fragment = new ArticleTypeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())){
            selectedType = getArguments().getString("name");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_article_type,null);//获取布局
        builder.setView(view);
        // Binding must follow inflation and come before setupWheel, which uses mWvArticle and
        // mTypes.
        ButterKnife.bind(this,view);
        setupWheel();
        return builder.create();
    }

    /**
     * 设置WheelVIew
     */
    private void setupWheel() {
        //设置文本
        for (int i=0;i<mTypes.length;i++){
            typeList.add(mTypes[i]);
        }

        if (EmptyUtils.isNotEmpty(selectedType)){
            for (int i=0;i<typeList.size();i++){
                // Matching uses contains rather than equals, and the loop does not stop early, so
                // the last matching entry wins. Example: with entries A and AB and text A, index 1
                // is chosen.
                if (typeList.get(i).contains(selectedType)){
                    selectedIndex = i;
                }
            }
        }
        LogUtil.log("NUM: "+selectedIndex);
        // Replaces the given text with the full wheel entry, so pressing select without moving the
        // wheel posts that entry.
        selectedType = typeList.get(selectedIndex);

        mWvArticle.setAdapter(new WheelAdapter<>(typeList));
        mWvArticle.setCurrentItem(selectedIndex);
        mWvArticle.setCyclic(false);//不允许循环
        mWvArticle.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index is a position in typeList, the same list handed to the wheel adapter.
                selectedType = typeList.get(index);
            }
        });
    }

    /**
     * 界面显示调用
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置大小
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Done in onStart because the dialog window exists by then; the dialog is placed at the
        // bottom and spans the full width.
        lp.gravity = Gravity.BOTTOM;//设置对话框出现的位置
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_zodic_cancel,R.id.tv_zodic_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zodic_cancel://取消
                dismiss();
                break;

            case R.id.tv_zodic_select://选择
                // Posted before dismiss; QuestionFragment's onMessageEvent receives it and updates
                // its type label.
                EventBus.getDefault().post(new ArticleTypeEvent(selectedType));
                dismiss();
        }
    }
}
