/*
 * Drives MainActivity under Robolectric against the shared TestServer, checking the screen under
 * the tab at index 3. openMe builds and sets up the activity, selects that tab, then idles the
 * main looper so work posted by the selection runs before any view is read; the private text
 * extension reads a TextView by id. The tests cover a generated user name that stays the same
 * after the key-value store is replaced again, the cache size label and its clearing, the entries
 * that start other activities or finish this one, and the share chooser.
 */
package com.talsavan.daily.baitao

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.talsavan.daily.baitao.login.BindNumberActivity
import com.talsavan.daily.baitao.me.*
import com.talsavan.daily.baitao.show.ShowOrderUserActivity
import com.talsavan.daily.baitao.util.UserSession
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MeTest {
    companion object {
        /**
         * Runs once before any test in the class; TestServer.start only starts the server the
         * first time, so other classes calling it share one server.
         */
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    private fun openMe(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabLayout>(R.id.main_tab_layout).getTabAt(3)!!.select()
        // Without this idle the tab's posted work may not have run yet, and texts read just after
        // could still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun generatedNameIsKept() {
        LaunchAndMainTest.newKvStore()
        // With no stored user name the screen has to produce one, which is what the next lines
        // check.
        UserSession.setUserName(null)
        val name = openMe().text(R.id.name_text)
        // The name must be the prefix followed by exactly 8 letters, digits or underscores;
        // passing name as the message shows the actual value when the match fails.
        assertTrue(name, Regex("用户[A-Za-z0-9_]{8}").matches(name))
        LaunchAndMainTest.newKvStore()
        // A second store and a fresh activity must show the very same name, so the generated one
        // is kept rather than made again.
        assertEquals(name, openMe().text(R.id.name_text))
    }

    @Test
    fun cacheSizeIsShownAndCleared() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Written before the tab is selected so the shown size includes it: 1536 / 1024 = 1.5,
        // hence the expected "1.5K", given nothing else sits in the cache directory.
        val cached = File(main.cacheDir, "cached").apply { writeBytes(ByteArray(1536)) }
        main.findViewById<TabLayout>(R.id.main_tab_layout).getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val size = main.findViewById<View>(R.id.clear_cache_item).findViewById<TextView>(R.id.right_text)
        assertEquals("1.5K", size.text.toString())
        // No idle follows the click, so deleting the file and updating the label must both happen
        // within the click itself.
        main.findViewById<View>(R.id.clear_cache_item).performClick()
        assertFalse(cached.exists())
        assertEquals("0B", size.text.toString())
    }

    @Test
    fun entriesOpenTheirScreensAndExitCloses() {
        val main = openMe()
        // Each clickable id maps to the activity it must start; image and text pairs lead to the
        // same screen.
        val screens = mapOf(
            R.id.cash_text to WithdrawalApplyActivity::class, R.id.cash_label_text to WithdrawalApplyActivity::class,
            R.id.join_image to ParticipationRecordActivity::class, R.id.join_text to ParticipationRecordActivity::class,
            R.id.win_image to WinningRecordActivity::class, R.id.win_text to WinningRecordActivity::class,
            R.id.collection_image to MyCollectionsActivity::class, R.id.collection_text to MyCollectionsActivity::class,
            R.id.reward_image to ShowOrderUserActivity::class, R.id.reward_text to ShowOrderUserActivity::class,
            R.id.bind_number_item to BindNumberActivity::class, R.id.feed_back_item to AdviceActivity::class,
            R.id.customer_service_item to WebViewActivity::class, R.id.about_item to AboutUsActivity::class
        )
        // Remembers screens already built, so an activity reached from two ids is launched only
        // once.
        val opened = HashSet<Any>()
        for ((id, screen) in screens) {
            main.findViewById<View>(id).performClick()
            // nextStartedActivity removes the recorded intent, so each click is matched with its
            // own intent; if nothing started, the null class name fails the assertion with the
            // id's entry name as message.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(main.resources.getResourceEntryName(id), screen.java.name, intent?.component?.className)
            // Building the target with the captured intent checks that it accepts those extras and
            // does not finish itself during setup.
            if (opened.add(screen)) assertFalse(Robolectric.buildActivity(screen.java, intent).setup().get().isFinishing)
        }
        main.findViewById<View>(R.id.exit_text).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun shareOpensAChooserWithTheShareText() {
        val main = openMe()
        main.findViewById<View>(R.id.share_item).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT; the !! fails the test if it is
        // missing.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("我在用抢好物，每天都有好物可抢，一起来吧！", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
