/*
 * Drop-down of category chips laid out in a scrolling FlowLayout, full width and 200dp tall.
 * setItems adds one chip per Category in list order, so a chip's child index equals its position
 * in items, and both selection and callback use that index. setSelectedIndex marks a chip from
 * outside, while a tap marks the chip, reports its index and closes the popup.
 */
package com.talsavan.daily.baitao.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.cy.htt.app.R
import com.talsavan.daily.baitao.model.Category
import com.talsavan.daily.baitao.util.WindowUtils
import com.talsavan.daily.baitao.view.FlowLayout

class CategoryPopupWindow(
    private val context: Context,
    private val callback: (index: Int) -> Unit
) : PopupWindow(), View.OnClickListener {

    private val items = mutableListOf<Category>()
    private val flowLayout = FlowLayout(context)
    /**
     * Index of the last selected chip. It starts at 0, but no chip is marked until
     * setSelectedIndex or a tap.
     */
    private var selectedIndex = 0

    init {
        val scrollView = ScrollView(context)
        flowLayout.setPadding(30, 30, 30, 30)
        flowLayout.setLineSpacing(30)
        flowLayout.setItemSpacing(30)
        flowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_page_bg))
        scrollView.addView(flowLayout)
        contentView = scrollView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = WindowUtils.dpToPx(200f)
        // Focusable lets the popup receive key events such as back while it is shown.
        isFocusable = true

    }

    private fun createItemView(text: String): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_home_channel,
            null
        ) as TextView
        view.setOnClickListener(this)
        view.text = text
        return view
    }

    /**
     * Removes the old chips first, so calling this twice does not duplicate them. selectedIndex is
     * not reset and may point past a shorter list.
     */
    fun setItems(items: List<Category>) {
        this.items.clear()
        this.items.addAll(items)
        flowLayout.removeAllViews()
        this.items.forEach { flowLayout.addView(createItemView(it.name)) }
    }

    /**
     * The chip at the old selectedIndex is deselected if it still exists; a list shortened since
     * has none there.
     */
    fun setSelectedIndex(index: Int) {
        // An index with no matching chip, negative or too large, leaves every chip unselected but
        // is still stored. Any exception is swallowed, and selectedIndex changes only if nothing
        // threw.
        try {
            flowLayout.getChildAt(selectedIndex)?.isSelected = false
            flowLayout.children.forEachIndexed { i, it ->
                it.isSelected = i == index
            }
            selectedIndex = index
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        // Finds the tapped chip by comparing views. For example, tapping the third chip selects
        // index 2, clears the others and calls callback(2).
        flowLayout.children.forEachIndexed { i, it ->
            if (v == it) {
                it.isSelected = true
                selectedIndex = i
                callback(i)
            } else {
                it.isSelected = false
            }
        }
        // Dismisses on every click, even when v matched no chip.
        dismiss()
    }

}
