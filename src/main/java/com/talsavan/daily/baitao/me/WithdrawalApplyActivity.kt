package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.WithdrawalApplyBinding

/**
 * Withdrawal application: the balance opens the payment records, "detail" the withdrawal records
 * and "withdraw now" the withdrawal detail with the invite progress.
 */
class WithdrawalApplyActivity : BaseActivity() {

    private lateinit var binding: WithdrawalApplyBinding

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, WithdrawalApplyActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WithdrawalApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setBackClick { finish() }
        binding.detail.setOnClickListener { WithdrawalRecordActivity.start(this, false) }
        binding.cashAmount.setOnClickListener { WithdrawalRecordActivity.start(this, true) }
        binding.withdrawalNow.setOnClickListener { WithdrawalDetailActivity.start(this) }

        // The three amounts sit in different containers, so one choice is kept by hand.
        val amounts = listOf(binding.onlyNew, binding.amount50, binding.amountFree)
        amounts.forEach { button ->
            button.setOnClickListener { amounts.forEach { it.isChecked = it == button } }
        }
    }

}
