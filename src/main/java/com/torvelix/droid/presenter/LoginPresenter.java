/*
 * Runs three kinds of login request and sends all their results through one LoginCallback. The
 * phone-and-code and third-party logins send form parameters; token login sends none. On success
 * the returned AccountModel is loaded into the shared instance and written to cache, and the
 * byToken flag then picks which LoginView method runs.
 */
package com.torvelix.droid.presenter;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.AuthUser;
import com.torvelix.droid.presenter.view.LoginView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录：手机验证码、第三方、已存 token
 */
public class LoginPresenter {

    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void login(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        ApiRequest.request("api/common/login", params, new LoginCallback(false), "login", false);
    }

    /**
     * AuthUser values are sent as they are; a null field goes into the map as null.
     */
    public void loginByAuth(AuthUser user) {
        Map<String, String> params = new HashMap<>();
        params.put("auth_type", user.getAuthType());
        params.put("uid", user.getUid());
        params.put("nick_name", user.getNickName());
        params.put("avatar", user.getAvatar());
        params.put("sex", user.getSex());
        ApiRequest.request("api/common/auth_login", params, new LoginCallback(false), "login", false);
    }

    /**
     * token 由请求头 tokenid 带上（即 AccountModel 中保存的 token）
     */
    public void loginByToken(String token) {
        ApiRequest.request("api/common/token_login", new LoginCallback(true), "login", true);
    }

    /**
     * Shared by all three requests; byToken decides how success and failure are reported.
     */
    private class LoginCallback extends ApiCallback<BaseResponse<AccountModel>> {

        private final boolean byToken;

        LoginCallback(boolean byToken) {
            this.byToken = byToken;
        }

        @Override
        public void handleData(BaseResponse<AccountModel> response) {
            // login runs before writeToCache so that the cached copy holds the newly returned
            // account data.
            AccountModel.getInstance().login(response.data);
            AccountModel.getInstance().writeToCache();
            if (byToken) {
                view.skipToMain();
            } else {
                view.onLoginSuccess();
            }
        }

        @Override
        public void handleFailure(Response response, Exception exception) {
            if (byToken) {
                // A token failure keeps the base failure handling and still sends the user on
                // through finishToMain. An interactive failure replaces the base handling with
                // onLoginFailure.
                super.handleFailure(response, exception);
                view.finishToMain();
            } else {
                view.onLoginFailure();
            }
        }
    }
}
