/*
 * Draws a grey rounded track, then a rounded fill in the primary colour whose width is progress /
 * 2000 of the view width.
 */
package com.talsavan.daily.baitao.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cy.htt.app.R

/**
 * A rounded track filled from the left in proportion to progress, where 2000 is full.
 */
class LinearProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Each change redraws the bar.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        paint.color = ContextCompat.getColor(context, R.color.black_20)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        // For a view 300px wide and a progress of 500, the fill ends at 300 * 500 / 2000 = 75px.
        canvas.drawRoundRect(0f, 0f, width * progress / 2000f, height.toFloat(), radius, radius, paint)
    }
}
