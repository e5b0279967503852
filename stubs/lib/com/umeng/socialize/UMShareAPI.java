// Stand-in for Umeng U-Share UMShareAPI (not served): sign-in answers with an identity made from the platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Nothing is pending in another app, so there is nothing to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The activity is ignored and nothing is asked of the platform's app, as real U-Share would
     * do: onComplete always follows with a made-up profile.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String appId = PlatformConfig.APP_IDS.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = new HashMap<>();
                String id = platform.name().toLowerCase() + "_" + Integer.toHexString((appId + platform).hashCode());
                data.put("uid", id);
                data.put("openid", id);
                data.put("name", platform.name().toLowerCase() + "用户");
                data.put("iconurl", "");
                data.put("gender", "男");
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }
}
