/*
 * A settings-style row that inflates ViewMeTabBinding into itself and configures its left and
 * right icons and texts once from XML attributes during construction. After that, only the right
 * icon's visibility and the right text can be changed through the public setters.
 */
package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cy.htt.app.R
import com.talsavan.daily.baitao.StyleableIds
import com.talsavan.daily.baitao.binding.ViewMeTabBinding

/**
 * 我的页条目：左侧图标和文字，右侧图标和文字。
 */
class MeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout.
     */
    private val binding: ViewMeTabBinding = ViewMeTabBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.MeItemView, defStyleAttr, 0)
        val leftIcon = ta.getResourceId(R.styleable.MeItemView_leftIcon, 0)
        // A missing leftIcon reads as 0. The icon is then GONE, and its space collapses.
        if (leftIcon != 0) binding.leftIcon.setImageResource(leftIcon) else binding.leftIcon.setVisibility(View.GONE)
        // With no rightIcon attribute, ic_expand_me is shown.
        binding.rightIcon.setImageResource(ta.getResourceId(R.styleable.MeItemView_rightIcon, R.drawable.ic_expand_me))
        // A missing text attribute yields null, which shows as empty text.
        binding.leftText.setText(ta.getString(R.styleable.MeItemView_leftText))
        binding.rightText.setText(ta.getString(R.styleable.MeItemView_rightText))
        // The colour changes only when rightTextGray is true; otherwise the layout's colour stays.
        if (ta.getBoolean(R.styleable.MeItemView_rightTextGray, false)) {
            binding.rightText.setTextColor(ContextCompat.getColor(context, R.color.black_20))
        }
        // All reads must happen before recycle, because the TypedArray cannot be used after it.
        ta.recycle()
    }

    fun setRightIconVisible(visible: Boolean) {
        // INVISIBLE keeps the icon's space, so the right text does not shift when the icon is
        // hidden.
        binding.rightIcon.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    fun setRightText(text: String) {
        binding.rightText.text = text
    }
}
