/*
 * Checks the current server domain with a single request to api/common/check_domain. On success
 * the view goes to the main screen after a delay; on failure the view is asked to retry.
 */
package com.torvelix.droid.presenter;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.presenter.view.DomainView;

import okhttp3.Response;

/**
 * 检测当前域名是否可用
 */
public class DomainPresenter {

    private final DomainView view;

    public DomainPresenter(DomainView view) {
        this.view = view;
    }

    public void checkDomain() {
        ApiRequest.request("api/common/check_domain", new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> response) {
                view.jumpToMainDelayed();
            }

            @Override
            public void handleFailure(Response response, Exception exception) {
                view.onRetry();
            }
        }, "domain", false);
    }
}
