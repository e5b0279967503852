/*
 * Hosts a stack of BasePage fragments in one container. onCreate adds the first page, pushFragment
 * hides the top page and adds the new one on the back stack, and popFragment pops it or, with
 * nothing left to pop, finishes the activity. Activity results are passed to every attached
 * fragment.
 */
package com.torvelix.droid.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalrelor.jiemeng.R;

/**
 * 单容器页面栈 Activity：显示 createFragment() 返回的首个页面
 */
public class BaseCommonActivity extends BaseAppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.base_container;
    }

    /**
     * 读取参数，返回 false 时关闭页面
     */
    protected boolean initParams(Bundle savedInstanceState) {
        return true;
    }

    protected BasePage createFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParams runs before createFragment so the page can use the parameters it read; a
        // false result and a null page both end in finish().
        BasePage page = initParams(savedInstanceState) ? createFragment() : null;
        if (page == null) {
            finish();
        } else if (savedInstanceState == null) {
            // On recreation the fragment manager restores the pages itself, so adding the first
            // page again would stack a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, page).commit();
        }
    }

    /**
     * 压入新页面，隐藏当前页面
     */
    public void pushFragment(BasePage page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment top = fm.findFragmentById(R.id.base_container);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(R.id.base_container, page).addToBackStack(null).commit();
    }

    /**
     * 弹出当前页面，最后一个页面时关闭 Activity
     */
    public void popFragment() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    /**
     * 把结果转给页面（图片选择、友盟授权由页面处理）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hidden pages are still attached, so pages below the top also receive the result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
