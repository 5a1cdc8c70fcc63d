/*
 * An EditText that always shows a leading icon and shows a trailing clear icon only while it holds
 * text. A TextWatcher calls updateDrawables after every edit, and onTouchEvent clears the text
 * when a finger is lifted inside a strip at the right edge as wide as the clear icon.
 */
package com.talsavan.daily.baitao.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.cy.htt.app.R

class EditTextWithClear(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var startIcon: Drawable? = null
    private var clearIcon: Drawable? = null

    private fun updateDrawables() {
        // With empty text only the start icon is set, which removes the clear icon.
        if (length() == 0) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, null, null)
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, clearIcon, null)
        }
    }

    init {
        startIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_number)
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateDrawables()
            }
        })

        // The watcher only sees later edits. Text set from XML during the superclass constructor
        // needs this first call to get the right icons.
        updateDrawables()
    }

    // 当触摸到清除按钮则清空并消费事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP is checked. The matching DOWN and MOVE events still go to super, and the
        // tap counts only when the finger is released.
        if ((clearIcon != null) and (event.action == MotionEvent.ACTION_UP)) {
            val x = event.rawX
            val y = event.rawY
            val rect = Rect()
            getGlobalVisibleRect(rect)
            // The hit area keeps the full height but narrows to the icon's width at the right
            // edge. For example, a visible rect ending at 1000 with a 48-pixel icon gives the
            // strip 952 to 1000.
            rect.left = rect.right - (clearIcon?.intrinsicWidth ?: 0)

            if (rect.contains(x.toInt(), y.toInt())) {
                // setText("") fires afterTextChanged, which hides the clear icon. Returning true
                // stops super from handling the release. The strip is checked even when the text
                // is already empty, in which case the tap is still consumed.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
