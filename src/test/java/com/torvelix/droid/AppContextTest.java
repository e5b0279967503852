/*
 * Checks under Robolectric that application start-up configures its libraries and keeps the push
 * device token. Idling the main looper first lets start-up work posted there run. The test then
 * drops the AccountModel singleton and expects a fresh instance to return the same token, so the
 * token must outlive the object that first held it.
 */
package com.torvelix.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.util.image.ImagePickerLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /** Start-up sets up the libraries, and the push device token is cached on the account. */
    @Test
    public void startUpConfiguresLibrariesAndCachesDeviceToken() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(AppContext.getInstance(), Utils.getApp());
        // Expects a picker limit of three images and the Glide-backed loader.
        assertEquals(3, ImagePicker.getInstance().getSelectLimit());
        assertTrue(ImagePicker.getInstance().getImageLoader() instanceof ImagePickerLoader);

        String token = AccountModel.getInstance().getuToken();
        assertNotNull(token);
        TestSupport.forget(AccountModel.class);
        assertEquals(token, AccountModel.getInstance().getuToken());
    }
}
