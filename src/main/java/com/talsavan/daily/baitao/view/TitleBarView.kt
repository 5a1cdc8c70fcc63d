/*
 * A title bar with a left icon, middle text, right text and bottom line, configured from XML
 * attributes when constructed. Click listeners for the back icon and the right text are attached
 * afterwards by the caller, and the middle text can be changed with either a string or a resource
 * id.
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
import com.talsavan.daily.baitao.binding.ViewTitleBarBinding

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewTitleBarBinding = ViewTitleBarBinding.inflate(LayoutInflater.from(context), this)
    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Unset icon and colour fall back to ic_back and black.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.TitleBarView, defStyleAttr, 0)
        binding.leftIcon.setImageResource(ta.getResourceId(R.styleable.TitleBarView_leftIcon, R.drawable.ic_back))
        // A missing midText or rightText yields null, which shows as empty text.
        binding.midText.setText(ta.getString(R.styleable.TitleBarView_midText))
        binding.rightText.setText(ta.getString(R.styleable.TitleBarView_rightText))
        binding.rightText.setTextColor(ta.getColor(R.styleable.TitleBarView_rightTextColor, ContextCompat.getColor(context, R.color.black)))
        // The integer goes straight to setVisibility, so the attribute must hold View.VISIBLE (0),
        // INVISIBLE (4) or GONE (8). If it is unset, the line stays visible.
        val lineVisibility = ta.getInteger(R.styleable.TitleBarView_bottomLine, View.VISIBLE)
        binding.lineView.setVisibility(lineVisibility)
        // Recycle only after the last attribute read.
        ta.recycle()
    }

    fun setMidText(text: String) {
        binding.midText.text = text
    }

    /**
     * resId must be a string resource; it is resolved by TextView.setText(int).
     */
    fun setMidText(resId: Int) {
        binding.midText.setText(resId)
    }

    /**
     * No default listener exists, so the right text does nothing when tapped until this is called.
     */
    fun setRightTextClick(listener: View.OnClickListener) {
        binding.rightText.setOnClickListener(listener)
    }

    /**
     * The back icon has no default action; tapping it does nothing until a listener is set here.
     */
    fun setBackClick(listener: View.OnClickListener) {
        binding.leftIcon.setOnClickListener(listener)
    }
}
