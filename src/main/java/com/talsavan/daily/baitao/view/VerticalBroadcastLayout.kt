package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that scrolls its adapter's rows up by itself: once startScroll() is called, it
 * moves one step of the scroll distance (one row) every 2 s.
 */
class VerticalBroadcastLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var distance = 0

    private val step = object : Runnable {
        override fun run() {
            smoothScrollBy(0, distance)
            postDelayed(this, 2000)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setScrollDistancePerFrame(distance: Int) {
        this.distance = distance
    }

    // Calling it again restarts the steps rather than adding a second series.
    fun startScroll() {
        removeCallbacks(step)
        postDelayed(step, 2000)
    }
}
