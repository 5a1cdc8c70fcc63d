/*
 * Checks the task floating window that TaskFloatingWindowManager keeps for each activity. Without
 * a task response the activity gets no window. With one, the window sits at the right edge, shows
 * the progress of the task in state 2, follows a drag, opens the card flip, and goes away with its
 * activity. The test sets the singleton's shared taskResponse and clears it in finally, because
 * the manager outlives the test.
 */
package com.talsavan.daily.baitao.view.floating

import android.view.MotionEvent
import com.cy.htt.app.R
import com.talsavan.daily.baitao.TaskResponse
import com.talsavan.daily.baitao.popup.CardFlipDialog
import com.talsavan.daily.baitao.reward.RewardListActivity
import com.talsavan.daily.baitao.reward.click
import com.talsavan.daily.baitao.idle
import com.talsavan.daily.baitao.reward.latest
import com.talsavan.daily.baitao.reward.text
import com.talsavan.daily.baitao.TestServer
import com.talsavan.daily.baitao.util.WindowUtils
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatingWindowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Touches are dispatched to the container's first child; MotionEvent.obtain takes the raw x
     * and y with zero down and event times.
     */
    private fun touch(window: TaskFloatingWindow, action: Int, x: Float, y: Float) =
        window.container.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun taskWindowShowsOnlyWithATaskSourceDragsAndOpensTheCardFlip() {
        val manager = TaskFloatingWindowManager.getInstance()
        val plain = Robolectric.buildActivity(RewardListActivity::class.java).setup().get()
        // The activity is recorded even without a task response, but it is mapped to null, meaning
        // no window.
        assertTrue(manager.windows.containsKey(plain) && manager.windows[plain] == null)

        manager.taskResponse = TaskResponse().also {
            // Only the third task is in state 2, with steps 3 of 5, and the window must show "进度
            // 3/5".
            it.tasks = arrayListOf(TaskResponse.Task(), TaskResponse.Task(), TaskResponse.Task().also { t -> t.state = 2; t.currentStep = 3; t.targetStep = 5 })
        }
        try {
            val controller = Robolectric.buildActivity(RewardListActivity::class.java).setup()
            idle()
            val window = manager.windows[controller.get()]!!
            assertTrue(window.container.isAttachedToWindow)
            // Placed at the right edge and whole on the screen.
            assertTrue(window.container.width > 0 && window.layoutParams.x + window.container.width == WindowUtils.getScreenWidth())
            assertEquals("进度 3/5" to "去完成", window.progressText.text.toString() to window.actionText.text.toString())

            val x = window.layoutParams.x
            val y = window.layoutParams.y
            // The drag goes from (10,10) to (-90,-40), a shift of -100 and -50, which the window's
            // x and y must follow exactly.
            touch(window, MotionEvent.ACTION_DOWN, 10f, 10f)
            touch(window, MotionEvent.ACTION_MOVE, -40f, -20f)
            touch(window, MotionEvent.ACTION_MOVE, -90f, -40f)
            touch(window, MotionEvent.ACTION_UP, -90f, -40f)
            assertEquals(x - 100 to y - 50, window.layoutParams.x to window.layoutParams.y)

            window.actionText.performClick()
            val cards = latest()
            assertTrue(cards is CardFlipDialog && cards.isShowing)
            cards.click(R.id.card1)
            assertEquals(listOf("0.20元", "0.10元", "0.09元"),
                listOf(R.id.card_result_value1, R.id.card_result_value2, R.id.card_result_value3).map { cards.text(it) })

            // Destroying the activity must both drop its entry from the map and detach the view.
            controller.destroy()
            assertFalse(manager.windows.containsKey(controller.get()) || window.container.isAttachedToWindow)
        } finally {
            // Cleared even when an assertion fails, so later tests using the singleton start
            // without a task.
            manager.taskResponse = null
        }
    }
}
