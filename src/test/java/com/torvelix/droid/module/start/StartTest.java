/*
 * Runs the app's start path under Robolectric: SplashActivity fetches a host list, tries the hosts
 * in order, waits, then opens MainActivity. The tests steer that path by changing the test
 * server's host list, the HTTP proxy port and the stored account. start drives one launch, and
 * TestSupport.next then returns the activity that launch started. MainActivity's tab event and its
 * back-key exit are checked separately.
 */
package com.torvelix.droid.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrelor.jiemeng.R;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.event.ChangeTabEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.home.fragment.ThreeFragment;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.start.splash.SplashActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DreamServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Used as a host entry that cannot be reached, so the splash code must move on to the next
     * entry or fail.
     */
    private static final String DEAD = "http://127.0.0.1:1/";
    private DreamServer server;

    @Before
    public void setUp() {
        // Kept so tests can change the host list and read the server's port and base URL.
        server = TestSupport.server();
        AccountModel.getInstance().clearCache();
    }

    /** Launches the splash screen and runs the bootstrap: host list, domain check, the 1.3 s delay. */
    private Activity start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.awaitReply();
        // Waiting 1400 ms covers the 1.3 s delay with 100 ms to spare before the next activity is
        // looked up.
        TestSupport.idleFor(1400);
        return splash;
    }

    @Test
    public void startReachesTheMainScreenFromTheHostList() throws Exception {
        MainActivity main = TestSupport.next(start(), MainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.ftb_main_bottom);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void aFailingHostMovesToTheNextAndTheLastShowsTheRetryDialog() throws Exception {
        // With the dead host first, the launch must fall through to the second, working host and
        // still reach MainActivity.
        server.setHosts(DEAD, server.getBaseUrl());
        TestSupport.next(start(), MainActivity.class);

        server.setHosts(DEAD, DEAD);
        Activity splash = start();
        // When every host fails, the retry dialog shows start_tip_content and no activity is
        // started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(splash.getString(R.string.start_tip_content), message.getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        server.setHosts(DEAD, server.getBaseUrl()); // 重试 fetches the list again and tries it host by host
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The host list was changed before the click, so the retry's fresh fetch receives the
        // working list; the same waits as in start follow.
        TestSupport.awaitReply();
        TestSupport.idleFor(1400);
        TestSupport.next(splash, MainActivity.class);
    }

    @Test
    public void aReplyWithoutTheHostListIsFetchedAgain() throws Exception {
        MockWebServer portal = new MockWebServer(); // a page such as a Wi-Fi login answers in its place
        portal.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("<html>login</html>");
            }
        });
        // The client's requests go through the proxy on this port, normally the test server's (it
        // is restored below), so pointing it at the portal makes every reply an HTML page instead
        // of the host list.
        System.setProperty("http.proxyPort", String.valueOf(portal.getPort()));
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll(); // no connection through the server's proxy is kept
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.awaitReply();
        // More than one request reached the portal, so an unusable reply leads to another fetch
        // rather than a stop.
        assertTrue(portal.getRequestCount() > 1);
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        portal.shutdown();
        // Pooled connections to the portal are dropped so that the next fetch goes through the
        // restored proxy.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        TestSupport.awaitReply();
        TestSupport.idleFor(1400);
        TestSupport.next(splash, MainActivity.class);
    }

    @Test
    public void aStoredTokenLogsInByTokenAndABadOneLogsOut() throws Exception {
        TestSupport.logIn("13900000005");
        // The token is written to the cache and the in-memory model is dropped, so the launch must
        // read the token back and log in with it.
        AccountModel.getInstance().writeToCache();
        TestSupport.forget(AccountModel.class);
        TestSupport.next(start(), MainActivity.class);
        assertTrue(AccountModel.getInstance().isLogin());

        // A token the server does not accept is cached the same way, and after the launch the
        // account is logged out.
        AccountModel.getInstance().login(new Gson().fromJson("{\"token\":\"expired\"}", AccountModel.class));
        AccountModel.getInstance().writeToCache();
        TestSupport.next(start(), MainActivity.class);
        assertFalse(AccountModel.getInstance().isLogin());
    }

    @Test
    public void changeTabEventSwitchesTheTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The event is posted on the default EventBus; after the wait, tab 2 is current and its
        // fragment is ThreeFragment.
        EventBus.getDefault().post(new ChangeTabEvent(2));
        TestSupport.awaitReply();
        assertEquals(2, ((FragmentTabHost) main.findViewById(R.id.ftb_main_bottom)).getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_top) instanceof ThreeFragment);
    }

    @Test
    public void backOnceShowsTheToastTwiceExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (it returns true), shows the exit toast and leaves the
        // activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.tips_exit_out), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager manager = System.getSecurityManager();
        // A SecurityManager whose checkExit throws turns the app's System.exit into a catchable
        // exception, so the JVM keeps running. checkPermission allows everything else, so both
        // this swap and the restore in finally succeed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second back press returns without calling System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            // The second press exits with status 0, and the activity is finishing as well.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        assertTrue(main.isFinishing());
    }
}
