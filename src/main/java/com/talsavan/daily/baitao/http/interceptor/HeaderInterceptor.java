/*
 * Stamps every outgoing request with device, app, locale and session data as URL query parameters,
 * then signs it. Screen size and operator are read once in the constructor from the App instance,
 * while dpi, token, language, network type and timestamp are read on each call. The signature
 * parameter vc is the MD5 helper's output over token, package name, version name, language and
 * timestamp plus a fixed suffix, so it reuses the exact timeStamp sent as ts.
 */
package com.talsavan.daily.baitao.http.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talsavan.daily.baitao.App;
import com.talsavan.daily.baitao.util.DeviceUtils;
import com.talsavan.daily.baitao.util.NetworkUtils;
import com.umeng.commonsdk.statistics.common.HelperUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private int screenWidth;                 //屏幕宽度
    private int screenHeight;                //屏幕高度
    private String networkOperator;          //运营商信息

    /**
     * Needs App.getInstance() to be ready when the interceptor is built; these values are never
     * refreshed, so a later rotation or SIM change is not reflected in w, h or op.
     */
    public HeaderInterceptor() {
        DisplayMetrics dm = App.getInstance().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        networkOperator = DeviceUtils.getNetworkOperator(App.getInstance());
    }

    /**
     * Falls back to "cn" only when the default locale carries no language code.
     */
    private String resolveLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "cn";
        }
        return language;
    }

    /**
     * Falls back to "CN" when the default locale has no country.
     */
    private String resolveCountry() {
        String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }
        return country;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // imei, macAddress and telecom stay empty and are still sent, as empty parameters.
        String imei = "";
        String macAddress = "";
        String telecom = "";
        String packageName = "com.cy.htt.app";
        String version = "1.0.0";
        String versionCode = "10000";
        String appChannel = "default";
        int dpi;

        Context context = App.getInstance().getApplicationContext();
        //填写相关信息要加在url后面，也就是query参数上
        HttpUrl.Builder builder = request.url().newBuilder();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dpi = dm.densityDpi;

        String tk = dgb.token.TokenUtils.getToken(context);
        String language = resolveLanguage();
        // Captured once so that ts and the signature input carry the identical millisecond value.
        String timeStamp = System.currentTimeMillis() + "";
        String platform_version = "";

        //收集的手机上数据
        builder.addQueryParameter("w", screenWidth + "");
        builder.addQueryParameter("h", screenHeight + "");
        builder.addQueryParameter("model", Build.MODEL);
        builder.addQueryParameter("vendor", Build.MANUFACTURER);
        builder.addQueryParameter("dpi", dpi + "");

        builder.addQueryParameter("pkg", packageName);
        builder.addQueryParameter("v", versionCode);
        builder.addQueryParameter("vn", version);
        builder.addQueryParameter("vs", platform_version);
        builder.addQueryParameter("lc", appChannel);
        builder.addQueryParameter("lang", language);
        builder.addQueryParameter("os", "android");

        // A null or empty operator from the constructor is replaced by "default_op".
        String op = "default_op";
        if (!TextUtils.isEmpty(networkOperator)) {
            op = networkOperator;
        }
        builder.addQueryParameter("op", op);
        builder.addQueryParameter("locale", resolveCountry());
        builder.addQueryParameter("ntt", NetworkUtils.getNetworkType(context));
        builder.addQueryParameter("ts", timeStamp);
        builder.addQueryParameter("telecom", telecom);
        builder.addQueryParameter("adid", "");


        builder.addQueryParameter("brand", Build.BRAND);
        builder.addQueryParameter("imei", imei);
        builder.addQueryParameter("imeimd5", "");
        builder.addQueryParameter("mac", macAddress);
        builder.addQueryParameter("tk", tk);

        //定义vc
        String signSource = tk + packageName + version + language + timeStamp + "YOUR_SIGN_SALT";
        builder.addQueryParameter("vc", HelperUtils.getMD5(signSource));

        // Only the URL is swapped; headers, method and body are carried over from the original
        // request.
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(builder.build());
        return chain.proceed(requestBuilder.build());
    }
}
