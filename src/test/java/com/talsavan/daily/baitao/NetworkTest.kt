/*
 * Tests the app's Retrofit client two ways: against TestServer through RetrofitClient.getApi, and
 * against a local JDK HttpServer whose status and body each test sets, for replies TestServer does
 * not give. outcome enqueues a call through RetrofitClient.enqueue and runs the main looper until
 * the callback has stored either the result or the throwable. Before each test, countNotices
 * replaces the ResponseCodeInterceptor's private handler with one that counts messages whose what
 * is 0, so 301 notices are counted when sent rather than when delivered. The companion fields
 * carry the reply and the last query between the server thread and the test thread.
 */
package com.talsavan.daily.baitao

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sun.net.httpserver.HttpServer
import com.talsavan.daily.baitao.http.*
import com.talsavan.daily.baitao.http.interceptor.ResponseCodeInterceptor
import com.talsavan.daily.baitao.model.PagedList
import com.talsavan.daily.baitao.model.Sku
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/** The app's client against the stand-in server, and against a local server for what it can't answer. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    companion object {
        /**
         * Volatile because the test thread writes status and body while the server thread reads
         * them and writes query.
         */
        @Volatile var status = 200
        @Volatile var body = ""
        @Volatile var query = ""
        lateinit var local: HttpServer

        @BeforeClass
        @JvmStatic
        fun servers() {
            TestServer.start()
            // Port 0 lets the system pick a free port, read later through local.address; the
            // backlog 0 takes the default.
            local = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                // One context catches every path; it records the raw, still encoded query and
                // answers with whatever status and body are current, using the byte count as the
                // length so multi-byte text is not cut.
                createContext("/") { ex ->
                    query = ex.requestURI.rawQuery
                    val bytes = body.toByteArray()
                    ex.sendResponseHeaders(status, bytes.size.toLong())
                    ex.responseBody.use { it.write(bytes) }
                }
                start()
            }
        }
    }

    /**
     * Lazy so the port is read only after servers() has started the local server; using the app's
     * OkHttpClient keeps its interceptors in the path, so parameters, signature and response-code
     * handling apply here too.
     */
    private val localApi by lazy {
        Retrofit.Builder().baseUrl("http://127.0.0.1:${local.address.port}/").client(RetrofitClient.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    }

    /**
     * Returns either the success value or the Throwable, and each caller casts to the type it
     * expects.
     */
    private fun <T> outcome(call: Call<ApiResponse<T>>): Any? {
        val out = AtomicReference<Any?>()
        RetrofitClient.enqueue(call, object : ResultCallback<T> {
            override fun onSuccess(result: T) = out.set(result)
            override fun onFailure(t: Throwable, isCanceled: Boolean) = out.set(t)
        })
        TestServer.waitFor { out.get() != null }
        return out.get()
    }

    /**
     * Builds a reply with one item of id p1 and nextPageIndex 3; the message info is "m" plus the
     * code, so envelope(301) carries "m301", which the 301 test compares.
     */
    private fun envelope(code: Int) = """{"result":{"list":[{"id":"p1"}],"nextPageIndex":3},"message":{"code":$code,"serverTime":1,"messageInfo":"m$code"}}"""

    /** The 301 messages the interceptor sends (its handler swapped for one that counts them; delivery is timing). */
    private val noticed301 = AtomicInteger()

    @Before
    fun countNotices() {
        // single() fails the test if the client has no ResponseCodeInterceptor or more than one.
        val interceptor = RetrofitClient.getOkHttpClient().interceptors.filterIsInstance<ResponseCodeInterceptor>().single()
        ResponseCodeInterceptor::class.java.getDeclaredField("handler").apply { isAccessible = true }.set(interceptor,
            object : Handler(Looper.getMainLooper()) {
                override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
                    // Counts code-0 messages and still passes every message on, so the app's own
                    // handling runs as before.
                    if (msg.what == 0) noticed301.incrementAndGet()
                    return super.sendMessageAtTime(msg, uptimeMillis)
                }
            })
    }

    @Test
    fun requestsCarryDeviceParametersAndSignature() {
        status = 200
        body = envelope(200)
        val before = System.currentTimeMillis()
        val page = outcome(localApi.fetchProductList("7", 2, 5)) as PagedList<*>
        assertEquals(listOf("p1"), page.items.map { (it as Sku).getId() })
        assertEquals(3, page.nextPageIndex)
        // A 200 envelope must not trigger any notice.
        assertEquals(0, noticed301.get())

        // Splits the recorded query at the first "=" of each pair and URL-decodes the values; a
        // repeated key keeps its last value.
        val q = query.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val app = RuntimeEnvironment.getApplication()
        val tk = dgb.token.TokenUtils.getToken(app)
        val lang = Locale.getDefault().language
        val expected = mapOf("catId" to "7", "pageIndex" to "2", "pageSize" to "5", "pkg" to "com.cy.htt.app", "v" to "10000",
            "vn" to "1.0.0", "os" to "android", "lang" to lang, "locale" to Locale.getDefault().country, "tk" to tk,
            "model" to Build.MODEL, "brand" to Build.BRAND, "op" to "default_op",
            "w" to app.resources.displayMetrics.widthPixels.toString(), "dpi" to app.resources.displayMetrics.densityDpi.toString())
        // Only the expected keys are compared, so ts, vc and any other added parameters do not
        // fail the match.
        assertEquals(expected, q.filterKeys { it in expected })
        assertTrue(q.getValue("ts").toLong() in before..System.currentTimeMillis())
        // The signature is the MD5 of token, package, version name, language, ts and the salt
        // joined in that order, written as two lowercase hex digits per byte.
        val md5 = MessageDigest.getInstance("MD5").digest((tk + "com.cy.htt.app" + "1.0.0" + lang + q["ts"] + "YOUR_SIGN_SALT").toByteArray())
        assertEquals(md5.joinToString("") { "%02x".format(it) }, q["vc"])
    }

    @Test
    fun failuresBecomeFunExceptionOrResponseFailAndCode301IsNoticed() {
        // TestServer refuses an unknown id with code 404, which reaches the callback as a
        // FunException holding that code and message.
        val refused = outcome(RetrofitClient.getApi().fetchProductDetail("no-such-id")) as FunException
        assertEquals("404" to "商品不存在", refused.code to refused.message)

        // HTTP 500 with a body that is not JSON must come out as an IOException with message
        // response_fail.
        status = 500
        body = "oops"
        val failed = outcome(localApi.fetchCategories()) as IOException
        assertEquals("response_fail", failed.message)

        status = 200
        // HTTP 200 with envelope code 301 gives a FunException with the envelope's code and info,
        // and exactly one notice.
        body = envelope(301)
        val moved = outcome(localApi.fetchProductList("7", 1, 5)) as FunException
        assertEquals("301" to "m301", moved.code to moved.message)
        assertEquals(1, noticed301.get())

        // Status is still 200, but the envelope has no message block, which is also reported as
        // response_fail.
        body = """{"result":{"list":[]}}"""
        assertEquals("response_fail", (outcome(localApi.fetchProductList("7", 1, 5)) as IOException).message)
    }
}
