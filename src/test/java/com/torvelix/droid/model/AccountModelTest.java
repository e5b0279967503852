/*
 * Shows that a logged-in AccountModel written to cache survives a reset of the singleton, and that
 * clearCache removes it. TestSupport.forget drops the in-memory instance, so the next getInstance
 * reloads from cache, which acts like an app restart.
 */
package com.torvelix.droid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torvelix.droid.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountModelTest {

    @Test
    public void loginSurvivesRestartUntilCleared() throws Exception {
        // Starting from a forgotten singleton keeps state from earlier tests out.
        TestSupport.forget(AccountModel.class);
        AccountModel.getInstance().login(new Gson().fromJson("{\"token\":\"abc\",\"nick_name\":\"n\"}", AccountModel.class));
        AccountModel.getInstance().writeToCache();

        TestSupport.forget(AccountModel.class);
        assertTrue(AccountModel.getInstance().isLogin());
        assertEquals("abc", AccountModel.getInstance().getToken());

        // clearCache alone is enough: after another reload the login is gone.
        AccountModel.getInstance().clearCache();
        TestSupport.forget(AccountModel.class);
        assertFalse(AccountModel.getInstance().isLogin());
    }
}
