/*
 * Application subclass that sets up the app's libraries once per process and exposes itself
 * through a static getInstance(). onCreate stores the instance first, then sets up Umeng
 * analytics, sharing and push, the utilcode helpers, logging, the OkGo HTTP client and the image
 * picker, in that order. The push callback hands the device token to AccountModel, and
 * getSessionId2 reads the session back from the same AccountModel singleton.
 */
package com.torvelix.droid;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.torvelix.droid.config.AppConstants;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.util.image.ImagePickerLoader;
import com.torvelix.droid.model.AccountModel;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class AppContext extends Application {
    private static AppContext instance;

    private String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step so that code run during the later init calls, or at any
        // point afterwards, can reach the context through getInstance(), which returns null until
        // this line has run.
        instance = this;
        initUmeng();
        Utils.init(this);
        initSettings();
        initOkGo();
        initImagePicker();
        com.zhima.sdk.a_2.a(this, getPackageName());
    }

    private void initUmeng() {
        Config.DEBUG = true;
        /**
         * 初始化UMShareAPI
         * */
        UMShareAPI.get(this);
        MobclickAgent.setDebugMode(true);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.enableEncrypt(true);

        /**
         * 获取渠道号
         */
        channel = AnalyticsConfig.getChannel(this);

        //友盟分享
        PlatformConfig.setQQZone(AppConstants.getQqAppId(), AppConstants.getQqAppKey());
        PlatformConfig.setWeixin(AppConstants.getWxAppId(), AppConstants.getWxAppSecret());
        //友盟推送
        // 首先用该工厂方法获取PushAgent对象
        final PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);

        // Registration is asynchronous. On success, the device token is stored in AccountModel and
        // written to its cache. A failure is ignored, so the stored token stays as it was.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AccountModel.getInstance().setuToken(deviceToken);
                AccountModel.getInstance().writeToCache();
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    private void initSettings() {
        new LogUtil.Builder(this).setEnabled(false);
    }

    private void initOkGo() {
        OkGo.init(this);
        try {
            // Each timeout is 10000 ms and failed requests retry up to 3 times. Cookies go to
            // OkGo's persistent store. Any exception thrown here is printed and startup carries
            // on.
            OkGo.getInstance().setConnectTimeout(10000L)
                    .setReadTimeOut(10000L)
                    .setWriteTimeOut(10000L)
                    .setRetryCount(3)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());                        //指定图片加载器
        imagePicker.setShowCamera(true);
        // Cropping is off, so the crop-box settings below (a 600x600 rectangle with 500x500
        // output) take effect only if cropping is turned on later. Up to 3 images can be picked.
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(3);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);                     //裁剪框的形状
        imagePicker.setFocusWidth(600);
        imagePicker.setFocusHeight(600);
        imagePicker.setOutPutX(500);
        imagePicker.setOutPutY(500);
    }

    /**
     * 用户的sessionId
     */
    public String getSessionId2() {
        return AccountModel.getInstance().getSessionId();
    }

    public static AppContext getInstance() {
        return instance;
    }

    public String getVersionName() {
        String appVersion;
        try {
            // Any failure, such as the package not being found, falls back to the fixed string
            // 1.0.0.
            appVersion = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = "1.0.0";
        }

        return appVersion;
    }
}
