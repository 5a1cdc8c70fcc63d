/*
 * Full-screen dialog with a transparent window showing DialogQuitLoginBinding's layout. Back
 * cancels it, outside touches do not, and each of its two buttons only dismisses it.
 */
package com.talsavan.daily.baitao.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.talsavan.daily.baitao.base.BaseDialog
import com.talsavan.daily.baitao.binding.DialogQuitLoginBinding

class TransparentDialog(
    context: Context
) : BaseDialog(context) {

    /**
     * Initialized before the init block, because property initializers run first in declaration
     * order.
     */
    private val binding = DialogQuitLoginBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // MATCH_PARENT with a transparent background lets the layout cover the screen while its
        // empty areas show what is beneath.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The two handlers are separate but each only dismisses, so the dialog does not tell its
        // caller which button was pressed.
        binding.loginButton.setOnClickListener(::dismissOnOkClick)
        binding.closeButton.setOnClickListener(::dismissOnCloseClick)
    }

    private fun dismissOnOkClick(v: View?) {
        dismiss()
    }

    private fun dismissOnCloseClick(v: View?) {
        dismiss()
    }

}
