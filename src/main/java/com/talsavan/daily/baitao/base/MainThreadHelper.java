/*
 * Posts runnables to the main thread after a delay, through a Handler on the main looper that is
 * created on the first call.
 */
package com.talsavan.daily.baitao.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public class MainThreadHelper {

    private static Handler mainHandler;

    private static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    static {
        Executors.newCachedThreadPool();
    }

    public static void postDelayed(Runnable r, int delayMillis) {
        ensureMainHandler();
        mainHandler.postDelayed(r, delayMillis);
    }
}
