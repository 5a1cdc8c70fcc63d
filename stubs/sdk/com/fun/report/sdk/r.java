// Stand-in for the reporting SDK's config (com.fun.report.sdk) and its builder r.a: holds the
// values App sets. What each letter means is not known beyond App's use; f is the channel.
package com.fun.report.sdk;

import android.content.Context;

public class r {

    Context context;
    String channel;
    String g;
    int b;
    boolean c;
    boolean d;
    q e;

    public static class a {
        private final r config = new r();

        public a(Context context) {
            config.context = context;
        }

        public void f(String channel) {
            config.channel = channel;
        }

        public void g(String value) {
            config.g = value;
        }

        public void b(int value) {
            config.b = value;
        }

        public void c(boolean value) {
            config.c = value;
        }

        public void d(boolean value) {
            config.d = value;
        }

        public void e(q listener) {
            config.e = listener;
        }

        public r a() {
            return config;
        }
    }
}
