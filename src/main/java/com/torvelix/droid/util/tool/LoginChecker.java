/*
 * Returns false when the account is logged in. Otherwise it opens the login screen and returns
 * true, so the caller can stop what needed a login.
 */
package com.torvelix.droid.util.tool;

import android.content.Intent;

import com.torvelix.droid.AppContext;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.account.activity.LoginActivity;

/**
 * 未登录时打开登录页
 */
public class LoginChecker {

    public static boolean needLogin() {
        if (AccountModel.getInstance().isLogin()) {
            return false;
        }
        Intent intent = new Intent(AppContext.getInstance(), LoginActivity.class);
        // Required because the activity is started from the application context rather than from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
        return true;
    }
}
