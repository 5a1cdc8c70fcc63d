/*
 * Static logging helpers: info and debug route to tag "Hunter", but their tagged methods have
 * empty bodies, so only logException writes, at error level with the full stack trace.
 */
package com.talsavan.daily.baitao.util;

import android.util.Log;

public class Logger {

    public static void info(String message) {
        infoWithTag("Hunter", message);
    }

    public static void infoWithTag(String tag, String message) {
    }

    public static void logException(String tag, Throwable ex) {
        Log.e(tag, Log.getStackTraceString(ex));
    }

    public static void debug(String message) {
        debugWithTag("Hunter", message);
    }

    public static void debugWithTag(String tag, String message) {
    }

}
