/*
 * Sets up process-wide services in onCreate in a fixed order: the static instance returned by
 * getInstance, MMKV storage, the Fresco image pipeline, the report SDK with analytics, then the
 * SKU repository. instance is assigned first, so getInstance is already non-null for anything
 * these later steps call.
 */
package com.talsavan.daily.baitao;

import androidx.multidex.MultiDexApplication;

import com.fun.report.sdk.FunReportSdk;
import com.fun.report.sdk.q;
import com.fun.report.sdk.r;
import com.talsavan.daily.baitao.home.model.SkuRepository;
import com.tencent.mmkv.MMKV;

import dgb.f.a;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class App extends MultiDexApplication {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private void initPlatformSdk() {
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(getApplicationContext());
        // Downsampling, together with resize and rotate for network images, lets Fresco decode
        // large images at a reduced size.
        configBuilder.setDownsampleEnabled(true);
        configBuilder.setResizeAndRotateEnabledForNetwork(true);
        ImagePipelineConfig config = configBuilder.build();
        Fresco.initialize(getApplicationContext(), config);
    }

    private void initReport() {
        r.a configBuilder = new r.a(this);
        String channelName = a.a(this);
        configBuilder.f(channelName);
        configBuilder.g("");
        configBuilder.b(10000);
        configBuilder.c(true);
        configBuilder.e(new q() {
            @Override
            public void a() {
            }
        });
        configBuilder.d(false);
        r config = configBuilder.a();
        FunReportSdk.b().d(this, config);
        com.talsavan.daily.baitao.init.AnalyticsHelper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        MMKV.initialize(this);

        initPlatformSdk();

        initReport();

        // Runs last, after storage and reporting have been initialized.
        SkuRepository.INSTANCE.init();
    }
}
