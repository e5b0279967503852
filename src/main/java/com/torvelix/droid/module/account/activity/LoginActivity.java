/*
 * Entry point for the login screen: getStartIntent builds an explicit Intent for callers, and
 * createFragment gives the base activity a fresh LoginFragment to show as its page.
 */
package com.torvelix.droid.module.account.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BasePage;
import com.torvelix.droid.module.account.fragment.LoginFragment;

/**
 * 登录页面
 */
public class LoginActivity extends BaseCommonActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected BasePage createFragment() {
        return LoginFragment.newInstance();
    }
}
