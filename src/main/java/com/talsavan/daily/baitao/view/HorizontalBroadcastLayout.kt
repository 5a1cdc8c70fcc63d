package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import com.talsavan.daily.baitao.util.WindowUtils

/**
 * A horizontal list that scrolls its adapter's rows to the left by itself, about 1dp every 30 ms,
 * once start() is called.
 */
class HorizontalBroadcastLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val step = object : Runnable {
        override fun run() {
            scrollBy(max(1, WindowUtils.dpToPx(1f)), 0)
            postDelayed(this, 30)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    // Calling it again restarts the scrolling rather than doubling its speed.
    fun start() {
        removeCallbacks(step)
        postDelayed(step, 30)
    }
}
