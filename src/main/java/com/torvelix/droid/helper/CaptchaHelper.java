/*
 * refresh loads the image captcha into an ImageView; sendCode posts the phone form and starts the
 * resend timer on success, or reloads the captcha on failure so the next try has a new picture.
 * The two requests use the tags captcha and code, which callers can pass to OkGo to cancel them.
 */
package com.torvelix.droid.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.widget.ButtonTimer;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图形验证码与短信验证码（经 OkGo，会话 cookie 与发送验证码请求共用）
 */
public class CaptchaHelper {

    public static void refresh(final ImageView captchaView) {
        OkGo.get(ApiConfig.getBaseUrl() + "api/common/captcha").tag("captcha").execute(new AbsCallback<Bitmap>() {
            @Override
            public Bitmap convertSuccess(Response response) throws Exception {
                // The body is decoded, then the response is closed; decodeStream returns null for
                // data it cannot read, and a null bitmap then clears the view in onSuccess.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                return bitmap;
            }

            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                captchaView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * params: phone, type, verify_code；成功后开始倒计时，失败则刷新图形验证码
     */
    public static void sendCode(Map<String, String> params, boolean loggedIn, final ButtonTimer timer, final ImageView captchaView) {
        ApiRequest.request("api/common/send_code", params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> response) {
                timer.start();
            }

            @Override
            public void handleFailure(Response response, Exception exception) {
                // The base failure handling runs first, then the captcha is reloaded.
                super.handleFailure(response, exception);
                refresh(captchaView);
            }
        }, "code", loggedIn);
    }
}
