/*
 * Drives the launch flow and the main screen under Robolectric against TestServer, which is
 * started once for the class. Each test first drops KvStore's cached instance so that stored
 * values are read anew. launch() builds SplashActivity and advances the main looper so that the
 * splash timer's posted work runs. Dialog buttons are clicked on the latest shown dialog, and
 * started() gives the class name of the next activity the splash started, or null.
 */
package com.talsavan.daily.baitao

import android.Manifest.permission.READ_PHONE_STATE
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.talsavan.daily.baitao.home.HomeFragment
import com.talsavan.daily.baitao.launch.SplashActivity
import com.talsavan.daily.baitao.me.MeFragment
import com.talsavan.daily.baitao.popup.PrivacyStep1Dialog
import com.talsavan.daily.baitao.popup.PrivacyStep2Dialog
import com.talsavan.daily.baitao.reward.RewardDetailFragment
import com.talsavan.daily.baitao.show.ShowTabsFragment
import com.talsavan.daily.baitao.util.KvStore
import com.talsavan.daily.baitao.util.UserSession
import com.talsavan.daily.baitao.view.LinearProgressBar
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchAndMainTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()

        /** KvStore made anew over what MMKV stored, as in a new process (and for each test's app). */
        fun newKvStore() = KvStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun storeOfThisApp() = newKvStore()

    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The looper runs posted work only when it is advanced, so without this step the timer
        // never fires and no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return splash
    }

    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    private fun started(splash: SplashActivity) = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchAcceptAsksPhoneStateThenMainAndConsentIsKept() {
        UserSession.setPrivacyAccepted(false)
        val splash = launch()
        // 2000 is a full LinearProgressBar, so the splash progress has reached its end.
        assertEquals(2000f, splash.findViewById<LinearProgressBar>(R.id.progress_bar).progress)
        assertTrue(ShadowDialog.getLatestDialog().let { it is PrivacyStep1Dialog && it.isShowing })
        click(R.id.accept)
        assertTrue(UserSession.isPrivacyAccepted())
        // Accepting stores the consent and then requests READ_PHONE_STATE; the test feeds the
        // result back itself on the next line.
        assertArrayEquals(arrayOf(READ_PHONE_STATE), shadowOf(splash).lastRequestedPermission.requestedPermissions)
        // A denial still goes on.
        splash.onRequestPermissionsResult(0, arrayOf(READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(MainActivity::class.java.name, started(splash))
        assertTrue(splash.isFinishing)

        // A new KvStore and a granted permission act as a second start of the app: the consent
        // read from storage adds no dialog, and MainActivity starts directly.
        newKvStore()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE)
        val dialogs = ShadowDialog.getShownDialogs().size
        val next = launch()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, started(next))
    }

    @Test
    fun rejectShowsStep2WhichGoesBackToStep1OrCloses() {
        UserSession.setPrivacyAccepted(false)
        val splash = launch()
        // Step 2's accept returns to step 1. A second reject on step 2 closes the splash without
        // starting anything, requesting a permission or storing consent.
        click(R.id.reject)
        assertTrue(ShadowDialog.getLatestDialog().let { it is PrivacyStep2Dialog && it.isShowing })
        click(R.id.accept)
        assertTrue(ShadowDialog.getLatestDialog().let { it is PrivacyStep1Dialog && it.isShowing })
        click(R.id.reject)
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyStep2Dialog)
        click(R.id.reject)
        assertTrue(splash.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(started(splash))
        assertNull(shadowOf(splash).lastRequestedPermission)
        assertFalse(UserSession.isPrivacyAccepted())
    }

    @Test
    fun mainTabsShowTheirFragments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.main_tab_layout)
        assertEquals(listOf("首页", "开奖", "晒单", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val expected = listOf(HomeFragment::class, RewardDetailFragment::class, ShowTabsFragment::class, MeFragment::class)
        // Ending on tab 0 again checks that a tab shows its fragment once more when it is
        // revisited. idle() runs the pending fragment transaction before the visibility check.
        for (i in listOf(0, 1, 2, 3, 0)) {
            tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            val visible = main.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(expected[i]), visible.map { it::class })
            assertTrue(visible[0].requireView().isShown)
        }
        // Each tab's fragment exists exactly once and in tab order, so switching tabs never adds a
        // second copy.
        assertEquals(expected, main.supportFragmentManager.fragments.map { it::class }.filter { it in expected })

        // Recreated on "我的" (a rotation): the restored fragments are reused, and only the selected tab's shows.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<TabLayout>(R.id.main_tab_layout).getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val again = controller.recreate().get()
        val againTabs = again.findViewById<TabLayout>(R.id.main_tab_layout)
        for (i in listOf(3, 2)) {
            againTabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, againTabs.selectedTabPosition)
            // After recreation only the selected tab's fragment is visible, both for the restored
            // selection and after switching to tab 2.
            assertEquals(listOf(expected[i]), again.supportFragmentManager.fragments.filter { it.isVisible }.map { it::class })
        }
    }
}
