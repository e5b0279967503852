// Stand-in for the zhima SDK's entry class (not served, real names unknown: the code's names are kept).
package com.zhima.sdk;

import android.content.Context;

public class a_2 {
    private static Context context;

    /** Starts the SDK for this app; true when the package name is the app's own. */
    public static boolean a(Context ctx, String packageName) {
        context = ctx.getApplicationContext();
        return context.getPackageName().equals(packageName);
    }
}
