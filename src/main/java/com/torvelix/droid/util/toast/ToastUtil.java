/*
 * Shows a short toast built on the application instance, so callers need no Activity; showToast is
 * only an alias for show.
 */
package com.torvelix.droid.util.toast;

import android.widget.Toast;

import com.torvelix.droid.AppContext;

/**
 * Short toasts from anywhere, shown with the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
