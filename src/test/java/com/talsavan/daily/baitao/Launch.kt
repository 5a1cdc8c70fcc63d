package com.talsavan.daily.baitao

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.launch.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start: does the host's part and no more. Starts the stand-in server, launches SplashActivity,
 * lets its timer run, accepts the consent dialog and the phone-state request, then prints what
 * MainActivity shows. Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()
    }

    @Test
    fun launch() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept).performClick()
        splash.onRequestPermissionsResult(0, arrayOf(Manifest.permission.READ_PHONE_STATE),
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        val intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestServer.waitFor { (main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        println("MainActivity shows:")
        printTexts(main.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
