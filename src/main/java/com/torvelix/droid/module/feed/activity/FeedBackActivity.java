/*
 * Hosts the feedback form screen: getStartIntent builds an explicit intent to launch it, and
 * createFragment gives the base activity a new FeedBackFragment as its page.
 */
package com.torvelix.droid.module.feed.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BasePage;
import com.torvelix.droid.module.feed.fragment.FeedBackFragment;

/**
 * 描述：意见反馈页面
 */

public class FeedBackActivity extends BaseCommonActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    protected BasePage createFragment() {
        return FeedBackFragment.newInstance();
    }
}
