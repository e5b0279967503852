/*
 * Drives the profile tab: it shows a login prompt only while no one is logged in, shows the
 * current cache size, and sends taps on its rows to login, profile or cache pages. It registers
 * with the default EventBus in onCreate and unregisters in onDestroy, so its four subscribers run
 * on the main thread for the fragment's whole life. Cache-clear events wipe the cache and
 * redisplay its size. Login, logout and refresh events re-run the same login check that onStart
 * runs.
 */
package com.torvelix.droid.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.CacheClearEvent;
import com.torvelix.droid.event.LoginEvent;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.event.RefreshEvent2;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.util.CacheUtil;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.config.PageType;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeFragment extends BaseFragment {

    @BindView(R.id.tv_three_login)
    TextView mTvThreeLogin;
    @BindView(R.id.tv_three_cache)
    TextView mTvThreeCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration sits in onCreate and not onStart, so events posted while the fragment is
        // stopped but not destroyed are still delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The login state is checked again on every start, so a login or logout done on another
        // page shows up when the user comes back to this tab.
        refreshLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // The cache size is read once per view creation; after that it changes only when a
        // cache-clear event with message "1" arrives.
        updateCacheSize();
    }

    private void refreshLoginState() {
        // When logged in, the prompt is hidden and a user-info request is made each time; when
        // logged out, the prompt is shown and no request is made.
        if (AccountModel.getInstance().isLogin()) {
            mTvThreeLogin.setVisibility(View.GONE);

            loadUserInfo();

        } else {
            mTvThreeLogin.setVisibility(View.VISIBLE);
        }
    }

    private void loadUserInfo() {
        // The request is tagged "user"; the response goes to handleData below.
        DreamApi.getUserInfo(new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void handleData(BaseResponse<UserEntity> data) {

            }
        }, "user");
    }

    private void updateCacheSize() {
        // Any exception from reading the cache size is printed and swallowed, and the cache text
        // keeps whatever it showed before.
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(getActivity());
            mTvThreeCache.setText(cacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_three_login, R.id.rl_three_info, R.id.rl_three_account,
            R.id.rl_three_collect, R.id.rl_three_set, R.id.rl_three_about,
            R.id.rl_three_cache, R.id.rl_three_dream})
    public void onViewClicked(View view) {
        // The account, info, collect and dream rows open their profile page only when logged in
        // and otherwise fall through to the login page. Settings and about open with no login
        // check, and the cache row opens a dialog instead of a page.
        switch (view.getId()) {
            case R.id.tv_three_login:
                UIHelper.goLoginPage(getActivity());
                break;

            case R.id.rl_three_account:
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.ACCOUNT);

                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;

            case R.id.rl_three_info:
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.USERINFO);

                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;

            case R.id.rl_three_collect:
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.COLLECT);
                } else {
                    UIHelper.goLoginPage(getActivity());
                }

                break;

            case R.id.rl_three_dream:
                if (AccountModel.getInstance().isLogin()) {
                    UIHelper.goProfilePage(getActivity(), PageType.DREAM);

                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;

            case R.id.rl_three_cache:
                UIHelper.showCacheDialog(getActivity());
                break;

            case R.id.rl_three_set:
                UIHelper.goProfilePage(getActivity(), PageType.SET);
                break;

            case R.id.rl_three_about:
                UIHelper.goProfilePage(getActivity(), PageType.ABOUT);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CacheClearEvent event) {
        // Only message "1" clears the cache; other messages are ignored. The size is recomputed
        // after clearing, so the row shows the new size before the toast appears.
        if (event.getMessage().equals("1")) {
            // 清除缓存
            CacheUtil.clearAllCache(getActivity());
            updateCacheSize();

            ToastUtil.show(getActivity().getResources().getString(R.string.profile_cache_ok));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Only message "0" triggers a refresh; other values of the login event are ignored.
        if (event.getMessage().equals("0")) {
            refreshLoginState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // As with login, only "0" re-runs the check, which now shows the prompt again if the
        // account is logged out.
        if (event.getMessage().equals("0")) {
            refreshLoginState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent2 event) {
        if (event.getMessage().equals("1")) {
            // 刷新用户信息
            refreshLoginState();
        }
    }
}
