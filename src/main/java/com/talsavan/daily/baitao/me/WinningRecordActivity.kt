/*
 * Lists the periods the user won in, loaded page by page from fetchWinningRecords into
 * RewardRecordAdapter. Refresh and the first load ask for page 1, and load-more asks for nextPage.
 * Only the callback's result is used, not the whole response. Page 1 clears the rows before adding
 * the new ones, while later pages append. After each answer the empty-state group is shown
 * whenever the adapter has no rows.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.ActivityWinningRecordBinding
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.me.adapter.RewardRecordAdapter
import com.talsavan.daily.baitao.model.PeriodListPage

/**
 * The periods the user won in, page by page, each with its products and ticket numbers. The
 * adapter's claim button opens the reward dialog chain.
 */
class WinningRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityWinningRecordBinding
    private val adapter = RewardRecordAdapter()
    /**
     * Page to ask for on load-more. It is set from each answer and stays at the page just read
     * when the result is null.
     */
    private var nextPage = 1

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, WinningRecordActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWinningRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setMidText(R.string.winning_record_title)
        binding.titleBar.setBackClick { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadRecords(1) }
        binding.refreshLayout.setOnLoadMoreListener { loadRecords(nextPage) }
        loadRecords(1)
    }

    /**
     * Page 1 replaces the rows, a later page appends. A nextPage that does not move past the page
     * just read means there are no more pages.
     */
    private fun loadRecords(pageIndex: Int) {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchWinningRecords(pageIndex), object : ResultCallback<PeriodListPage> {
            override fun onSuccess(result: PeriodListPage?) {
                if (pageIndex == 1) {
                    // Clearing happens only inside a successful answer, so a failed refresh keeps
                    // the old rows.
                    adapter.clearItems()
                }
                adapter.addItems(result?.periods)
                nextPage = result?.nextPage ?: pageIndex
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Example: a null result sets nextPage to pageIndex, which turns load-more off.
                binding.refreshLayout.setNoMoreData(nextPage <= pageIndex)
                showEmptyState()
            }

            override fun onFailure(t: Throwable?, isCanceled: Boolean) {
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                showEmptyState()
            }
        })
    }

    private fun showEmptyState() {
        binding.participationGroup.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

}
