package com.talsavan.daily.baitao.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talsavan.daily.baitao.base.BaseFragment
import com.talsavan.daily.baitao.flowbus.observeFlowEvent
import com.talsavan.daily.baitao.flowbus.postFlowEvent
import com.talsavan.daily.baitao.home.h.SkuAdapter
import com.talsavan.daily.baitao.home.model.SkuRepository
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.model.PagedList
import com.talsavan.daily.baitao.model.Sku
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager

/**
 * One home tab: the products of a category, refreshed from the first page and extended page by
 * page with the server's nextPageIndex.
 */
class SkuListFragment : BaseFragment() {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SkuAdapter
    private val skus = ArrayList<Sku>()
    private var nextPageIndex = SkuRepository.FIRST_PAGE
    private var scrolledOneLine = false

    private val categoryId by lazy {
        requireArguments().getString("categoryId").orEmpty()
    }

    companion object {
        fun newInstance(categoryId: String): SkuListFragment {
            val fragment = SkuListFragment()
            fragment.arguments = Bundle().apply {
                putString("categoryId", categoryId)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sku_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        adapter = SkuAdapter(requireContext(), categoryId)
        recyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener { loadSkus(true) }
        refreshLayout.setOnLoadMoreListener { loadSkus(false) }

        // HomeFragment shows its to-top button while the first row is out of sight. The event is
        // posted only when that changes.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val scrolled = layoutManager.findFirstVisibleItemPosition() > 0
                if (scrolled != scrolledOneLine) {
                    scrolledOneLine = scrolled
                    postFlowEvent("event_scroll_one_line", scrolled)
                }
            }
        })

        viewLifecycleOwner.observeFlowEvent("event_to_top") {
            recyclerView.scrollToPosition(0)
        }
    }

    // Only the current tab is resumed: it tells HomeFragment its own state when it becomes current.
    override fun onResume() {
        super.onResume()
        postFlowEvent("event_scroll_one_line", scrolledOneLine)
    }

    override fun onLazyLoad() {
        loadSkus(true)
    }

    /**
     * A refresh asks for the first page and replaces the rows; a load-more asks for nextPageIndex
     * and appends. A nextPageIndex that does not move past the page just read means no more pages.
     */
    private fun loadSkus(refresh: Boolean) {
        val pageIndex = if (refresh) SkuRepository.FIRST_PAGE else nextPageIndex
        SkuRepository.fetchSkus(categoryId, pageIndex, object : ResultCallback<PagedList<Sku>> {
            override fun onSuccess(result: PagedList<Sku>?) {
                if (refresh) {
                    skus.clear()
                }
                skus.addAll(result?.items.orEmpty())
                nextPageIndex = result?.nextPageIndex ?: pageIndex
                adapter.submitList(skus)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                refreshLayout.setNoMoreData(nextPageIndex <= pageIndex)
            }

            override fun onFailure(t: Throwable, isCanceled: Boolean) {
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            }
        })
    }
}
