/*
 * Builds a single centred title row in code rather than from XML. The row shows the
 * relation_recommend string between a left and a right icon, and since binding does nothing it
 * stays the same for its lifetime.
 */
package com.talsavan.daily.baitao.home.h

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.util.WindowUtils

class RecommendTitleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = TextView(parent.context)
        itemView.setText(R.string.relation_recommend)
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        itemView.setTextColor(ContextCompat.getColor(parent.context, R.color.black))

        itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_recommend_left, 0, R.drawable.ic_title_recommend_right, 0)
        // This padding and the side padding below are raw pixels, not dp.
        itemView.setCompoundDrawablePadding(9)
        itemView.gravity = Gravity.CENTER

        // A third of the screen width goes to each side; for example, a 1080 px wide screen leaves
        // 360 px in the middle for the text and both icons.
        val itemMargin = parent.context.resources.displayMetrics.widthPixels / 3
        itemView.setPadding(itemMargin, 0, itemMargin, 0)

        // The height is 56dp converted to pixels, and the width fills the list.
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, WindowUtils.dpToPx(56f))

        return RecommendTitleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 1
    }

    class RecommendTitleViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
