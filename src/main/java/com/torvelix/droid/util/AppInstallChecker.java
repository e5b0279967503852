/*
 * Reports whether WeChat or QQ is installed by asking PackageManager for each package's info,
 * where a NameNotFoundException means the app is absent. isInstalled returns true when either one
 * is present.
 */
package com.torvelix.droid.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查微信、QQ 是否安装
 */
public class AppInstallChecker {

    public static boolean isWeixinInstalled(Context context) {
        return has(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return has(context, "com.tencent.mobileqq");
    }

    public static boolean isInstalled(Context context) {
        return isWeixinInstalled(context) || isQQInstalled(context);
    }

    private static boolean has(Context context, String packageName) {
        try {
            // Flag 0 asks for basic info only; the result is ignored, because getting one at all
            // shows the package is present.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
