/*
 * Robolectric checks on the app's popup dialogs, each hosted by an AboutUsActivity that is built
 * lazily for each test instance. One test pairs a dialog factory with a button id, shows a fresh
 * dialog and clicks the button to see it close. It then checks when ConfirmDialog calls its
 * listener and what hiding confirm does. Another test renders on a fixed 360dp by 740dp xhdpi
 * screen with native graphics and walks every visible text view to see that its text fits. The
 * last test reads the texts the dialogs build and checks which dialogs back closes; textViews
 * supplies the text views that these checks read.
 */
package com.talsavan.daily.baitao.popup

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.me.AboutUsActivity
import com.talsavan.daily.baitao.view.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * lazy builds the host on first use, and JUnit creates a new test instance per test, so each
     * test gets its own activity.
     */
    private val host by lazy { Robolectric.buildActivity(AboutUsActivity::class.java).setup().get() }

    /**
     * Walks the tree depth first in child order; a Button is a TextView and is collected, while a
     * TextView's own content is never descended into because a TextView is not a ViewGroup.
     */
    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(v: View) = textViews(v).map { it.text.toString() }

    /** Each dialog shows, and each of its buttons closes it; confirm closes before its listener runs. */
    @Test
    fun dialogsCloseByTheirButtons() {
        // Factories rather than instances, so each case builds a new dialog and no dialog closed
        // by one case is reused by the next.
        val cases = listOf<Pair<() -> Dialog, Int>>(
            { CollectDialog(host) } to R.id.close, { CollectDialog(host) } to R.id.got_btn,
            { CloseDialog(host) } to R.id.close, { BuyCodeTipDialog(host) } to R.id.close,
            { TransparentDialog(host) } to R.id.login, { TransparentDialog(host) } to R.id.close,
            { ConfirmDialog(host) } to R.id.close)
        for ((make, button) in cases) {
            val dialog = make()
            dialog.show()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(button).performClick()
            // The dialog's class name is the failure message, naming the dialog that stayed open.
            assertFalse(dialog.javaClass.simpleName, dialog.isShowing)
        }

        val confirm = ConfirmDialog(host)
        // Stays null if the listener never runs, so the later check against false fails in that
        // case too.
        var showingWhenConfirmed: Boolean? = null
        confirm.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm(dialog: Dialog) {
                showingWhenConfirmed = dialog.isShowing
            }
        })
        confirm.show()
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        // false shows the dialog had already been dismissed when onConfirm ran.
        assertEquals(false, showingWhenConfirmed)

        // Visibility is read straight from the constructed views, without showing the dialog;
        // hiding confirm leaves cancel visible.
        val noConfirm = ConfirmDialog(host).apply { setConfirmVisible(false) }
        assertEquals(View.GONE to View.VISIBLE,
            noConfirm.findViewById<View>(R.id.confirm_button).visibility to noConfirm.findViewById<View>(R.id.cancel_button).visibility)
    }

    /** On a phone screen each dialog keeps its layout's width and shows every text whole, each button on one line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun dialogsShowTheirTextsAndButtonsInFull() {
        // A long content line makes the confirm dialog's body wrap.
        val confirm = ConfirmDialog(host).apply { setContent("请阅读并同意用户协议和隐私政策后继续使用") }
        for (dialog in listOf(CollectDialog(host), CloseDialog(host), BuyCodeTipDialog(host), TransparentDialog(host), confirm)) {
            dialog.show()
            // idle is called after show so the dialog has been laid out before its sizes are read.
            idle()
            val name = dialog.javaClass.simpleName
            // At xhdpi one dp is two pixels, so the decor view must be at least 280dp, that is
            // 560px, wide.
            assertTrue(name, dialog.window!!.decorView.width >= 280 * 2)
            for (tv in textViews(dialog.window!!.decorView).filter { it.isShown && it.text.isNotEmpty() }) {
                // The laid-out text height must fit within the view height minus top and bottom
                // padding, so no line is clipped; width above zero rules out a collapsed view.
                assertTrue("$name ${tv.text}", tv.width > 0 && tv.layout.height <= tv.height - tv.totalPaddingTop - tv.totalPaddingBottom)
                // Clickable text views count as buttons here and must stay on a single line.
                if (tv.isClickable) assertEquals("$name ${tv.text}", 1, tv.lineCount)
            }
            // Each dialog is dismissed before the next one shows, so only one dialog window is
            // open at a time.
            dialog.dismiss()
        }
    }

    /** The texts the dialogs build, and back: it closes only the dialogs that allow it. */
    @Test
    fun dialogTextsAndBack() {
        val tip = BuyCodeTipDialog(host).apply { show() }
        // The text is searched across the whole decor view because no id is used to find it.
        assertTrue(texts(tip.window!!.decorView).contains("今日已获得10个抽奖码"))
        val collect = CollectDialog(host).apply { show() }
        assertEquals("收藏后可在我的-收藏中查看", collect.findViewById<TextView>(R.id.content).text.toString())

        val dialogs = listOf(tip, collect, CloseDialog(host), TransparentDialog(host), ConfirmDialog(host))
        // Every dialog is shown and then sent back; the expected list says tip, CloseDialog and
        // ConfirmDialog close, while CollectDialog and TransparentDialog stay open.
        dialogs.forEach { it.show(); it.onBackPressed() }
        assertEquals(listOf(true, false, true, false, true), dialogs.map { it.isShowing })
    }
}
