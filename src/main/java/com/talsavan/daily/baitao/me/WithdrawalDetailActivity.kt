/*
 * Shows the invited friends in a list backed by InviteProgressAdapter. EarningsViewModel's friends
 * LiveData feeds the adapter each time it changes. refreshFriends is called once in onCreate to
 * start loading, and there is no pull-to-refresh here.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.WithdrawalDetailBinding
import com.talsavan.daily.baitao.me.adapter.InviteProgressAdapter
import com.talsavan.daily.baitao.me.earnings.EarningsViewModel

/**
 * Withdrawal detail: the adapter's header and title rows, then the invited friends.
 */
class WithdrawalDetailActivity : BaseActivity() {

    private lateinit var binding: WithdrawalDetailBinding
    private lateinit var viewModel: EarningsViewModel

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, WithdrawalDetailActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WithdrawalDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setBackClick { finish() }
        val adapter = InviteProgressAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel = ViewModelProvider(this)[EarningsViewModel::class.java]
        // Tied to this activity's lifecycle, so updates that arrive while it is stopped are held,
        // and only the latest one is delivered when it returns.
        viewModel.friends.observe(this) { list -> adapter.setItems(list) }
        viewModel.refreshFriends()
    }

}
