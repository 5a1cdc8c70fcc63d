package com.talsavan.daily.baitao.home

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talsavan.daily.baitao.MainActivity
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.offline
import com.talsavan.daily.baitao.home.model.SkuRepository
import com.talsavan.daily.baitao.http.RetrofitClient
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun RecyclerView.count() = adapter?.itemCount ?: 0

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun RecyclerView.texts(position: Int, vararg ids: Int) = ids.map { row(position).findViewById<TextView>(it).text.toString() }

/** Waits until every request has been answered and its callback has run. */
fun waitServer(done: () -> Boolean = { true }) {
    TestServer.waitFor { done() && RetrofitClient.getOkHttpClient().dispatcher.runningCallsCount() == 0 }
    idle()
}

/** The list of one home tab. */
fun homeList(main: MainActivity, categoryId: String): RecyclerView {
    val home = main.supportFragmentManager.fragments[0]
    val page: Fragment = home.childFragmentManager.fragments.first { it.arguments?.getString("categoryId") == categoryId }
    return page.requireView().findViewById(R.id.recycler_view)
}

/** MainActivity with its home tabs built from the server's categories (no later rebuild pending). */
fun openHome(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitServer { main.findViewById<TabLayout>(R.id.tab_layout).tabCount == 6 }
    return main
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    private fun tabTitles(tabs: TabLayout) =
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString() }

    @Test
    fun homeTabsPagingPopupAndToTop() {
        val main = openHome()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("热门", "上新", "美食生鲜", "日用百货", "数码家电", "美妆个护"), tabTitles(tabs))

        // Hot: most buyers first, 20 a page; load-more appends the last 10; refresh goes back to one page.
        val hot = homeList(main, "10001")
        waitServer { hot.count() == 20 }
        assertEquals(listOf("洗碗海绵 10片", "¥19", "3420人已抢"), hot.texts(0, R.id.sku_name, R.id.sku_price, R.id.sku_total))
        val refresh = (hot.parent as SmartRefreshLayout)
        refresh.autoLoadMore()
        waitServer { hot.count() == 30 }
        refresh.autoRefresh()
        waitServer { hot.count() == 20 }

        // Scrolled past the first row: the to-top button shows; a tap takes the list back up.
        val toTop = main.findViewById<View>(R.id.to_top_image)
        assertEquals(View.GONE, toTop.visibility)
        hot.scrollToPosition(12)
        idle()
        assertEquals(View.VISIBLE, toTop.visibility)
        toTop.performClick()
        idle()
        assertEquals(0, hot.getChildAdapterPosition(hot.getChildAt(0)))
        assertEquals(View.GONE, toTop.visibility)
        // The tab that becomes current tells its own state: 上新 is at its top, 热门 still scrolled.
        hot.scrollToPosition(12)
        idle()
        for ((tab, shown) in listOf(1 to View.GONE, 0 to View.VISIBLE)) {
            tabs.getTabAt(tab)!!.select()
            idle()
            assertEquals(shown, toTop.visibility)
        }

        // The popup lists the same categories; a chip jumps to its tab, which lists that category newest first.
        main.findViewById<View>(R.id.more_image).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val chips = (popup.contentView as ScrollView).getChildAt(0) as ViewGroup
        assertTrue(chips.getChildAt(0).isSelected)
        assertEquals("数码家电", (chips.getChildAt(4) as TextView).text)
        chips.getChildAt(4).performClick()
        assertTrue(chips.getChildAt(4).isSelected && !chips.getChildAt(0).isSelected)
        assertFalse(popup.isShowing)
        assertEquals(4, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val digital = homeList(main, "3")
        waitServer { digital.count() == 7 }
        assertEquals(listOf("桌面风扇"), digital.texts(0, R.id.sku_name))
    }

    @Test
    fun failedCategoriesLeaveHotAndNew() {
        val main = openHome()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        offline {
            SkuRepository.init()
            waitServer { tabs.tabCount == 2 }
        }
        assertEquals(listOf("热门", "上新"), tabTitles(tabs))
    }
}
