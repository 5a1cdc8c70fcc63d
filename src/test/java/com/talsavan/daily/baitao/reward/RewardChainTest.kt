/*
 * Drives the lottery tab's reward chain end to end under Robolectric against a local test server:
 * claim button, entry dialog, red packet, card flip, result, then doubled result. Each step reads
 * the newest dialog through the helpers below, so the steps must run in this order. The loop runs
 * the chain twice, flipping the third card and then the first.
 */
package com.talsavan.daily.baitao.reward

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.MainActivity
import com.talsavan.daily.baitao.popup.CardFlipDialog
import com.talsavan.daily.baitao.popup.TaskEntryDialog
import com.talsavan.daily.baitao.popup.TaskRewardDialog
import com.talsavan.daily.baitao.popup.WithdrawResultDialog
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.text
import com.talsavan.daily.baitao.idle
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric remembers the dialog shown last, so each step gets the dialog that the previous
 * click opened; this relies on that click having shown one.
 */
internal fun latest(): Dialog = ShadowDialog.getLatestDialog()
/**
 * Reads text through the window's decor view with the shared text helper; a dialog without a
 * window fails on the !! here.
 */
internal fun Dialog.text(id: Int) = window!!.decorView.text(id)
/**
 * An id missing from the dialog's layout gives null here, and the click then throws a
 * NullPointerException.
 */
internal fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

@RunWith(RobolectricTestRunner::class)
class RewardChainTest {
    companion object {
        /**
         * Started once for the class, before any activity sends its first request.
         */
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    /** The reward chain from the lottery tab: in the latest period one of my numbers won, so its claim box shows. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun claimOpensThePacketACardFlipsAndTheResultDoubles() {
        // The 3000dp-high screen from the config lets the list lay out enough rows for the claim
        // box's view to exist, since findViewById only sees bound children.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = main.lotteryTab().findViewById<RecyclerView>(R.id.recycler_view)
        // Polls, running idle(20) between checks, until the server's answer has bound a row that
        // has the claim button.
        TestServer.waitFor { idle(20); rv.findViewById<View?>(R.id.receive_button) != null }
        // Each pair is a card to flip and the view that then shows its value; the claim button is
        // clicked again on the second pass, so the chain must be repeatable.
        for ((card, value) in listOf(R.id.card3 to R.id.card_result_value3, R.id.card1 to R.id.card_result_value1)) {
            rv.findViewById<View>(R.id.receive_button).performClick()
            val entry = latest()
            assertTrue(entry is TaskEntryDialog)
            entry.click(R.id.button)
            val packet = latest()
            assertTrue(packet is TaskRewardDialog && packet.isShowing && !entry.isShowing)
            assertEquals("8.78元", packet.text(R.id.value))
            packet.click(R.id.button)

            val cards = latest()
            assertTrue(cards is CardFlipDialog && cards.isShowing)
            cards.click(card)
            // Only the first pass, on card 3, checks the check mark and the order of all three
            // values.
            if (card == R.id.card3) {
                assertEquals(View.VISIBLE, cards.findViewById<View>(R.id.card_result_check3).visibility)
                // The chosen card shows the value handed down, the others the rest in order.
                assertEquals(listOf("0.20元", "0.10元", "0.09元"),
                    listOf(R.id.card_result_value1, R.id.card_result_value2, R.id.card_result_value3).map { cards.text(it) })
            }

            // The result dialog is looked for only after this idle, so the card dialog may close
            // and the result appear after a delay.
            idle(2000)
            val result = latest()
            assertTrue(result is WithdrawResultDialog && result.isShowing && !cards.isShowing)
            // The result must show exactly the value the flipped card showed.
            assertEquals("恭喜获得" to cards.text(value), result.text(R.id.title_up) to result.text(R.id.value))
            result.click(R.id.button_up)
            val doubled = latest()
            assertTrue(doubled is WithdrawResultDialog && doubled.isShowing && !result.isShowing)
            // Parsed as BigDecimal so doubling keeps the scale: "0.20元" gives 0.20 × 2 = 0.40 and
            // "0.40元", where a Double would print 0.4.
            val shown = result.text(R.id.value).removeSuffix("元").toBigDecimal()
            assertEquals("翻倍成功" to "${shown * 2.toBigDecimal()}元", doubled.text(R.id.title_up) to doubled.text(R.id.value))
            // The doubled result offers no second button, and its upper button only closes it.
            assertEquals(View.GONE, doubled.findViewById<View>(R.id.button_down).visibility)
            doubled.click(R.id.button_up)
            assertFalse(doubled.isShowing)
        }
    }
}
