package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.math.max

/**
 * Places its children left to right and wraps to a new line when the next child would pass the
 * right padding. Spacings are in pixels.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var lineSpacing = 0
    private var itemSpacing = 0

    fun setLineSpacing(spacing: Int) {
        lineSpacing = spacing
        requestLayout()
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(placeChildren(width, false), heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        placeChildren(r - l, true)
    }

    /**
     * Walks the lines for the given width, laying children out only when layout is true, and
     * returns the height they take.
     */
    private fun placeChildren(width: Int, layout: Boolean): Int {
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (child in children) {
            if (child.visibility == GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > width - paddingRight) {
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            if (layout) child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + itemSpacing
            lineHeight = max(lineHeight, child.measuredHeight)
        }
        return y + lineHeight + paddingBottom
    }
}
