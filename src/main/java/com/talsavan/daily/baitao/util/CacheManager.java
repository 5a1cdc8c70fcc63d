/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. Sizes are summed recursively and shown with one decimal and a
 * unit letter; clearing deletes depth-first.
 */
package com.talsavan.daily.baitao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存管理工具类
 */
public class CacheManager {


    /**
     * 清除缓存的方法
     */
    public static void clearCache(Context context) {
        // 获取缓存目录
        File cacheDir = context.getCacheDir();
        // deleteRecursive also deletes cacheDir itself once its contents are gone.
        deleteRecursive(cacheDir);
        // 获取外部缓存目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteRecursive(externalCacheDir);
        }
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory. The
     * first child that cannot be deleted stops the walk and returns false, leaving later siblings
     * and the parent in place; a null file returns false.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            int size = children != null ? children.length : 0;
            for (int i = 0; i < size; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }

        }
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    //单位转换
    public static String formatSize(long size) {
        // Thresholds are binary powers 1024^3, 1024^2 and 1024, and Locale.ENGLISH keeps a dot as
        // the decimal separator. For example 1536 bytes gives 1536/1024 = 1.5, so "1.5K"; 1023
        // bytes stays "1023B".
        if (size >= 1073741824L) {
            return String.format(Locale.ENGLISH, "%.1f", size / 1073741824f) + "G";
        }
        if (size >= 1048576L) {
            return String.format(Locale.ENGLISH, "%.1f", size / 1048576f) + "M";
        }
        if (size >= 1024L) {
            return String.format(Locale.ENGLISH, "%.1f", size / 1024f) + "K";
        }
        return size + "B";
    }

    //获取某个目录的大小
    public static long getDirSize(File dir) {
        // Recursive sum of file lengths. A null directory, or one whose listing is null, adds 0.
        long size = 0;
        File[] fileList = dir != null ? dir.listFiles() : null;
        int len = 0;
        if (fileList != null) {
            len = fileList.length;

        }
        for (int i = 0; i < len; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getDirSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * 获取当前文件夹的总大小
     */
    public static String getTotalCacheSize(Context context) {
        // Sums the same two directories that clearCache targets, so the figure covers what
        // clearing tries to remove.
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }
}
