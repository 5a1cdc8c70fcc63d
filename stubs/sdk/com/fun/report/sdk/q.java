// Stand-in for the reporting SDK's listener interface (com.fun.report.sdk), as App implements it.
package com.fun.report.sdk;

public interface q {
    void a();
}
