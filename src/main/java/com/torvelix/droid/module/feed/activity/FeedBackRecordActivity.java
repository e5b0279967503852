/*
 * Screen whose page is a new FeedRecordFragment, supplied through createFragment; getStartIntent
 * builds the explicit intent callers use to open it.
 */
package com.torvelix.droid.module.feed.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BasePage;
import com.torvelix.droid.module.feed.fragment.FeedRecordFragment;

/**
 * 描述：历史反馈页面
 */

public class FeedBackRecordActivity extends BaseCommonActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FeedBackRecordActivity.class);
    }

    @Override
    protected BasePage createFragment() {
        return FeedRecordFragment.newInstance();
    }
}
