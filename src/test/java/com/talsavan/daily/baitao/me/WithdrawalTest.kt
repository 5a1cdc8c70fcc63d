/*
 * Robolectric tests for the withdrawal screens, run against a local server that TestServer.start
 * brings up once per class. The first test drives the apply screen. It checks that its amount
 * radio buttons act as one group. It then uses open to click each entry view, build the activity
 * that click started from the recorded intent, and wait until that screen's list holds the
 * expected number of server rows. The second test binds one WithdrawStatusAdapter holder to each
 * position in turn, checking the state colours and that the reused holder resets its return mark.
 */
package com.talsavan.daily.baitao.me

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.me.MeKit.row
import com.talsavan.daily.baitao.text
import com.talsavan.daily.baitao.me.adapter.WithdrawStatusAdapter
import com.talsavan.daily.baitao.model.WithdrawalInfo
import com.talsavan.daily.baitao.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {
    companion object {
        /**
         * Runs once before any test in the class, because every screen built below waits on rows
         * from this server.
         */
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    /** Clicks [id] on [from], starts the screen it asks for and waits for [rows] rows from the server. */
    private fun open(from: Activity, id: Int, rows: Int): Pair<Activity, RecyclerView> {
        from.findViewById<View>(id).performClick()
        // Robolectric only records the started intent and does not launch it, so the helper pops
        // it here and builds the activity itself.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows arrive asynchronously, so this polls until the adapter count equals rows exactly;
        // the expected count must match what the server sends.
        TestServer.waitFor { rv.adapter!!.itemCount == rows }
        return screen to rv
    }

    /**
     * The title text sits inside the title bar view and is read through the text extension.
     */
    private fun title(screen: Activity) = screen.findViewById<View>(R.id.title_bar).text(R.id.mid_text)

    /** The apply screen's amount choice, then the records, payments and invite progress it opens. */
    @Test
    fun applyOpensRecordsPaymentsAndDetail() {
        val apply = Robolectric.buildActivity(WithdrawalApplyActivity::class.java).setup().get()
        val amounts = listOf(R.id.only_new, R.id.amount50, R.id.amount_free).map { apply.findViewById<RadioButton>(it) }
        // Clicking the second and then the third button leaves only the third checked, so checking
        // one button clears the others, the first included.
        amounts[1].performClick()
        amounts[2].performClick()
        assertEquals(listOf(false, false, true), amounts.map { it.isChecked })

        // Every open call starts from the same apply activity; here the detail view opens the
        // records screen with four rows.
        val (records, rv) = open(apply, R.id.detail, 4)
        assertEquals(WithdrawalRecordActivity::class.java, records.javaClass)
        assertEquals("提现记录", title(records))
        // Each row reads as state text, a space, then amount text, in the order the server returns
        // the records.
        assertEquals(listOf("申请中 -10元", "提现失败 20元", "提现成功 -5元", "提现成功 -1元"),
            (0..3).map { row(rv, it).let { r -> r.text(R.id.state) + " " + r.text(R.id.amount) } })
        val first = row(rv, 0)
        // The expected date is formatted from the epoch-millisecond value with DateUtils instead
        // of being written out.
        assertEquals("微信提现 " + DateUtils.formatDateTime(1735780000000),
            first.text(R.id.we_chat_withdrawal) + " " + first.text(R.id.date))

        val (payments, rv2) = open(apply, R.id.cash_amount, 4)
        assertEquals("收款记录", title(payments))
        assertEquals(listOf("翻卡红包 +3元", "幸运奖返现红包 +1元", "邀请好友奖励 +5元", "新人专享红包 +2元"),
            (0..3).map { row(rv2, it).let { r -> r.text(R.id.we_chat_withdrawal) + " " + r.text(R.id.amount) } })

        // The detail screen has six rows, but only positions 2 to 5 are checked for a name and an
        // invite state.
        val (detail, rv3) = open(apply, R.id.withdrawal_now, 6)
        assertEquals(WithdrawalDetailActivity::class.java, detail.javaClass)
        assertEquals(listOf("大橙子 邀请成功", "木子 在路上...", "星星 邀请成功", "阿福 在路上..."),
            (2..5).map { row(rv3, it).let { r -> r.text(R.id.name) + " " + r.text(R.id.invite_state) } })
    }

    /** Withdrawal states: each its colour; a row reused after a failed one drops the return mark. */
    @Test
    fun withdrawalStateRules() {
        val context = Robolectric.buildActivity(WithdrawalApplyActivity::class.java).setup().get()
        // The activity serves only as a context for inflating rows; no list shows this adapter.
        val adapter = WithdrawStatusAdapter(context)
        // Three records with states 1, 0 and 2, in that order; the other fields are the same for
        // all three.
        adapter.setItems(listOf(1, 0, 2).map { WithdrawalInfo("微信提现", it, 0, 8) })
        // A single holder is rebound to every position, so the mark shown for the state-1 row must
        // be hidden again when positions 1 and 2 reuse it.
        val holder = adapter.createViewHolder(FrameLayout(context), 0) as WithdrawStatusAdapter.WithdrawStatusHolder
        val shown = (0..2).map { i ->
            adapter.bindViewHolder(holder, i)
            holder.binding.state.currentTextColor to holder.binding.isReturn.visibility
        }
        // Expected pairs by position: state 1 gives #FF3B30 with the mark visible, and states 0
        // and 2 give #FF9500 and #34C759 with it gone.
        assertEquals(listOf(Color.parseColor("#FF3B30") to View.VISIBLE, Color.parseColor("#FF9500") to View.GONE,
            Color.parseColor("#34C759") to View.GONE), shown)
    }
}
