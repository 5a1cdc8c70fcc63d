/*
 * Clips the image to a rounded rectangle through the view's outline, with a 6dp corner radius.
 */
package com.talsavan.daily.baitao.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.talsavan.daily.baitao.util.WindowUtils

/**
 * An ImageView whose content is clipped to a rectangle with 6dp rounded corners.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        val radius = WindowUtils.dpToPx(6f).toFloat()
        // The outline takes the view's width and height when it is asked for; clipToOutline then
        // applies it to the drawn content.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
