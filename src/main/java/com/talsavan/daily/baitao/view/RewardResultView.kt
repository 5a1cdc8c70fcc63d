package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cy.htt.app.R
import com.talsavan.daily.baitao.util.WindowUtils

/**
 * The drawn number in a row, one digit per cell. An empty number shows no cells.
 */
class RewardResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setNumbers(numbers: String?) {
        removeAllViews()
        numbers?.forEach { addView(digitCell(context, it, true)) }
    }
}

/**
 * A 20dp square cell holding one digit: white on the primary colour when marked, black on the
 * page background otherwise. Also used by TicketResultView.
 */
internal fun digitCell(context: Context, digit: Char, marked: Boolean): TextView {
    val cell = TextView(context)
    cell.text = digit.toString()
    cell.gravity = Gravity.CENTER
    cell.setTextColor(ContextCompat.getColor(context, if (marked) R.color.white else R.color.black))
    cell.setBackgroundColor(ContextCompat.getColor(context, if (marked) R.color.colorPrimary else R.color.white_page_bg))
    val lp = LinearLayout.LayoutParams(WindowUtils.dpToPx(20f), WindowUtils.dpToPx(20f))
    lp.marginEnd = WindowUtils.dpToPx(4f)
    cell.layoutParams = lp
    return cell
}
