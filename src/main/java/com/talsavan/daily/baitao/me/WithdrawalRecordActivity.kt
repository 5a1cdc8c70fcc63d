/*
 * Shows either the payment records or the withdrawal records in one refreshable list, chosen by
 * the boolean "income" extra that start() puts on the intent. onCreate binds the layout and then,
 * for one branch only, picks the title, the adapter, the LiveData and the refresh call. It
 * observes that LiveData and asks EarningsViewModel for a first load. Each emitted list replaces
 * the adapter's items and ends the refresh indicator, so a pull and the first load finish the same
 * way.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.WithdrawalRecordBinding
import com.talsavan.daily.baitao.me.adapter.IncomeRecordAdapter
import com.talsavan.daily.baitao.me.adapter.WithdrawStatusAdapter
import com.talsavan.daily.baitao.me.earnings.EarningsViewModel

/**
 * One layout for two lists: the payment records when the "income" extra is true, the withdrawal
 * records otherwise. Both lists come whole, so only pull-to-refresh is offered.
 */
class WithdrawalRecordActivity : BaseActivity() {

    private lateinit var binding: WithdrawalRecordBinding
    private lateinit var viewModel: EarningsViewModel

    /**
     * start() is the only place shown that sets the "income" extra; an intent without it opens the
     * withdrawal records.
     */
    companion object Launcher {

        fun start(context: Context, income: Boolean) {
            val intent = Intent(context, WithdrawalRecordActivity::class.java)
            intent.putExtra("income", income)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WithdrawalRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setBackClick { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Load-more is off because each refresh returns the whole list.
        binding.refreshLayout.setEnableLoadMore(false)
        viewModel = ViewModelProvider(this)[EarningsViewModel::class.java]

        if (intent.getBooleanExtra("income", false)) {
            binding.titleBar.setMidText(R.string.payment_record_title)
            val adapter = IncomeRecordAdapter(this)
            binding.recyclerView.adapter = adapter
            // finishRefresh runs for every emitted list, including the first load's, not only
            // after a pull.
            viewModel.redPackets.observe(this) { list ->
                adapter.setItems(list)
                binding.refreshLayout.finishRefresh()
            }
            binding.refreshLayout.setOnRefreshListener { viewModel.refreshRedPackets() }
            // This is the first load; later loads come only from pull-to-refresh.
            viewModel.refreshRedPackets()
        } else {
            binding.titleBar.setMidText(R.string.withdrawal_record_title)
            val adapter = WithdrawStatusAdapter(this)
            binding.recyclerView.adapter = adapter
            viewModel.withdrawals.observe(this) { list ->
                adapter.setItems(list)
                binding.refreshLayout.finishRefresh()
            }
            binding.refreshLayout.setOnRefreshListener { viewModel.refreshWithdrawals() }
            viewModel.refreshWithdrawals()
        }
    }

}
