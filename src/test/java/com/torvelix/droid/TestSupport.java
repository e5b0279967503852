package com.torvelix.droid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;

/** Waits for OkGo replies and forgets singletons between tests. */
public class TestSupport {

    /** Waits until no OkGo call is running, then runs the callbacks posted to the main looper. */
    public static void awaitReply() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 1000 && dispatcher.runningCallsCount() > 0; i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the singleton held in the static field "instance", as a restart would. */
    public static void forget(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
