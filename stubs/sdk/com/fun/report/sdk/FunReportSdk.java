// Stand-in for the reporting SDK's entry point (com.fun.report.sdk): keeps the config it is
// given and reports nothing.
package com.fun.report.sdk;

import android.app.Application;

public class FunReportSdk {

    private static final FunReportSdk INSTANCE = new FunReportSdk();
    private Application application;
    private r config;

    public static FunReportSdk b() {
        return INSTANCE;
    }

    public void d(Application application, r config) {
        this.application = application;
        this.config = config;
    }
}
