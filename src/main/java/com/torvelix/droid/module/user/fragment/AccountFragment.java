/*
 * Account and security screen. onViewClicked dispatches the four rows: phone opens
 * BindPhoenFragment; WeChat and QQ ask UMShareAPI for platform info; logout clears the cached
 * account and user data, posts a LogoutEvent and finishes the activity. When platform info
 * arrives, authListener sends the platform type and openid to CommonApi.bindPlatform.
 * onActivityResult forwards results to UMShareAPI so it can complete the platform flow.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.event.LogoutEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.util.toast.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 账号与安全：绑定手机、绑定第三方平台、退出登录
 */
public class AccountFragment extends BaseFragment2 {

    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitle(getActivity().getResources().getString(R.string.account_title), R.color.color_977d63);
    }

    @OnClick({R.id.rl_account_phone, R.id.rl_account_wechat, R.id.rl_account_qq, R.id.tv_account_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_account_phone:
                startFragment(BindPhoenFragment.newInstance());
                break;
            case R.id.rl_account_wechat:
                // Both platform rows share authListener, and the platform argument tells the
                // listener which one answered.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.rl_account_qq:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_account_logout:
                // Both caches are cleared before the event is posted, so subscribers reacting to
                // LogoutEvent read cleared models; the activity then closes.
                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
                EventBus.getDefault().post(new LogoutEvent("0"));
                getActivity().finish();
                break;
        }
    }

    /**
     * A field initializer creates the listener together with the fragment, so it exists before any
     * click can use it.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Map<String, String> map = new HashMap<>();
            // Any platform other than QQ is sent as weixin. That holds because only WEIXIN and QQ
            // requests use this listener.
            map.put("auth_type", platform == SHARE_MEDIA.QQ ? "qq" : "weixin");
            // openid comes from the result map; if the key is missing, null is sent as uid.
            map.put("uid", data.get("openid"));
            CommonApi.bindPlatform(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    ToastUtil.show(getActivity().getResources().getString(R.string.account_bind_ok));
                }
            }, "account");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only failures show a toast; onStart and onCancel do nothing.
            ToastUtil.show(getActivity().getResources().getString(R.string.login_gain_info_error));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to UMShareAPI, which relies on it to deliver its result to
        // authListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
