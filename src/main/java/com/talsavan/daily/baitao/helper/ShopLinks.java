/*
 * Formats a price by dividing it by 100, and opens shop links, preferring the Taobao app: when its
 * package is installed the link's http or https scheme is swapped for taobao, otherwise a toast
 * asks for the install and the original link opens through any VIEW handler.
 */
package com.talsavan.daily.baitao.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.App;
import com.talsavan.daily.baitao.base.ToastUtils;
import com.talsavan.daily.baitao.util.DeviceUtils;
import com.talsavan.daily.baitao.util.Logger;

public class ShopLinks {
    public static String formatPrice(long price) {
        // Integer division drops the remainder, so 1999 becomes 19 before formatting.
        return App.getInstance().getString(R.string.price_format, price/100);
    }

    public static void openShopLink(Context context, String shopUrl) {
        // Any exception from parsing or starting the activity is caught and logged here, so callers
        // see no error.
        try {
            if (TextUtils.isEmpty(shopUrl)) {
                return;
            }
            String targetUrl;
            if (DeviceUtils.isAppInstalled(context, "com.taobao.taobao")) {
                // 替换 http为 taobao
                targetUrl = shopUrl.replaceAll("https:|http:", "taobao:");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(targetUrl));
                // NEW_TASK lets a non-Activity context start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ToastUtils.showShortToast(context.getString(R.string.please_install_taobao_first));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(shopUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.logException("ShopLinks", ex);
        }
    }
}
