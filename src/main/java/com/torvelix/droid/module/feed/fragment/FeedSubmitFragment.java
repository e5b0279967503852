/*
 * Entry page of the feedback flow: the title bar's right-hand text opens the feedback history and
 * the go-feedback view opens the feedback form, and each path finishes the hosting activity after
 * starting the next page so this page is not returned to with the back key. The soft keyboard is
 * hidden when the view is set up.
 */
package com.torvelix.droid.module.feed.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.module.UIHelper;
import com.jalrelor.jiemeng.R;

public class FeedSubmitFragment extends BaseFragment2 {

    public static FeedSubmitFragment newInstance() {
        Bundle args = new Bundle();

        FeedSubmitFragment fragment = new FeedSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_submit;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        //反馈页面 设置提示内容
        initTitle("意见反馈", R.color.color_977d63)
                .setRightText("历史反馈", R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到 记录列表页
                        UIHelper.goFeedRecordPage(getActivity());
                        getActivity().finish();
                    }
                });

        KeyboardUtils.hideSoftInput(getActivity());
    }

    @OnClick(R.id.tv_go_feedback)
    public void onViewClicked(View view) {
        UIHelper.goFeedPage(getActivity());
        getActivity().finish();
    }
}
