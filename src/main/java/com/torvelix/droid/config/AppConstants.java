/*
 * Static app settings: a mutable token, a signing key, WeChat and QQ credentials returned by
 * getters, and the download folder path.
 */
package com.torvelix.droid.config;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    public static String token = "";

    public static String signKey = "YOUR_SIGN_KEY";

    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    public static String getWxAppSecret() {
        return "YOUR_WX_APP_SECRET";
    }

    public static String getQqAppId() {
        return "YOUR_QQ_APP_ID";
    }

    public static String getQqAppKey() {
        return "YOUR_QQ_APP_KEY";
    }

    public static String getAppDirName() {
        return "jiemeng";
    }

    /**
     * Built once at class load, for example <external storage>/jiemeng/download/ with a trailing
     * separator.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator + getAppDirName() + File.separator + "download"+ File.separator;

}
