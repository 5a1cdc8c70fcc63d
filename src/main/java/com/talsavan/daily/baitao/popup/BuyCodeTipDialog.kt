/*
 * Shows a centred dialog from CodeGotDialogBinding and adds, in code, a small white tip label that
 * floats just above the step1 view. The label's text formats buy_code_got_count_tip with 10. Back
 * presses and outside touches are turned off, so the close button is the only way shown here to
 * dismiss it.
 */
package com.talsavan.daily.baitao.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseDialog
import com.talsavan.daily.baitao.binding.CodeGotDialogBinding

class BuyCodeTipDialog(
    private val context: Context
) : BaseDialog(context) {

    /**
     * Built as a property initializer, so it exists before the init block calls setContentView.
     */
    private val binding = CodeGotDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.close.setOnClickListener(::dismissOnClick)

        val tv = TextView(context)
        tv.setTextColor(Color.WHITE)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        // The format argument is fixed at 10, and callers have no way to change it.
        tv.text = context.resources.getString(R.string.buy_code_got_count_tip, 10)
        tv.setBackgroundResource(R.drawable.bg_code_pop)
        tv.gravity = Gravity.CENTER
        val lp = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Pinning start and end to step1 centres the label over it, and bottomToTop puts it just
        // above. The margin of 9 is in raw pixels, not dp, so the gap varies with screen density.
        lp.startToStart = binding.step1.id
        lp.endToEnd = binding.step1.id
        lp.bottomToTop = binding.step1.id
        lp.bottomMargin = 9
        binding.root.addView(tv, lp)
        window?.let {
            // ColorDrawable() with no colour is transparent, so only the layout's own shapes show.
            // WRAP_CONTENT sizes the window to its content.
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun dismissOnClick(v: View?) {
        dismiss()
    }

}
