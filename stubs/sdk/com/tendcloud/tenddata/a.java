// Stand-in for TalkingData's analytics entry class: the members AnalyticsHelper names
// (log switch, init, uncaught-exception reporting, event). Plain: it records and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class a {

    public static boolean a = true;

    public static void a(Context context, String appId, String channel) {
    }

    public static void e(boolean enabled) {
    }

    public static void b(Context context, String eventId) {
    }
}
