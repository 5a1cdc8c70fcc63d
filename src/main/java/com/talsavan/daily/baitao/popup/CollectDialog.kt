/*
 * Centred dialog that shows an HTML-formatted string resource and closes from either its close
 * button or its got button. Unlike the other dialogs here, it does not turn off back or
 * outside-touch cancelling.
 */
package com.talsavan.daily.baitao.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseDialog
import com.talsavan.daily.baitao.binding.DialogCollectBinding

class CollectDialog(
    context: Context
) : BaseDialog(context) {

    init {
        val binding = DialogCollectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Html.fromHtml turns tags in collect_dialog_content into styled text, so the resource may
        // hold simple markup.
        binding.content.text =
            Html.fromHtml(context.resources.getString(R.string.collect_dialog_content))

        // One listener is shared by both buttons, since each tap only dismisses.
        val onClickListener = View.OnClickListener(::dismissOnClick)
        binding.close.setOnClickListener(onClickListener)
        binding.gotButton.setOnClickListener(onClickListener)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun dismissOnClick(v: View?) {
        dismiss()
    }
}
