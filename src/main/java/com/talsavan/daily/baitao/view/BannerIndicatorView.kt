package com.talsavan.daily.baitao.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cy.htt.app.R
import com.talsavan.daily.baitao.util.WindowUtils

/**
 * One dot per banner page, centred in the view; the current page's dot is in the primary colour.
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dot = WindowUtils.dpToPx(6f).toFloat()
    private var count = 0
    private var current = 0

    fun setSize(size: Int) {
        count = size
        invalidate()
    }

    fun setPosition(position: Int) {
        current = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Dots are one diameter apart, so count dots take (2 * count - 1) diameters.
        var x = (width - (2 * count - 1) * dot) / 2 + dot / 2
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context, if (i == current) R.color.colorPrimary else R.color.black_20)
            canvas.drawCircle(x, height / 2f, dot / 2, paint)
            x += 2 * dot
        }
    }
}
