// Stand-in for Tencent MMKV (its AAR holds only native Android libraries, which a JVM can't load):
// the members the app calls, backed by the app's SharedPreferences, so values survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static MMKV defaultMMKV() {
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
