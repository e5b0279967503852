/*
 * Runs the app end to end against the local server and prints what the main screen shows. The
 * splash activity starts, replies and delays are run, the activity it launched is checked to be
 * MainActivity and started, and then every visible, non-empty TextView in the window is printed
 * depth-first.
 */
package com.torvelix.droid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.start.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): the server, then the launcher under Robolectric into MainActivity; prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Dream server at " + TestSupport.server().getBaseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.awaitReply();
        // Gives the splash screen's delayed work 1.5 simulated seconds before its next activity is
        // read.
        TestSupport.idleFor(1500);
        MainActivity main = TestSupport.next(splash, MainActivity.class);
        TestSupport.idleFor(500);
        System.out.println("Main screen:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
