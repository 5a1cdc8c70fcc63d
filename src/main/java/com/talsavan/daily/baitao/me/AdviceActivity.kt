/*
 * Collects feedback text and a phone number and sends them through
 * EarningsViewModel.submitFeedback. The activity only reacts to the feedbackResult LiveData: each
 * value it delivers shows one of two toasts, and the observer is tied to this activity's
 * lifecycle. The commit button checks for blank content before anything is sent.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.ActivityAdviceBinding
import com.talsavan.daily.baitao.me.earnings.EarningsViewModel

/**
 * Feedback: content and an optional phone number go to the server, and its answer is shown as a
 * toast.
 */
class AdviceActivity : BaseActivity() {

    private lateinit var binding: ActivityAdviceBinding
    private lateinit var viewModel: EarningsViewModel

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, AdviceActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[EarningsViewModel::class.java]
        viewModel.feedbackResult.observe(this) { success ->
            if (success == true) {
                showToast("提交成功")
            } else {
                showToast("提交失败")
            }
        }

        binding.titleBar.setBackClick { finish() }
        binding.commitButton.setOnClickListener { onCommitClick() }
    }

    private fun onCommitClick() {
        val content = binding.inputContent.text.toString()
        // Blank content is refused here and never sent.
        if (TextUtils.isEmpty(content.trim())) {
            showToast("请输入反馈内容")
            return
        }
        // The phone number is sent as typed, empty or not; only the content is checked.
        viewModel.submitFeedback(content, binding.inputNumber.text.toString())
    }

}
