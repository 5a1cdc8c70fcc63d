/*
 * Tests the show-orders screens under Robolectric against a local test server: the hot and latest
 * lists on MainActivity's third tab, one user's own orders, the photo viewer, and the rows shown
 * when requests fail. showList selects the tab and the page, then finds the list through the
 * fragment managers. userOrders builds ShowOrderUserActivity from the intent that another activity
 * started last, so the click that opens it must come just before the call.
 */
package com.talsavan.daily.baitao.show

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.talsavan.daily.baitao.MainActivity
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.offline
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.home.count
import com.talsavan.daily.baitao.home.waitServer
import com.talsavan.daily.baitao.show.adapter.OrderAdapter
import io.getstream.photoview.PhotoView
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class ShowOrdersTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    /** MainActivity's show-orders tab at [page] (0 hot, 1 latest): its tab bar and that page's list. */
    private fun showList(main: MainActivity, page: Int): Pair<TabLayout, RecyclerView> {
        // Tab index 2 is the show-orders tab; idle lets the fragment transaction run before the
        // fragment is looked up.
        main.findViewById<TabLayout>(R.id.main_tab_layout).getTabAt(2)!!.select()
        idle()
        val show = main.supportFragmentManager.fragments.first { it is ShowTabsFragment }
        val tabs = show.requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(page)!!.select()
        idle()
        // The page's fragment is found by its "type" argument rather than by its position, so
        // these two strings must match the arguments the page fragments carry.
        val type = if (page == 0) "sort_by_hot" else "sort_by_time"
        val list = show.childFragmentManager.fragments.first { it.arguments?.getString("type") == type }
        return tabs to list.requireView().findViewById(R.id.recycler_view)
    }

    /** The share orders that [caller] opened last; by default mine, opened as Me's entry does. */
    private fun userOrders(caller: Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { ShowOrderUserActivity.enter(it) }): RecyclerView {
        // nextStartedActivity removes the intent it returns, so each started intent can be read
        // only once.
        val user = Robolectric.buildActivity(ShowOrderUserActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        return user.findViewById(R.id.recycler_view)
    }

    /**
     * A row that is not laid out has no holder, and the cast then throws, so callers wait for the
     * count first.
     */
    private fun RecyclerView.contents() = (0 until count()).map { (findViewHolderForAdapterPosition(it) as OrderAdapter.UserViewHolder).mItemBinding.orderContent.content.text.toString() }

    @Test
    fun hotAndLatestShowOrders() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (tabs, hot) = showList(main, 0)
        assertEquals(listOf("热门中奖", "最新中奖"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // waitServer polls until the server's seven orders are bound before any row is read.
        waitServer { hot.count() == 7 }
        // Hot: the orders of the products with the most buyers first.
        val row = (hot.findViewHolderForAdapterPosition(0) as OrderAdapter.HotViewHolder).mItemBinding
        assertEquals("小鹿", row.name.text)
        assertEquals("充电宝很轻，出门带着刚好。", row.orderContent.content.text)
        assertEquals("充电宝 20000mAh", row.orderContent.name.text)
        assertEquals("7635281", row.awardNum.text)

        // Tapping the second photo must open PhotoActivity with both of the order's URLs and
        // position 1, the index of the tapped photo.
        row.orderContent.photoSecond.performClick()
        val photo = shadowOf(main).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, photo.component!!.className)
        assertEquals(listOf("https://img.example/s/2a.jpg", "https://img.example/s/2b.jpg"), photo.getStringArrayExtra("urls")!!.toList())
        assertEquals(1, photo.getIntExtra("position", -1))
        // The name opens that row's user's share orders.
        row.name.performClick()
        // The name click has just started the user screen, so userOrders picks up that intent from
        // main.
        val his = userOrders(main)
        waitServer { his.count() == 1 }
        assertEquals(listOf("充电宝很轻，出门带着刚好。"), his.contents())

        // Latest: newest order first.
        val latest = showList(main, 1).second
        waitServer { latest.count() == 7 }
        val first = (latest.findViewHolderForAdapterPosition(0) as OrderAdapter.TimeViewHolder).mItemBinding
        assertEquals("阿青", first.name.text)
        assertEquals("第一次中免单，纸巾已经到了，质量不错！", first.orderContent.content.text)
        // The avatar opens hers, newest first.
        first.avatar.performClick()
        // The avatar click is read the same way; the user here has two orders.
        val hers = userOrders(main)
        waitServer { hers.count() == 2 }
        assertEquals(listOf("第一次中免单，纸巾已经到了，质量不错！", "又中了一次，牛奶全家都爱喝。"), hers.contents())
    }

    @Test
    fun userShareOrders() {
        // Me's entry passes no user: the server answers for this device's user.
        val orders = userOrders()
        waitServer { orders.count() == 1 }
        val row = (orders.findViewHolderForAdapterPosition(0) as OrderAdapter.UserViewHolder).mItemBinding
        assertEquals("大米收到了，煮饭很香。", row.orderContent.content.text)
        assertEquals("东北大米 5kg", row.orderContent.name.text)
        assertEquals("7635281", row.awardNum.text)
        // The period text is yesterday's date as yyyyMMdd followed by 期, so the expected value is
        // computed from today rather than written out.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "期", row.phaseNum.text)
    }

    @Test
    fun photoViewerPagesAndCloses() {
        // Three URLs opened at position 2 check that the viewer starts on the last page.
        val intent = Intent().putExtra("urls", arrayOf("u0", "u1", "u2")).putExtra("position", 2)
        val viewer = Robolectric.buildActivity(PhotoActivity::class.java, intent).setup().get()
        val pager = viewer.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(2, pager.currentItem)
        pager.setCurrentItem(0, false)
        idle()
        // Pages 0 and 1 are attached now, page 2 taken off.
        assertEquals(2, pager.childCount)
        assertTrue(pager.getChildAt(0) is PhotoView)
        viewer.findViewById<View>(R.id.back).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun failedRequestsShowSampleRows() {
        // Inside offline the requests are expected to fail, yet both lists must fill with 13 rows,
        // a count neither server answer above gives (7 and 1).
        offline {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val hot = showList(main, 0).second
            val orders = userOrders()
            waitServer { hot.count() == 13 && orders.count() == 13 }
        }
    }
}
