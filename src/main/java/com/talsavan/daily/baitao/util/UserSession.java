/*
 * Static accessors for the user name and the privacy-consent flag, each stored in KvStore under
 * its own fixed key.
 */
package com.talsavan.daily.baitao.util;

public class UserSession {

    /** 用户名 */
    private final static String KEY_USER_NAME = "key_user_name";

    /**
     * 隐私协议已同意
     */
    private static final String KEY_PRIVACY_ACCEPTED = "k_pri_a";

    public static String getUserName() {
        return KvStore.getInstance().getString(KEY_USER_NAME);
    }

    public static void setUserName(String name) {
        KvStore.getInstance().putString(KEY_USER_NAME, name);
    }



    /**
     * 隐私协议已同意
     */
    public static boolean isPrivacyAccepted() {
        // Defaults to false, so a fresh install counts as not accepted until
        // setPrivacyAccepted(true) is called.
        return KvStore.getInstance().getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public static void setPrivacyAccepted(boolean accepted) {
        KvStore.getInstance().putBoolean(KEY_PRIVACY_ACCEPTED, accepted);
    }
}
