package com.talsavan.daily.baitao.popup

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.TestServer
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

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    private val host by lazy { Robolectric.buildActivity(AboutUsActivity::class.java).setup().get() }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Job 23: each dialog shows, and each of its buttons closes it; confirm closes before its listener runs. */
    @Test
    fun dialogsCloseByTheirButtons() {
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
            assertFalse(dialog.javaClass.simpleName, dialog.isShowing)
        }

        val confirm = ConfirmDialog(host)
        var showingWhenConfirmed: Boolean? = null
        confirm.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm(dialog: Dialog) {
                showingWhenConfirmed = dialog.isShowing
            }
        })
        confirm.show()
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(false, showingWhenConfirmed)
    }

    /** The texts the dialogs build, and back: it closes only the dialogs that allow it. */
    @Test
    fun dialogTextsAndBack() {
        val tip = BuyCodeTipDialog(host).apply { show() }
        assertTrue(texts(tip.window!!.decorView).contains("今日已获得10个抽奖码"))
        val collect = CollectDialog(host).apply { show() }
        assertEquals("收藏后可在我的-收藏中查看", collect.findViewById<TextView>(R.id.content).text.toString())

        val dialogs = listOf(tip, collect, CloseDialog(host), TransparentDialog(host), ConfirmDialog(host))
        dialogs.forEach { it.show(); it.onBackPressed() }
        assertEquals(listOf(true, false, true, false, true), dialogs.map { it.isShowing })
    }
}
