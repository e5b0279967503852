package com.torvelix.droid;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.c_2;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.torvelix.droid.config.AppConstants;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.util.image.ImagePickerLoader;
import com.torvelix.droid.model.AccountModel;
import com.umeng.a.b;
import com.umeng.message.b_2;
import com.umeng.message.f;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class AppContext extends Application {
    /**
     * This is set at the start of onCreate and stays null until then.
     */
    private static AppContext instance;

    private String channel;

    @Override
    public void onCreate() {
        super.onCreate();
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
        b.b(true);

        b.a(this, b.a.E_UM_NORMAL);
        b.a(true);

        /**
         * 获取渠道号
         */
        channel = com.umeng.a.a_2.b(this);

        //友盟分享
        PlatformConfig.setQQZone(AppConstants.getQqAppId(), AppConstants.getQqAppKey());
        PlatformConfig.setWeixin(AppConstants.getWxAppId(), AppConstants.getWxAppSecret());
        //友盟推送
        // 首先用该工厂方法获取PushAgent对象
        final f pushAgent = f.a(this);
        pushAgent.a(false);

        // The device token is stored on the account and written to cache at once so it survives
        // restarts. The two-argument callback does nothing.
        pushAgent.a(new b_2() {
            @Override
            public void a(String deviceToken) {
                AccountModel.getInstance().setuToken(deviceToken);
                AccountModel.getInstance().writeToCache();
            }

            @Override
            public void a(String s, String s1) {
            }
        });
    }

    private void initSettings() {
        // Logging is switched off.
        new LogUtil.Builder(this).setEnabled(false);
    }

    private void initOkGo() {
        OkGo.init(this);
        // Any error while configuring the client is printed and ignored, so the rest of startup
        // still runs.
        try {
            // Connect, read and write timeouts are 10 s each, with up to 3 retries. Cookies
            // persist across launches.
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
        c_2 imagePicker = c_2.a();
        imagePicker.a(new ImagePickerLoader());                        //指定图片加载器
        imagePicker.b(true);
        imagePicker.a(false);
        imagePicker.c(true);
        imagePicker.a(3);
        imagePicker.a(CropImageView.c.RECTANGLE);                     //裁剪框的形状
        imagePicker.d(600);
        imagePicker.e(600);
        imagePicker.b(500);
        imagePicker.c(500);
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
            appVersion = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // This falls back to 1.0.0 if the package info cannot be read.
            appVersion = "1.0.0";
        }

        return appVersion;
    }
}
