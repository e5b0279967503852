/*
 * Helpers shared by the Robolectric tests. server() must run before any network work: it starts
 * the stub server once per JVM, points the app and the HTTP proxy at it, and resets per-process
 * singletons. After each action, awaitReply or idleFor let OkGo's background calls finish and
 * their main-looper callbacks run. tap, pull and click drive the UI, next follows activity
 * launches, and logIn walks the server's captcha and SMS steps.
 */
package com.torvelix.droid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrelor.jiemeng.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import stubserver.DreamServer;

/** Waits for OkGo replies, forgets singletons between tests, runs the server stand-in and logs in on it. */
public class TestSupport {
    /**
     * Shared by every test in the JVM; created on the first server() call and reused after that.
     */
    private static DreamServer server;

    /**
     * The one server of this JVM; points the app's hosts at it and reaches assets.example through it as the HTTP proxy.
     * Also gives the test a fresh EventBus, click debouncer and UMModel, as a new process would: screens of earlier tests stay alive.
     */
    public static synchronized DreamServer server() {
        // With a new default EventBus, screens left over from earlier tests no longer receive this
        // test's events. Re-enabling the debouncer keeps a re-enable that never ran from blocking
        // every later click.
        forget(EventBus.class, "defaultInstance", null);
        forget(DebouncingOnClickListener.class, "enabled", true);
        forget(UMModel.class, "instance", null);
        // start(0) runs once; later calls reuse the same server and port.
        if (server == null) server = DreamServer.start(0);
        server.setHosts(server.getBaseUrl());
        ApiConfig.setHosts(Collections.singletonList(server.getBaseUrl()));
        // Set on every call, so a test that changed these properties gets them back.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Points the app's hosts at a closed port, so every request fails, or back at the server. */
    public static void serverDown(boolean down) {
        // Nothing is expected to listen on port 1, so each request fails on connecting.
        ApiConfig.setHosts(Collections.singletonList(down ? "http://127.0.0.1:1/" : server.getBaseUrl()));
    }

    /** Pulls the list's SpringView down to refresh while the server is down; returns the rows then laid out. */
    public static int rowsAfterAFailedRefresh(RecyclerView list) throws InterruptedException {
        serverDown(true);
        // The list is scrolled to the top first, and the looper run to settle it, because the pull
        // refreshes only there.
        list.scrollToPosition(0);
        idleFor(100);
        // The drag goes to the list's direct parent, taken to be the SpringView.
        pull((View) list.getParent(), 600);
        idleFor(100);
        // Restored before returning, so later requests reach the server again.
        serverDown(false);
        return list.getChildCount();
    }

    /** Logs in through the app's routes: a captcha for the session cookie, send_code, then login into AccountModel. */
    public static void logIn(String phone) throws Exception {
        // Nothing is read from the body; the cookie jar keeps what the reply sets.
        OkGo.get(ApiConfig.getBaseUrl() + "api/common/captcha").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
        awaitReply();
        String sid = null;
        // sid stays null if the reply set no such cookie, and the server is then asked about null.
        for (Cookie cookie : OkGo.getInstance().getOkHttpClient().cookieJar().loadForRequest(HttpUrl.get(ApiConfig.getBaseUrl()))) {
            if (cookie.name().equals("sid")) sid = cookie.value();
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "login");
        // The server reveals the captcha it issued for this session, so no image has to be read.
        params.put("verify_code", server().captchaOf(sid));
        ApiRequest.request("api/common/send_code", params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
            }
        }, "test", false);
        // send_code must have replied before the server holds an SMS code for this phone.
        awaitReply();
        params.put("code", server().lastSmsCode(phone));
        // The same params now also carry the code. The reply is stored by AccountModel.login
        // inside the callback, which the awaitReply below lets run.
        ApiRequest.request("api/common/login", params, new ApiCallback<BaseResponse<AccountModel>>() {
            @Override
            public void handleData(BaseResponse<AccountModel> data) {
                AccountModel.getInstance().login(data.data);
            }
        }, "test", false);
        awaitReply();
    }

    /** Waits until no OkGo call is running, then runs the callbacks posted to the main looper; again while they start new calls. */
    public static void awaitReply() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Runs at most 10 rounds of up to 10 seconds each (1000 sleeps of 10 ms); after that it
        // returns without failing.
        for (int round = 0; round < 10; round++) {
            for (int i = 0; i < 1000 && dispatcher.runningCallsCount() > 0; i++) Thread.sleep(10);
            // Runs the callbacks posted to the main looper; these may start further calls, which
            // the next check catches.
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0) return;
        }
    }

    /** Runs the main looper's tasks due within the next ms milliseconds (delays, timers), then waits for replies. */
    public static void idleFor(long ms) throws InterruptedException {
        // Advances Robolectric's clock, so postDelayed work and timers due in that window run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        awaitReply();
    }

    /** A view of the top page in the activity's container, else of the whole window. */
    public static View find(FragmentActivity activity, int id) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.base_container);
        // Falls back to the whole window when the container holds no fragment or the fragment has
        // no view; the result is null if the id is not found.
        return (top != null && top.getView() != null ? top.getView() : activity.getWindow().getDecorView()).findViewById(id);
    }

    /** Clicks that view, then waits for the replies it brings. */
    public static void click(FragmentActivity activity, int id) throws InterruptedException {
        find(activity, id).performClick();
        awaitReply();
    }

    /** A finger touching target's middle (held for a long press when asked), sent to the list that holds it: BRVAH's item listeners read touches. */
    public static void tap(ViewGroup list, View target, boolean hold) {
        int[] at = new int[2], origin = new int[2];
        // The two screen positions give the target's centre in the list's own coordinates, which
        // is what dispatchTouchEvent expects.
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Holding for one simulated second lets the long-press timeout pass before the finger
            // lifts.
            if (hold && action == MotionEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
            event.offsetLocation(-origin[0], -origin[1]);
            // Sent to the list, not the target, so the list's own touch handling sees the gesture.
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs any click or long-click work the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragging view dy pixels from its middle (down > 0 refreshes a SpringView at the top, up < 0 loads more at the end). */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves in ten equal steps, so a dy of 600 moves in 60px increments and the view sees a
        // gradual drag.
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Launches the activity that from started last, as the system would, checking that it is of the given type. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        // Consumes the recorded launch, so each started activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the intent passes its extras on; setup runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Drops the singleton held in the static field "instance", as a restart would. */
    public static void forget(Class<?> type) throws Exception {
        forget(type, "instance", null);
    }

    private static void forget(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            // setAccessible lets a private static field be written; the null receiver works
            // because the field is static.
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A missing or unwritable field fails the test at once, with the reflective error as
            // its cause.
            throw new IllegalStateException(e);
        }
    }
}
