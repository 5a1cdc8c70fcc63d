/*
 * Runs Robolectric tests over helper code: the custom toast, price, name and date formatting,
 * cache size measuring and clearing, task state rules, and two library classes reached through
 * aliases. Each test calls the helpers directly and compares the results with fixed expected
 * values, so a change in an output format breaks the matching assertion.
 */
package com.talsavan.daily.baitao

import android.content.ContextWrapper
import android.os.Environment
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.ToastUtils
import com.talsavan.daily.baitao.helper.ShopLinks
import com.talsavan.daily.baitao.util.CacheManager
import com.talsavan.daily.baitao.util.DateUtils
import com.talsavan.daily.baitao.util.FormatUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.GregorianCalendar
import com.google.android.material.R as MR
import com.google.android.material.theme.a.a as ThemeOverlay
import com.google.gson.p.a as TypeToken

/**
 * StringToken subclasses TypeToken<String> with the argument written out. RawToken extends
 * StringToken, whose declaration carries no type argument, and typeCapture expects building it to
 * fail with "Missing type parameter.".
 */
private open class StringToken : TypeToken<String>()
private class RawToken : StringToken()

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun customToastShowsTheMessageCentred() {
        // The message is read back from the toast's custom view (R.id.toast_content), so the toast
        // must use that layout and must be centred.
        ToastUtils.showShortToast("已复制")
        val toast = ShadowToast.getLatestToast()
        assertEquals("已复制", toast.view!!.findViewById<TextView>(R.id.toast_content).text.toString())
        assertEquals(Gravity.CENTER, toast.gravity)
    }

    @Test
    fun pricesNamesAndDates() {
        // ShopLinks drops the cents, so 1999 becomes "¥19", not "¥20". FormatUtils keeps two
        // decimals, with 5 giving "0.05".
        assertEquals("¥19", ShopLinks.formatPrice(1999))
        assertEquals(listOf("19.99", "0.05"), listOf(1999, 5).map(FormatUtils::formatPrice))
        // maskName keeps the first letter and puts one star in place of the middle. It keeps the
        // last letter only for names longer than two letters, so "Al" and "A" both give "A*", and
        // an empty name stays empty.
        assertEquals(listOf("A*e", "A*", "A*", ""), listOf("Alice", "Al", "A", "").map(FormatUtils::maskName))
        // GregorianCalendar counts months from 0, so this 0 is the first month, as the "01" in the
        // expected strings shows.
        val time = GregorianCalendar(2024, 0, 5, 9, 7).timeInMillis
        assertEquals("2024-01-05 09:07", DateUtils.formatDateTime(time))
        assertEquals("20240105", DateUtils.formatDate(time))
    }

    @Test
    fun cacheSizeIsMeasuredAndCleared() {
        // Sizes step by 1024: 1023 bytes stay in B, 1024 is 1.0K, 1572864 is 1.5 x 1024 x 1024,
        // and 2147483648 is 2 x 1024 x 1024 x 1024.
        assertEquals(listOf("1023B", "1.0K", "1.5M", "2.0G"),
            listOf(1023L, 1024L, 1572864L, 2147483648L).map(CacheManager::formatSize))
        val context = RuntimeEnvironment.getApplication()
        // Clearing first removes leftovers, so the total counts only the two files written below.
        CacheManager.clearCache(context)
        File(context.cacheDir, "img").mkdirs()
        File(context.cacheDir, "img/a").writeBytes(ByteArray(1536))
        File(context.cacheDir, "b").writeBytes(ByteArray(512))
        // The file in the nested directory counts too: 1536 + 512 = 2048 bytes, shown as "2.0K".
        assertEquals("2.0K", CacheManager.getTotalCacheSize(context))
        CacheManager.clearCache(context)
        assertEquals("0B", CacheManager.getTotalCacheSize(context))

        // Storage mounted, but no external cache directory to measure or clear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val noExternal = object : ContextWrapper(context) { override fun getExternalCacheDir(): File? = null }
        assertEquals("0B", CacheManager.getTotalCacheSize(noExternal))
        CacheManager.clearCache(noExternal)
    }

    @Test
    fun taskRules() {
        fun task(current: Int, target: Int, state: Int) =
            TaskResponse.Task().apply { currentStep = current; targetStep = target; this.state = state }
        // Reached only at the exact target; claimed is reached with state 1; pending is reached and not claimed.
        assertEquals(listOf(true, false), listOf(task(5, 5, 0), task(6, 5, 0)).map { it.isReached })
        assertEquals(listOf(true, false), listOf(task(5, 5, 1), task(3, 5, 1)).map { it.isClaimed })
        assertEquals(listOf(true, false, false), listOf(task(5, 5, 2), task(5, 5, 1), task(3, 5, 2)).map { it.isPendingClaim })
        // Actionable: state not 0, and state 2 or not yet claimed.
        assertEquals(listOf(false, true, false, true),
            listOf(task(3, 5, 0), task(5, 5, 2), task(5, 5, 1), task(3, 5, 1)).map { it.isActionable })

        val response = TaskResponse()
        assertNull(response.thirdTask)
        response.tasks = arrayListOf(task(1, 1, 1), task(1, 2, 1))
        assertNull(response.thirdTask)
        val third = task(0, 3, 1)
        response.tasks.add(third)
        // thirdTask is the third element of tasks itself, not a copy; with fewer than three tasks,
        // or none, it is null.
        assertSame(third, response.thirdTask)
    }

    @Test
    fun typeCapture() {
        val list = object : TypeToken<ArrayList<String>>() {}
        assertEquals(ArrayList::class.java, list.c())
        assertEquals("java.util.ArrayList<java.lang.String>", list.toString())
        val same = TypeToken.b(list.e())
        assertEquals(list, same)
        assertEquals(String::class.java, StringToken().c())
        assertEquals(StringToken(), TypeToken.a(String::class.java))
        assertNotEquals(list, TypeToken.a(ArrayList::class.java))
        assertEquals("Missing type parameter.", assertThrows(RuntimeException::class.java) { RawToken() }.message)
    }

    @Test
    fun themeOverlayWrapsOnce() {
        val base = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val bar = MR.style.Widget_MaterialComponents_BottomAppBar_Colored
        assertSame(base, ThemeOverlay.c(base, null, 0, 0))
        val themed = ThemeOverlay.c(base, null, 0, bar)
        assertEquals(MR.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary,
            (themed as androidx.appcompat.view.ContextThemeWrapper).themeResId)
        assertSame(themed, ThemeOverlay.c(themed, null, 0, bar))

        // The view's own theme (android:theme, else app:theme) goes on top of the overlay.
        val dark = ContextCompat.getColor(base, MR.color.design_dark_default_color_background)
        for (attr in listOf(android.R.attr.theme, MR.attr.theme)) {
            val attrs = Robolectric.buildAttributeSet().addAttribute(attr, "@style/ThemeOverlay.MaterialComponents.Dark").build()
            val value = TypedValue()
            ThemeOverlay.c(base, attrs, 0, bar).theme.resolveAttribute(android.R.attr.colorBackground, value, true)
            assertEquals(dark, value.data)
        }
    }
}
