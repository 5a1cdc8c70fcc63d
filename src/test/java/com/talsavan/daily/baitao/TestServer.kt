package com.talsavan.daily.baitao

import android.os.Looper
import com.talsavan.daily.baitao.server.StandInServer
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server of stubs/server, started once per JVM; the app reaches it through the
 * `api.base.url` setting that RetrofitClient reads. Call [start] before the app is created.
 */
object TestServer {
    lateinit var server: StandInServer

    @JvmStatic
    fun start() {
        if (!::server.isInitialized) {
            server = StandInServer().start()
            System.setProperty("api.base.url", server.url())
        }
    }

    /** Runs the main looper until [done] holds: server answers arrive on OkHttp's threads first. */
    @JvmStatic
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the server" }
            Thread.sleep(20)
        }
    }
}
