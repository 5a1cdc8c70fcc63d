package com.talsavan.daily.baitao

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.server.StandInServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

/** The text of the TextView [id] inside this view. */
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Lets pending frames and posted callbacks run. */
fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs [block] with the app pointed at a closed port, so every request fails. */
fun <T> offline(block: () -> T): T = pointedAt("http://127.0.0.1:1/", block)

/** Runs [block] with the app's requests going to [base]. */
fun <T> pointedAt(base: String, block: () -> T): T {
    val fields = listOf("retrofit", "api").map { RetrofitClient::class.java.getDeclaredField(it).apply { isAccessible = true } }
    val saved = fields.map { it.get(null) }
    val url = System.getProperty("api.base.url")
    System.setProperty("api.base.url", base)
    fields.forEach { it.set(null, null) }
    try {
        return block()
    } finally {
        fields.forEachIndexed { i, f -> f.set(null, saved[i]) }
        System.setProperty("api.base.url", url)
    }
}
