/*
 * Lists the periods the user took part in, loaded page by page from fetchParticipationRecords into
 * ParticipationRecordAdapter. Pull-to-refresh and the first load both ask for page 1, and
 * load-more asks for nextPage, the value the server sent with the last page read. The work is done
 * in the callback's onResponse, which sees the whole ApiResponse and not only its result, because
 * the adapter also needs the server time. After each answer, good or bad, the empty-state group is
 * shown whenever the adapter has no rows.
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
import com.talsavan.daily.baitao.http.ApiResponse
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.me.adapter.ParticipationRecordAdapter
import com.talsavan.daily.baitao.model.PeriodPage
import com.talsavan.daily.baitao.util.DateUtils

/**
 * The periods the user took part in, page by page. A row opens that period's lottery result.
 */
class ParticipationRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityWinningRecordBinding
    private val adapter = ParticipationRecordAdapter()
    /**
     * Page to ask for on load-more; it starts at 1 and is overwritten by each answer, including a
     * refresh.
     */
    private var nextPage = 1

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, ParticipationRecordActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWinningRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setMidText(R.string.participation_record_title)
        binding.titleBar.setBackClick { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Refresh always restarts at page 1, whatever nextPage holds.
        binding.refreshLayout.setOnRefreshListener { loadRecords(1) }
        binding.refreshLayout.setOnLoadMoreListener { loadRecords(nextPage) }
        loadRecords(1)
    }

    /**
     * Page 1 replaces the rows, a later page appends. A nextPage that does not move past the page
     * just read means there are no more pages.
     */
    private fun loadRecords(pageIndex: Int) {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchParticipationRecords(pageIndex), object : ResultCallback<PeriodPage> {
            override fun onSuccess(result: PeriodPage?) {
            }

            // The server time gives today's period, which tells "drawn today" from "drawn tomorrow".
            override fun onResponse(response: ApiResponse<PeriodPage>) {
                val page = response.result
                adapter.setCurrentPeriod(DateUtils.formatDate(response.serverTime))
                if (pageIndex == 1) {
                    adapter.setItems(page.periods)
                } else {
                    adapter.addItems(page.periods)
                }
                nextPage = page.nextPage
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Example: reading page 2 with nextPage 3 leaves load-more on, while a nextPage of
                // 2 or lower turns it off.
                binding.refreshLayout.setNoMoreData(page.nextPage <= pageIndex)
                showEmptyState()
            }

            override fun onFailure(t: Throwable?, isCanceled: Boolean) {
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                // A failed page leaves the rows already shown untouched, and the empty state
                // depends only on them.
                showEmptyState()
            }
        })
    }

    private fun showEmptyState() {
        binding.participationGroup.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

}
