/*
 * About page. initView sets the title bar, then CommonApi.getAboutUs fetches an AboutEntity, and
 * handleData writes its title, version and content into the three bound TextViews. The screen
 * shows nothing in those views until the response arrives.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.model.entity.AboutEntity;
import com.jalrelor.jiemeng.R;

/**
 * @desc: 关于我们
 */
public class AboutFragment extends BaseFragment2 {

    @BindView(R.id.tv_about_title) TextView mTvAboutTitle;
    @BindView(R.id.tv_about_version) TextView mTvAboutVersion;
    @BindView(R.id.tv_about_content) TextView mTvAboutContent;

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, before the title and the request, so the three bound fields
        // are ready for the callback to write into.
        super.initView(view);
        initTitle(getActivity().getResources().getString(R.string.about_title), R.color.color_977d63);
        CommonApi.getAboutUs(new ApiCallback<BaseResponse<AboutEntity>>() {
            @Override
            public void handleData(BaseResponse<AboutEntity> response) {
                // Reads response.data directly for all three texts, so the views must still be
                // bound when the response comes back.
                mTvAboutTitle.setText(response.data.getTitle());
                mTvAboutVersion.setText(response.data.getVersion());
                mTvAboutContent.setText(response.data.getContent());
            }
        }, "about");
    }
}
