/*
 * Writes debug messages to Logcat under one fixed tag. A static flag gates every log call across
 * the app; it is on by default and is changed through Builder.setEnabled, whose Builder ignores
 * its context.
 */
package com.torvelix.droid.util;

import android.content.Context;
import android.util.Log;

/**
 * Debug logging that the Builder switches on or off for the whole app.
 */
public class LogUtil {
    private static final String TAG = "jiemeng";
    private static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setEnabled(boolean enable) {
            enabled = enable;
            return this;
        }
    }
}
