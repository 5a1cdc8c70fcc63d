/*
 * Robolectric tests for the lottery screens: the main activity's lottery tab, the detail screen
 * for one period, the history list and the rule pages, all fed by a server started once per class.
 * The top-level helpers, also used by other tests in the package, read rows, digits and texts from
 * views. They count ticket digits drawn in white as marked and derive period ids from today's
 * date, so the expected periods move with the day of the run. Tests poll TestServer.waitFor while
 * idling the main looper until the server's answer is bound, then assert texts, visibility, span
 * sizes and the intents that clicks start. One test sends requests through a local proxy that
 * holds each reply until a detail screen has been destroyed, then delivers it.
 */
package com.talsavan.daily.baitao.reward

import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talsavan.daily.baitao.MainActivity
import com.sun.net.httpserver.HttpServer
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.pointedAt
import com.talsavan.daily.baitao.text
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.me.RuleActivity
import com.talsavan.daily.baitao.me.WebViewActivity
import com.talsavan.daily.baitao.me.adapter.RuleListAdapter
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.time.format.DateTimeFormatter

/** The stand-in server's period id of a day. */
internal fun day(daysAgo: Long): String = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE)
/**
 * Maps every adapter position to its bound item view; !! throws if any position has no holder, so
 * all rows must be laid out at once, which the tall h3000dp screen of these tests allows.
 */
internal fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
/**
 * Reads each direct child as a TextView; a child of any other type throws ClassCastException.
 */
internal fun View.texts() = (this as ViewGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }
/**
 * Joins the child texts, so seven one-digit children read as "7635281".
 */
internal fun View.digits() = texts().joinToString("")
/** Ticket digits marked as matching the drawn number. */
internal fun View.marked() = (this as ViewGroup).let { g -> (0 until g.childCount).count { (g.getChildAt(it) as TextView).currentTextColor == Color.WHITE } }
/**
 * The started activity's class name, to compare with Class.name.
 */
internal fun started(intent: Intent) = intent.component!!.className
/** Selects MainActivity's lottery tab and gives its fragment's view. */
internal fun MainActivity.lotteryTab(): View {
    // Tab 1 is the lottery tab; selecting it attaches the fragment that is looked up by type
    // below.
    findViewById<TabLayout>(R.id.main_tab_layout).getTabAt(1)!!.select()
    idle()
    // first throws if no RewardDetailFragment is attached yet, which is why idle runs before it.
    return supportFragmentManager.fragments.first { it is RewardDetailFragment }.requireView()
}
/** Waits for the server's answer to show in a lottery's header row. */
internal fun RecyclerView.waitForHeader(shows: (View) -> Boolean) =
    TestServer.waitFor { idle(20); findViewHolderForAdapterPosition(0)?.itemView?.let(shows) == true }

