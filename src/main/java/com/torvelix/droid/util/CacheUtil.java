/*
 * Measures and empties the app's internal cache directory, plus the external one when the device
 * has it. Both public methods walk the same list from dirs, using sizeOf to total the bytes and
 * delete to remove entries.
 */
package com.torvelix.droid.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清除（内部与外部缓存目录）
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = 0;
        for (File dir : dirs(context)) {
            size += sizeOf(dir);
        }
        // Anything under one kilobyte, an empty cache included, is shown as 0K rather than as a
        // fraction.
        if (size < 1024) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or GB is reached. For example,
        // 1,536,000 bytes is 1500 KB, then 1.46 MB, printed as 1.5MB. Larger totals stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static void clearAllCache(Context context) {
        for (File dir : dirs(context)) {
            File[] children = dir.listFiles();
            // Only the directory contents go; the cache directories themselves are kept. A null
            // listing is skipped.
            for (int i = 0; children != null && i < children.length; i++) {
                delete(children[i]);
            }
        }
    }

    private static File[] dirs(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, so only the
        // internal directory is used then.
        File external = context.getExternalCacheDir();
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // A null listing means a regular file or a path that can't be listed, so its own length
        // counts; a missing file gives 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children go first because File.delete only removes an empty directory.
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
