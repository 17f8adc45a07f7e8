/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache too; sizes come from a recursive walk and are turned into a short kB, MB or
 * GB string.
 */
package com.lanvedex.fenxiao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CleanDataUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize then counts it as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied before delete, since a directory with entries cannot be
            // deleted; the cache directories themselves are kept.
            deleteChildren(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // 0 bytes reads "0kB", the text MyInfoActivity shows after clearing.
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        // Anything under 1 MB is shown in kB: 512 bytes gives 0.5kB and 1536 gives 1.5kB, while
        // 1048576 gives 1MB.
        if (kb < 1024) {
            return format(kb) + "kB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format(mb) + "MB";
        }
        return format(mb / 1024) + "GB";
    }

    private static String format(double value) {
        // Rounds half up to one decimal and drops a trailing zero, so 2.0 prints as 2 and 1.25 as
        // 1.3.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
