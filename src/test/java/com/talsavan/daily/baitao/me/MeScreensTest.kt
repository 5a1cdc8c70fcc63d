/*
 * Covers the screens reached from the me tab: collections, feedback, about and the web page
 * activity, against TestServer and, through offline, against a closed port. MeKit.row creates and
 * binds a view holder straight from the adapter, so a row can be read at any position without a
 * layout pass; card joins a row's name, price and people texts with "|". Web page tests rebuild
 * WebViewActivity from the intent the caller started, then call the shadow WebView's chrome client
 * directly, since the shadow loads no page.
 */
package com.talsavan.daily.baitao.me

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.text
import com.talsavan.daily.baitao.offline
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Rows as the app's adapter binds them. */
internal object MeKit {
    /**
     * Each call makes a fresh holder instead of reusing one attached to the list; binding it at
     * position i gives the texts the adapter would show there.
     */
    fun row(rv: RecyclerView, i: Int): View {
        // The cast lets bindViewHolder take a plain ViewHolder whatever holder type the adapter
        // declares.
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        return holder.itemView
    }


}

@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    private fun collections(): RecyclerView {
        val rv = Robolectric.buildActivity(MyCollectionsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for rows, since the list is filled only after the request's callback has run.
        TestServer.waitFor { rv.adapter!!.itemCount > 0 }
        return rv
    }

    private fun card(rv: RecyclerView, i: Int) =
        MeKit.row(rv, i).let { r -> listOf(R.id.name, R.id.price, R.id.people_amount).joinToString("|") { r.text(it) } }

    /** My collections from the server; the local list when the request fails. */
    @Test
    fun collectionsFromServerElseLocal() {
        val rv = collections()
        assertEquals(5, rv.adapter!!.itemCount)
        assertEquals("东北大米 5kg|0.00元|980人参与", card(rv, 0))

        // With every request failing the screen falls back to its local list of 10 items; row 3
        // shows that list's values.
        val local = offline { collections() }
        assertEquals(10, local.adapter!!.itemCount)
        assertEquals("商品名称|300元|3人参与", card(local, 3))
    }

    /** Content and phone reach the server, its answer is shown. */
    @Test
    fun feedbackReachesServer() {
        val advice = Robolectric.buildActivity(AdviceActivity::class.java).setup().get()
        advice.findViewById<EditText>(R.id.input_content).setText("希望增加夜间模式")
        advice.findViewById<EditText>(R.id.input_number).setText("13800138018")
        advice.findViewById<View>(R.id.commit).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // The server records each submission as content then phone, so the last entry is this one.
        assertArrayEquals(arrayOf("希望增加夜间模式", "13800138018"), TestServer.server.feedback().last())
    }

    /** Feedback: blank content is refused on the screen; a failed request shows the failure. */
    @Test
    fun feedbackBlankOrFailed() {
        val advice = Robolectric.buildActivity(AdviceActivity::class.java).setup().get()
        val kept = TestServer.server.feedback().size
        val content = advice.findViewById<EditText>(R.id.input_content)
        // Whitespace and newlines only must count as blank and be refused before any request.
        content.setText("  \n ")
        advice.findViewById<View>(R.id.commit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        content.setText("好用")
        // Both the click and the wait stay inside offline so the request goes to the closed port
        // and fails.
        offline {
            advice.findViewById<View>(R.id.commit).performClick()
            TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "提交失败" }
        }
        // An unchanged count shows that neither the blank nor the failed submission reached the
        // server.
        assertEquals(kept, TestServer.server.feedback().size)
    }

    private fun webPage(from: Activity): Pair<Activity, WebView> {
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The WebView is looked up as the first child of the container, not by id.
        return web to (web.findViewById<FrameLayout>(R.id.container).getChildAt(0) as WebView)
    }

    private fun title(web: Activity) = web.findViewById<View>(R.id.title_bar).text(R.id.mid_text)

    /** Version, contact, and the two agreement pages under their own titles. */
    @Test
    fun aboutUs() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("1.0.0", about.findViewById<View>(R.id.version).text(R.id.right_text))
        assertEquals("service@example.com", about.findViewById<View>(R.id.email).text(R.id.right_text))
        // Each entry gives the item id, the title the page must keep and the address it must load.
        for ((id, name, url) in listOf(
            Triple(R.id.user_agreement, "用户协议", "https://docs.qq.com/doc/DR1VuWHRoRm5TQ2dC"),
            Triple(R.id.privacy_policy, "隐私政策", "https://docs.qq.com/doc/DR29IQ2JrdXJIbFBn"))) {
            about.findViewById<View>(id).performClick()
            val (web, view) = webPage(about)
            assertEquals(url, shadowOf(view).lastLoadedUrl)
            // The page reports its own title, yet the bar keeps the fixed name, as the next line
            // checks.
            shadowOf(view).webChromeClient.onReceivedTitle(view, "文档")
            assertEquals(name, title(web))
        }
    }

    /**
     * Customer service (no title) and the rule link (a blank one) show the page's title;
     * the progress bar shows while loading; back goes back in the page first, then closes.
     */
    @Test
    fun webPageTitleProgressBack() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rule = "https://report.amap.com/detail.do?city=110000"
        // A title holding only a space counts as no title, so the page's reported title is shown
        // instead.
        WebViewActivity.start(host, " ", rule)
        val (ruleWeb, ruleView) = webPage(host)
        shadowOf(ruleView).webChromeClient.onReceivedTitle(ruleView, "交通报告")
        assertEquals(rule, shadowOf(ruleView).lastLoadedUrl)
        assertEquals("交通报告", title(ruleWeb))

        val service = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID"
        WebViewActivity.start(host, "", service)
        val (web, view) = webPage(host)
        val chrome = shadowOf(view).webChromeClient
        val bar = web.findViewById<ProgressBar>(R.id.web_progress)
        // A partial progress shows the bar and sets its value; 100 hides it.
        chrome.onProgressChanged(view, 40)
        assertEquals(40, bar.progress)
        assertEquals(View.VISIBLE, bar.visibility)
        chrome.onReceivedTitle(view, "在线客服")
        chrome.onProgressChanged(view, 100)
        assertEquals(View.GONE, bar.visibility)
        assertEquals("在线客服", title(web))

        // Two history entries give the page somewhere to go back to: the first back click calls
        // goBack once and leaves the screen open, the second finishes it.
        shadowOf(view).pushEntryToHistory(service)
        shadowOf(view).pushEntryToHistory("$service#faq")
        val back = web.findViewById<View>(R.id.title_bar).findViewById<View>(R.id.left_icon)
        back.performClick()
        assertEquals(1, shadowOf(view).goBackInvocations)
        assertFalse(web.isFinishing)
        back.performClick()
        assertTrue(web.isFinishing)
    }
}
