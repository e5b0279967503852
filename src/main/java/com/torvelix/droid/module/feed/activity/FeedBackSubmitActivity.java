/*
 * Screen whose page is a new FeedSubmitFragment, supplied through createFragment; getStartIntent
 * builds the explicit intent that opens this activity.
 */
package com.torvelix.droid.module.feed.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BasePage;
import com.torvelix.droid.module.feed.fragment.FeedSubmitFragment;

/**
 * 描述：意见反馈提交成功页面
 */

public class FeedBackSubmitActivity extends BaseCommonActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FeedBackSubmitActivity.class);
    }

    @Override
    protected BasePage createFragment() {
        return FeedSubmitFragment.newInstance();
    }
}
