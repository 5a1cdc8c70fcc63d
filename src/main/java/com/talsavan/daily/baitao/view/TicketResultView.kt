package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A ticket number, one digit per cell, against the drawn result: a digit equal to the result's
 * digit at the same place is marked.
 */
class TicketResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // An empty or null result (not drawn yet) marks nothing.
    fun setTicket(result: String?, ticket: String?) {
        removeAllViews()
        ticket?.forEachIndexed { i, digit -> addView(digitCell(context, digit, result?.getOrNull(i) == digit)) }
    }

    fun showTicket() {
        visibility = VISIBLE
    }

    fun hideTicket() {
        visibility = GONE
    }
}
