/*
 * Lazily created single wrapper over MMKV's default instance, giving typed boolean and string
 * reads and writes by key. getInstance builds it on first call, so MMKV must already be
 * initialised by then.
 */
package com.talsavan.daily.baitao.util;

import com.tencent.mmkv.MMKV;

public class KvStore {

    private static KvStore instance;
    private MMKV mmkv;

    private KvStore() {
        mmkv = MMKV.defaultMMKV();
    }

    public static KvStore getInstance() {
        if (instance == null) instance = new KvStore();
        return instance;
    }

    /**
     * Returns defaultBool when the key has never been written.
     */
    public boolean getBoolean(String key, boolean defaultBool) {
        return mmkv.decodeBool(key, defaultBool);
    }

    public String getString(String key) {
        return mmkv.decodeString(key);
    }

    public void putBoolean(String key, boolean bool) {
        mmkv.encode(key, bool);
    }

    public void putString(String key, String value) {
        mmkv.encode(key, value);
    }
}
