/*
 * Reads telephony and package-manager facts about the device: the network operator code string, or
 * whether a package name resolves to an installed app.
 */
package com.talsavan.daily.baitao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 设备属性工具类
 */
public class DeviceUtils {
    /**
     * 获取电话运营商
     */
    public static String getNetworkOperator(Context context) {
        // Stays null when there is no TelephonyManager or the lookup throws, so callers must
        // handle null; HeaderInterceptor replaces it with a default.
        String mcc = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                mcc = telephonyManager.getNetworkOperator();
            Logger.debug("mcc:" + mcc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mcc;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask for no extra details; a NameNotFoundException leaves packageInfo null,
            // which yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
