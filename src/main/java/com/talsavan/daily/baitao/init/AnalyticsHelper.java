/*
 * Both methods return at once when their guard string is empty; past that guard, init configures
 * the analytics library with the application and a "default" argument, and trackEvent forwards the
 * event name with the App instance.
 */
package com.talsavan.daily.baitao.init;

import android.app.Application;
import android.text.TextUtils;

import com.talsavan.daily.baitao.App;

public class AnalyticsHelper {

    public static void init(Application app) {
        if (TextUtils.isEmpty("")) {
            return;
        }
        com.tendcloud.tenddata.a.a = false;
        com.tendcloud.tenddata.a.a(app, "", "default");
        com.tendcloud.tenddata.a.e(true);
    }

    public static void trackEvent(String eventName) {
        if (TextUtils.isEmpty("")) {
            return;
        }
        com.tendcloud.tenddata.a.b(App.getInstance(), eventName);
    }
}
