/*
 * Stacks three centred text views for one city, its name, its speed and its number, with one
 * setter for each text.
 */
package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cy.htt.app.R

/**
 * One city of a draw, top to bottom: its name, its speed and the digit it gives the number.
 */
class CitySpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val cityText = TextView(context)
    private val speedText = TextView(context)
    private val numberText = TextView(context)

    /**
     * The addView order sets the vertical order, with the city on top and the number at the
     * bottom.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Only the number text gets the primary colour; the other two keep the TextView default.
        numberText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        addView(cityText)
        addView(speedText)
        addView(numberText)
    }

    fun setCity(city: String?) {
        cityText.text = city
    }

    fun setSpeed(speed: String?) {
        speedText.text = speed
    }

    fun setNumber(number: String?) {
        numberText.text = number
    }
}
