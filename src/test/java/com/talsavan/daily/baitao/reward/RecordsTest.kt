/*
 * Robolectric tests for the participation and winning record screens, and for the model and
 * adapter rules behind the lottery lists. The first two tests build each screen against the
 * class's server and read its rows once the adapter fills. They follow a row or button to the
 * detail screen or a TaskEntryDialog, then empty the adapter. The last two tests call the Period,
 * Lottery and PeriodItem checks directly. They also bind adapters by hand into a FrameLayout,
 * reading view types by position and rebinding one holder to a second position to catch ticket
 * views left over from the first binding.
 */
package com.talsavan.daily.baitao.reward

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.google.gson.Gson
import com.talsavan.daily.baitao.TaskResponse
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.text
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.me.ParticipationRecordActivity
import com.talsavan.daily.baitao.me.WinningRecordActivity
import com.talsavan.daily.baitao.me.adapter.ParticipationRecordAdapter
import com.talsavan.daily.baitao.me.adapter.RewardRecordAdapter
import com.talsavan.daily.baitao.model.Lottery
import com.talsavan.daily.baitao.model.Period
import com.talsavan.daily.baitao.model.PeriodListPage.Product
import com.talsavan.daily.baitao.model.PeriodPage
import com.talsavan.daily.baitao.model.StringBundle
import com.talsavan.daily.baitao.popup.TaskEntryDialog
import com.talsavan.daily.baitao.show.ShowState
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class RecordsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * The view type of every position in order, used to check where an adapter places its rows.
     */
    private fun RecyclerView.Adapter<*>.types() = (0 until itemCount).map { getItemViewType(it) }

    /**
     * Creates a holder for the position's type, binds it, and returns its root view without
     * attaching it to any list.
     */
    private fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.bound(parent: ViewGroup, position: Int) =
        createViewHolder(parent, getItemViewType(position)).also { bindViewHolder(it, position) }.itemView

    @Test
    fun participationRecordsComeFromTheServerAndARowOpensItsResult() {
        val records = Robolectric.buildActivity(ParticipationRecordActivity::class.java).setup().get()
        val rv = records.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for the first rows, then idles so they are laid out before rows() reads them.
        TestServer.waitFor { rv.adapter!!.itemCount > 0 }
        idle()
        val rows = rv.rows()
        // Five periods, from today back four days, newest first.
        assertEquals((0L..4L).map { "第${day(it)}期" }, rows.map { it.text(R.id.period) })
        assertEquals(listOf("明日开奖", "未查看", "未查看", "已查看", "已查看"), rows.map { it.text(R.id.state) })
        rows[1].performClick()
        val intent = shadowOf(records).nextStartedActivity
        // The row passes its period id as the period extra.
        assertEquals(RewardDetailActivity::class.java.name to day(1), started(intent) to intent.getStringExtra("period"))
        val detail = Robolectric.buildActivity(RewardDetailActivity::class.java, intent).setup().get()
        idle()
        detail.findViewById<RecyclerView>(R.id.recycler_view).waitForHeader { it.findViewById<View>(R.id.period_result).digits() == "7635281" }
        (rv.adapter as ParticipationRecordAdapter).clearItems()
        idle()
        assertEquals(0, rv.childCount)
    }

    @Test
    fun winningRecordsShowTicketsFoldingAndTheClaimOpensTheRewardChain() {
        val records = Robolectric.buildActivity(WinningRecordActivity::class.java).setup().get()
        val rv = records.findViewById<RecyclerView>(R.id.recyclerview)
        TestServer.waitFor { rv.adapter!!.itemCount > 0 }
        idle()
        val rows = rv.rows()
        assertEquals(listOf("第${day(1)}期中奖", "东北大米 5kg", "第${day(3)}期中奖", "智能手环"),
            rows.map { it.text(if (it.findViewById<View?>(R.id.title) != null) R.id.title else R.id.product_name) })
        assertEquals("7635281" to "待领取", rows[0].text(R.id.number) to rows[0].text(R.id.state))
        val third = rows[1].findViewById<View>(R.id.number3)
        // The hidden third ticket has no digit marked.
        assertEquals(0 to View.GONE, third.marked() to third.visibility)
        rows[1].findViewById<View>(R.id.ticket_fold).performClick()
        assertEquals(View.VISIBLE, third.visibility)
        // The last row has no fold toggle.
        assertEquals(View.GONE, rows[3].findViewById<View>(R.id.ticket_fold).visibility)
        rows[0].findViewById<View>(R.id.button).performClick()
        // The claim button shows a TaskEntryDialog, checked as the most recent dialog.
        assertTrue(ShadowDialog.getLatestDialog().let { it is TaskEntryDialog && it.isShowing })
        idle()
        (rv.adapter as RewardRecordAdapter).clearItems()
        idle()
        assertEquals(0, rv.childCount)
    }

    @Test
    fun periodLotteryAndPeriodItemRules() {
        fun period(state: Int, products: List<Product>) = Period().also { it.state = state; it.products = products }
        val some = listOf(Product())
        // Only state 2 with at least one product is drawable; an empty product list, state 1 or
        // state 3 is not.
        assertEquals(listOf(true, false, false, false),
            listOf(period(2, some), period(2, listOf()), period(1, some), period(3, some)).map { it.isDrawable })
        // The sample Lottery is valid; an emptied period number, a cleared prize list or a new
        // Lottery with no data is not.
        assertTrue(Lottery.createSample(null).isValid)
        assertFalse(Lottery.createSample(null).also { it.period.number = "" }.isValid)
        assertFalse(Lottery.createSample(null).also { it.prizeList.clear() }.isValid)
        assertFalse(Lottery().isValid)
        val item = PeriodPage.PeriodItem()
        // A PeriodItem without a period differs from any given id but not from null; once set, the
        // same id no longer differs.
        assertEquals(listOf(false, true), listOf(item.isDifferentPeriod(null), item.isDifferentPeriod("20210402")))
        item.period = "20210402"
        assertFalse(item.isDifferentPeriod("20210402"))
        // Gson maps the JSON keys text1 and text2 onto the bundle's fields.
        val broadcast = Gson().fromJson("""{"text1":"小林","text2":"蓝牙耳机"}""", StringBundle::class.java)
        assertEquals("小林" to "蓝牙耳机", broadcast.text1 to broadcast.text2)
    }

    @Test
    fun recordAndDetailAdaptersPlaceTheirRows() {
        // An activity context lets the adapters inflate rows; the parent itself is never laid out.
        val parent = FrameLayout(Robolectric.buildActivity(RewardListActivity::class.java).setup().get())
        // Every ticket is the same seven-digit string; tickets sets how many a product has.
        fun product(name: String, tickets: Int = 1) = Product().also { it.name = name; it.numbers = List(tickets) { "1234567" } }
        /** The ticket views a product row shows numbers in, after binding [first] and then [then] into it. */
        fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.ticketsAfterRecycling(first: Int, then: Int) =
            createViewHolder(parent, getItemViewType(first)).also { bindViewHolder(it, first); bindViewHolder(it, then) }.itemView
                .let { row -> listOf(R.id.number1, R.id.number2, R.id.number3).count { row.findViewById<ViewGroup>(it).childCount > 0 } }
        val records = RewardRecordAdapter()
        records.addItems(listOf(Period().also { it.periodNo = "1"; it.products = listOf(product("a"), product("b")) },
            Period().also { it.periodNo = "2"; it.products = listOf(product("c", 3), product("d"), product("e")) }))
        // Each period gives a type 1 row followed by one type 2 row per product: 1 plus 2, then 1
        // plus 3, seven rows in all.
        assertEquals(listOf(1, 2, 2, 1, 2, 2, 2), records.types())
        // Position 3 is the second period's title and position 5 is its second product, d.
        assertEquals("第2期中奖" to "d", records.bound(parent, 3).text(R.id.title) to records.bound(parent, 5).text(R.id.product_name))
        // Binding product c with three tickets and then product a with one into one holder must
        // leave exactly one ticket view filled.
        assertEquals(1, records.ticketsAfterRecycling(4, 1))

        val participation = ParticipationRecordAdapter()
        participation.setCurrentPeriod("20210402")
        participation.setItems(listOf(PeriodPage.PeriodItem().also { it.period = "20210401" }))
        // The item's period differs from the current one set before it, and its state reads 今日开奖.
        assertEquals("今日开奖", participation.bound(parent, 0).text(R.id.state))

        val lottery = Lottery.createSample("20210402")
        val detail = RewardDetailAdapter().also { it.setData(lottery) }
        // The sample gives one type 4 row followed by eight type 5 rows.
        assertEquals(listOf(4) + List(8) { 5 }, detail.types())
        lottery.myList.state = 2
        // Setting my list's state to 2 and giving ShowState three tasks puts two rows in front, of
        // types 7 and 6.
        ShowState.taskResponse = TaskResponse().also { it.tasks = arrayListOf(TaskResponse.Task(), TaskResponse.Task(), TaskResponse.Task()) }
        // ShowState.taskResponse is shared static state, so finally clears it even when an assert
        // fails and it cannot leak into other tests.
        try {
            assertEquals(listOf(7, 6, 4) + List(8) { 5 }, detail.types())
            assertEquals(lottery.myList.products[0].name, detail.bound(parent, 3).text(R.id.product_name))
        } finally {
            ShowState.taskResponse = null
        }
        // Rebinding the holder from position 5 to my first product at position 3 leaves one ticket
        // view filled.
        assertEquals(1, detail.ticketsAfterRecycling(5, 3))
        lottery.myList.products = null
        // With no products, and below with no list at all, a single type 8 row remains that shows
        // the period id.
        assertEquals(listOf(8), detail.types())
        assertEquals("第20210402期", detail.bound(parent, 0).text(R.id.period))
        lottery.myList = null
        assertEquals(listOf(8), detail.types())
        assertEquals("第20210402期", detail.bound(parent, 0).text(R.id.period))

        val winners = WinnerAdapter(parent.context)
        // The adapter has no rows before setData.
        assertEquals(0, winners.itemCount)
        winners.setData(Lottery.createSample(null).also { it.prizeList = it.prizeList.take(2) })
        // Two prizes give one type 1 row and two type 2 rows.
        assertEquals(listOf(1, 2, 2), winners.types())
        // A lottery with an empty period number, which isValid rejects above, leaves the adapter
        // with no rows.
        winners.setData(Lottery.createSample(null).also { it.period.number = "" })
        assertEquals(0, winners.itemCount)
    }
}
