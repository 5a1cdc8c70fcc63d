/*
 * Non-cancelable centred dialog showing CodeCreatingDialogBinding's layout, which only its close
 * button dismisses.
 */
package com.talsavan.daily.baitao.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsavan.daily.baitao.base.BaseDialog
import com.talsavan.daily.baitao.binding.CodeCreatingDialogBinding

class CloseDialog(
    private val context: Context
) : BaseDialog(context) {

    init {
        // Kept local because nothing after init needs its views.
        val binding = CodeCreatingDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.close.setOnClickListener(::dismissOnClick)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Back presses and outside touches are both ignored, so removing the close listener would
        // leave no way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun dismissOnClick(v: View?) {
        dismiss()
    }

}
