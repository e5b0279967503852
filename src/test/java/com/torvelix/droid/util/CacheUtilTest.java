/*
 * A Robolectric test that puts a 1 MB file in an img folder under the internal cache and a 512 KB
 * file in the external cache, then expects CacheUtil to report their total as text and to report
 * zero after clearing both; setLength gives each file its size without writing any content.
 */
package com.torvelix.droid.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void sizesAndClearsTheCacheDirs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, "a"), "rw")) {
            file.setLength(1024 * 1024);
        }
        try (RandomAccessFile file = new RandomAccessFile(new File(context.getExternalCacheDir(), "b"), "rw")) {
            file.setLength(512 * 1024);
        }
        // 1024 KB plus 512 KB is 1536 KB, which the test expects to be shown as 1.5MB.
        assertEquals("1.5MB", CacheUtil.getTotalCacheSize(context));

        CacheUtil.clearAllCache(context);
        assertEquals("0K", CacheUtil.getTotalCacheSize(context));
    }
}
