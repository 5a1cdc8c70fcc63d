/*
 * A dialog built on UserPrivacyDialogBinding that the back key or an outside touch cannot close;
 * only the close button or the confirm button dismisses it. Callers set the title, content,
 * confirm text and listener before show(), and every show() records an analytics event.
 */
package com.talsavan.daily.baitao.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.talsavan.daily.baitao.base.BaseDialog
import com.talsavan.daily.baitao.binding.UserPrivacyDialogBinding
import com.talsavan.daily.baitao.init.AnalyticsHelper

class ConfirmDialog(context: Context) : BaseDialog(context) {

    private val binding: UserPrivacyDialogBinding = UserPrivacyDialogBinding.inflate(
        layoutInflater
    )

    init {
        setContentView(binding.getRoot())
        // Outside touches and the back key are both turned off. The two buttons wired below are
        // the only ways out that this class sets up.
        setCanceledOnTouchOutside(false)
        setCancelable(false)


        window?.setGravity(Gravity.CENTER)
        // A transparent window background lets the layout's own background and rounded shape show
        // through.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.close.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    fun setContent(content: String) {
        binding.content.text = content
    }

    fun setContentAlpha(alpha: Float) {
        binding.content.alpha = alpha
    }

    fun setConfirmText(confirmText: String) {
        binding.confirmButton.text = confirmText
    }

    fun setConfirmVisible(visible: Boolean) {
        binding.confirmButton.visibility = if (visible) View.VISIBLE else View.GONE
    }



    /**
     * Until this is called the confirm button has no listener from this class, so tapping it does
     * nothing. A second call replaces the first listener.
     */
    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        binding.confirmButton.setOnClickListener { view -> this.onConfirmClick(onConfirmListener, view) }
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }


    private fun onConfirmClick(onConfirmListener: OnConfirmListener, view: View?) {
        // The dialog is dismissed before the listener runs. The listener therefore receives an
        // already-dismissed dialog, which it may show again.
        dismiss()
        onConfirmListener.onConfirm(this)
    }

    interface OnConfirmListener {
        fun onConfirm(dialog: Dialog)
    }

    override fun show() {
        super.show()
        // The event is tracked after super.show(), once for every show() call, including repeated
        // ones.
        AnalyticsHelper.trackEvent("p_privacy_show")
    }
}
