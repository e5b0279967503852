// Stand-in for AndroidUtilCode 1.x Utils (com.blankj, no usable build served): holds the application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    /**
     * Returns null before init, where AndroidUtilCode's Utils throws instead.
     */
    public static Application getApp() {
        return app;
    }
}
