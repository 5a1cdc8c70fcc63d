/*
 * Lets the user link a phone number with an SMS code. The view model is obtained and observed
 * first, and click handlers use it after that. Requests go from this screen to LoginViewModel and
 * then LoginRepository. Their results come back through LiveData, and each new value shows a
 * toast. The title-bar back action opens a hint dialog, and the skip link logs an event and closes
 * the screen.
 */
package com.talsavan.daily.baitao.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.BindNumberBinding
import com.talsavan.daily.baitao.init.AnalyticsHelper
import com.talsavan.daily.baitao.login.viewmodel.LoginViewModel
import com.talsavan.daily.baitao.popup.TransparentDialog
import com.talsavan.daily.baitao.util.PhoneValidator

class BindNumberActivity : BaseActivity() {

    private lateinit var binding: BindNumberBinding
    /**
     * Set in observeViewModel; the click handlers wired in initViews dereference it, which is why
     * observeViewModel runs first.
     */
    private lateinit var loginViewModel: LoginViewModel

    companion object Launcher {

        /**
         * No extras are attached, so the screen starts with empty inputs each time.
         */
        fun start(context: Context) {
            val intent = Intent(context, BindNumberActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BindNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsHelper.trackEvent("p_bind_phone_show")
        observeViewModel()
        initViews()

    }

    private fun observeViewModel() {
        // Scoped to this activity, so after a configuration change the same view model and its
        // last posted results are observed again.
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        // 监控发送验证码结果
        loginViewModel.sendCodeResult.observe(this) { result ->
            result?.let { code ->
                if (code.isSend) {
                    // Only non-null results arrive here; a null posted by the repository shows no
                    // toast.
                    showToast("验证码发送成功")
                } else {
                    showToast("验证码发送失败 ${code.message}")
                }
            }
        }

        // 监控绑定成功结果
        loginViewModel.bindSuccess.observe(this) { success ->
            if (success == true) {
                // The success == true check treats a null value the same as false.
                showToast("bind success")
            } else {
                showToast("bind fail")
            }
        }
    }

    private fun initViews() {
        // The title-bar back action opens a dialog instead of closing this screen.
        binding.titleBar.setBackClick {
            showBindHintDialog()
        }

        val text = getString(R.string.bind_number_text)
        val spannable = SpannableString(text)
        // Colors characters 5 to 12; the end index 13 is exclusive. The string resource must be at
        // least 13 characters long, or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#996339")),
            5, 13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.countdownText.text = spannable

        binding.getCodeText.setOnClickListener {
            onSendCodeClick(it)
        }

        binding.bindButton.setOnClickListener {
            onBindClick()
        }

        binding.laterBindText.setOnClickListener {
            laterBind()
        }
    }

    private fun onSendCodeClick(view: View) {
        // An invalid number never reaches the view model, so no code request is sent for it.
        if (PhoneValidator.isValid(binding.numberInput.text.toString()))
            loginViewModel.sendCode(binding.numberInput.text.toString())
        else
            Toast.makeText(view.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
    }

    private fun onBindClick() {
        // Both fields are passed exactly as typed; the outcome arrives later through bindSuccess.
        loginViewModel.bindPhone(
            binding.numberInput.text.toString(),
            binding.codeInput.text.toString()
        )
    }

    private fun laterBind() {
        AnalyticsHelper.trackEvent("p_bind_phone_skip")
        // The skip event is logged before closing, and closing returns to the screen that launched
        // this one.
        finish()
    }

    /**
     * 标题栏返回时显示的提示对话框
     */
    private fun showBindHintDialog() {
        // The dialog is shown without a callback, so this activity stays open underneath it.
        TransparentDialog(this).show()
    }

}
