/*
 * Decides what a finished request means for the caller. onSuccess hands a BaseResponse with code 0
 * to the subclass's handleData and wraps any other code in an ApiException. That wrap and onError
 * both go to handleFailure, which clears the cached user and account for code -2, toasts the
 * server message for other API codes, and toasts a network-error string for every other exception.
 */
package com.torvelix.droid.api.callback;

import com.torvelix.droid.AppContext;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.exception.ApiException;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.jalrelor.jiemeng.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Api请求结果回调
 *
 */

public abstract class ApiCallback<T> extends BaseCallback<T> {

    /**
     * 当Api请求结果出错时回调
     * @param response okGo返回的实体类
     * @param exception 产生错误的异常
     */
    public void handleFailure(Response response, Exception exception){
        // Only ApiException carries a server code and message; any other exception, or a null one,
        // gets the generic network-error toast.
        if (exception instanceof ApiException){
            if (((ApiException)exception).getCode() == -2){
                //清除本地用户与账户缓存
                UserModel.getInstance().clearCache();
                AccountModel.getInstance().clearCache();
            }else {
                ToastUtil.show(((ApiException) exception).getMsg());
            }
        }else {
            ToastUtil.show(AppContext.getInstance().getString(R.string.network_error));
        }
    }

    /**
     * 当Api请求结果转换为实体类时回调
     * @param baseResponse 返回的数据实体类
     */
    public abstract void handleData(T baseResponse);

    @Override
    public void onSuccess(T t, Call call, Response response) {
        // A result that is not a BaseResponse reaches neither handleData nor handleFailure.
        if (t instanceof BaseResponse){
            BaseResponse baseResponse = (BaseResponse) t;
            if (baseResponse.code == 0){
                handleData(t);
            }else {
                handleFailure(response, new ApiException(baseResponse.code, baseResponse.msg));
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        handleFailure(response, e);
    }

}
