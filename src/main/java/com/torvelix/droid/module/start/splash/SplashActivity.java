/*
 * Launch screen that gives the base activity a new StartFragment to show as its page.
 */
package com.torvelix.droid.module.start.splash;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BasePage;

/**
 * 启动页：承载 StartFragment
 */
public class SplashActivity extends BaseCommonActivity {

    @Override
    protected BasePage createFragment() {
        return StartFragment.newInstance();
    }
}