/**
 * The very tall screen lets every list row be laid out at once, which rows() depends on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class LotteryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    @Test
    fun lotteryTabShowsTheLatestDrawWinnersAndMyNumbers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.lotteryTab()
        // The title shows yesterday's period id, in yyyyMMdd form, once the server has answered.
        TestServer.waitFor { root.text(R.id.title_text) == "第${day(1)}期开奖结果" }
        idle()
        val rv = root.findViewById<RecyclerView>(R.id.recycler_view)
        val header = rv.rows()[0]
        assertEquals(View.GONE, header.findViewById<View>(R.id.unopen_area).visibility)
        assertEquals("7635281", header.findViewById<View>(R.id.period_result).digits())
        // Each city row holds a name, a value and a digit; city1's digit matches the first result
        // digit and city7's matches the last.
        assertEquals(listOf("北京", "31.27", "7"), header.findViewById<View>(R.id.city1).texts())
        assertEquals(listOf("武汉", "30.61", "1"), header.findViewById<View>(R.id.city7).texts())

        // Three winners: two shown, then the unfold row.
        assertEquals("本期共3人中奖", rv.rows()[1].text(R.id.sub_title))
        // Only winner rows have an avatar view, so two are counted before unfolding.
        assertEquals(2, rv.rows().count { it.findViewById<View?>(R.id.avatar) != null })
        // Position 4 is the unfold row: the header, the subtitle and two winners come before it.
        rv.rows()[4].findViewById<View>(R.id.spread).performClick()
        idle()
        val winners = rv.rows().filter { it.findViewById<View?>(R.id.avatar) != null }
        assertEquals(listOf("淘友小林", "阿青", "小鹿"), winners.map { it.text(R.id.name) })
        // Each winner's ticket has all seven digits marked.
        assertEquals(listOf(7, 7, 7), winners.map { it.findViewById<View>(R.id.number).marked() })
        // After unfolding, the third winner takes position 4 and the fold row moves to 5, now
        // reading 收起.
        assertEquals("收起", rv.rows()[5].text(R.id.spread))

        // My entry is the first row that contains a ticket view.
        val mine = rv.rows().first { it.findViewById<View?>(R.id.number1) != null }
        assertEquals("东北大米 5kg", mine.text(R.id.product_name))
        val tickets = listOf(R.id.number1, R.id.number2, R.id.number3).map { mine.findViewById<View>(it) }
        // The three tickets match 7, 6 and 0 digits of the drawn number; the third stays hidden
        // until ticket_fold is clicked.
        assertEquals(listOf(7, 6, 0), tickets.map { it.marked() })
        assertEquals(View.GONE, tickets[2].visibility)
        mine.findViewById<View>(R.id.ticket_fold).performClick()
        assertEquals(View.VISIBLE, tickets[2].visibility)

        root.findViewById<View>(R.id.title_history_entry_text).performClick()
        // The click only records the intent; the history screen is not built here.
        assertEquals(RewardListActivity::class.java.name, started(shadowOf(main).nextStartedActivity))
        root.findViewById<View>(R.id.reward_title_tips_image).performClick()
        val rules = shadowOf(main).nextStartedActivity
        // The tips icon opens the rules with page extra 1; -1 as the default reveals a missing
        // extra.
        assertEquals(RuleActivity::class.java.name to 1, started(rules) to rules.getIntExtra("page", -1))
    }

    @Test
    fun periodNotDrawnYetShowsTheUnopenedStateAndUnmarkedNumbers() {
        // day(0) is today's period, which the server has not drawn.
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardDetailActivity::class.java).putExtra("period", day(0))
        val detail = Robolectric.buildActivity(RewardDetailActivity::class.java, intent).setup().get()
        idle()
        val rv = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the unopened area to show rather than for digits, since there are none to
        // show.
        rv.waitForHeader { it.findViewById<View>(R.id.unopen_area).visibility == View.VISIBLE }
        val rows = rv.rows()
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.unopen_area).visibility)
        assertEquals("明日开奖", rows[0].text(R.id.before_time))
        // No winner rows: the header, my title, then my two products.
        assertEquals(4, rows.size)
        assertEquals(listOf("坚果礼盒 750g", "蓝牙耳机"), rows.drop(2).map { it.text(R.id.product_name) })
        val ticket = rows[2].findViewById<View>(R.id.number1)
        // The ticket has its digits, but none are marked while nothing is drawn.
        assertEquals("3481920" to 0, ticket.digits() to ticket.marked())
        // The back icon finishes the activity.
        detail.findViewById<View>(R.id.left_icon).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun periodWithProductsLaysThemOutTwoALineAndALeftScreenBindsNothing() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardDetailActivity::class.java).putExtra("period", day(1))
        // The sku extra goes on a copy, leaving intent without it for the second activity built
        // below.
        val detail = Robolectric.buildActivity(RewardDetailActivity::class.java, Intent(intent).putExtra("sku", true)).setup().get()
        val rv = detail.findViewById<RecyclerView>(R.id.recycler_view)
        rv.waitForHeader { it.findViewById<View>(R.id.period_result).digits() == "7635281" }
        val spans = (rv.layoutManager as GridLayoutManager).spanSizeLookup
        // The last adapter inside the ConcatAdapter holds the products, so subtracting its count
        // from the total gives the first product's position.
        val first = rv.adapter!!.itemCount - (rv.adapter as ConcatAdapter).adapters.last().itemCount
        // The last winner row takes the line, then the products two a line.
        assertEquals(listOf(2, 1, 1), (first - 1..first + 1).map { spans.getSpanSize(it) })

        // Left before the server answers: the answer, held until then, binds nothing.
        val standIn = TestServer.server.url()
        // left opens once the activity is destroyed; answered counts down after the proxy has
        // written its reply.
        val left = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // Port 0 lets the system choose a free port; the handler blocks each request on left, then
        // fetches the same path from the class's server and writes those bytes back.
        val held = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                left.await()
                // The request path is appended without its leading slash, so the concatenation
                // relies on standIn ending with one.
                val bytes = URL(standIn + ex.requestURI.toString().removePrefix("/")).readBytes()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
                answered.countDown()
            }
            start()
        }
        // With the app pointed at the proxy, the activity runs its whole lifecycle to destroy
        // while its request is still held.
        pointedAt("http://127.0.0.1:${held.address.port}/") {
            Robolectric.buildActivity(RewardDetailActivity::class.java, intent).setup().pause().stop().destroy()
        }
        // The proxy releases its answer only after destroy.
        left.countDown()
        answered.await()
        // Alternates idling with 25 ms sleeps, twenty times, so the late reply is delivered and
        // processed on the main looper; the test passes if nothing throws.
        repeat(20) { idle(25); Thread.sleep(25) }
        // stop(0) closes the proxy without waiting for open exchanges.
        held.stop(0)
    }

    @Test
    fun historyListsTheServersDrawnPeriodsPageByPageAndARowOpensItsResult() {
        val history = Robolectric.buildActivity(RewardListActivity::class.java).setup().get()
        val rv = history.findViewById<RecyclerView>(R.id.reward_history_recyclerview)
        val refresh = history.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Twelve drawn periods, newest first, ten a page; today's is not drawn yet.
        TestServer.waitFor { idle(600); rv.adapter!!.itemCount == 10 }
        // autoLoadMore returns true when it starts a load; the second page brings the count to
        // twelve.
        assertTrue(refresh.autoLoadMore())
        TestServer.waitFor { idle(600); rv.adapter!!.itemCount == 12 }
        idle(3000)
        // Once the last page is in, load-more no longer starts, so autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore())
        // A refresh reloads from the first page, so the count drops back to ten.
        refresh.autoRefresh()
        TestServer.waitFor { idle(600); rv.adapter!!.itemCount == 10 }
        // Row 0 is yesterday's period, so row 1 is the one from two days ago.
        val row = rv.rows()[1]
        assertEquals("第${day(2)}期" to "4258736", row.text(R.id.period) to row.findViewById<View>(R.id.period_result).digits())
        row.performClick()
        // The captured intent is used directly to build the detail screen.
        val detail = Robolectric.buildActivity(RewardDetailActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val drv = detail.findViewById<RecyclerView>(R.id.recycler_view)
        drv.waitForHeader { it.findViewById<View>(R.id.period_result).digits() == "4258736" }
        assertEquals("第${day(2)}期开奖结果", detail.window.decorView.text(R.id.title_text))
        // That period has two winners.
        assertEquals("本期共2人中奖", drv.rows()[1].text(R.id.sub_title))
    }

    @Test
    fun rulesOpenAtTheAskedPageAndTheirLinkOpensTheWebPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RuleActivity::class.java).putExtra("page", 1)
        val rule = Robolectric.buildActivity(RuleActivity::class.java, intent).setup().get()
        idle()
        // Page extra 1 opens the pager at its second page.
        assertEquals(1, rule.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val tabs = rule.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals("开奖规则", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, so f1 is the
        // page whose id is 1.
        val list = rule.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = list.rows()
        assertEquals(listOf("开奖时间", "开奖码产生规则"), rows.map { it.text(R.id.title) })
        // A row rebound to a rule without a picture keeps none, and bound back it has one.
        val holder = list.findViewHolderForAdapterPosition(1) as RuleListAdapter.RuleHolder
        val adapter = list.adapter as RuleListAdapter
        // Pictures are counted as ImageView children without an id placed directly in the row.
        fun pictures() = (holder.itemView as ViewGroup).children.count { it is ImageView && it.id == View.NO_ID }
        adapter.bindViewHolder(holder, 0)
        assertEquals(0, pictures())
        adapter.bindViewHolder(holder, 1)
        assertEquals(1, pictures())
        val content = rows[1].findViewById<TextView>(R.id.content)
        val text = content.text as Spanned
        // single() fails unless the content has exactly one clickable span; clicking it should
        // start the web page.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(content)
        val web = shadowOf(rule).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started(web))
        assertEquals("https://report.amap.com/detail.do?city=110000", web.getStringExtra("url"))
    }
}
