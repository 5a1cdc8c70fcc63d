/*
 * Shows one tab of show orders, either the hot list or the latest list, chosen by the "type"
 * argument that newInstance() stores. onViewCreated builds an OrderAdapter and observes the
 * ShowViewModel LiveData for that type. It keeps the latest list in orders so that a photo tap can
 * find the order at the tapped row. onLazyLoad starts the matching fetch, and a tapped photo opens
 * PhotoActivity on that order's photo URLs.
 */
package com.talsavan.daily.baitao.show

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseFragment
import com.talsavan.daily.baitao.model.ShowOrderInfo
import com.talsavan.daily.baitao.show.adapter.OrderAdapter
import com.talsavan.daily.baitao.show.viewmodel.ShowViewModel
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager

/**
 * One show-order tab: "sort_by_hot" shows the hot list, "sort_by_time" the latest one.
 */
class ShowListFragment : BaseFragment() {
    /**
     * It is created directly, not through ViewModelProvider, so each fragment instance has its own
     * ShowViewModel and a recreated fragment starts without data.
     */
    private val viewModel = ShowViewModel()
    private var orders: List<ShowOrderInfo> = emptyList()

    /**
     * The value is read on first use; a missing argument gives an empty string, which selects the
     * latest list.
     */
    private val type by lazy {
        requireArguments().getString("type").orEmpty()
    }

    companion object {
        fun newInstance(type: String): ShowListFragment {
            val fragment = ShowListFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_show_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OrderAdapter(requireContext(), type)
        // A photo tap opens the viewer on that order's photos, at the tapped one.
        adapter.setOnClickItemListener { position, index ->
            openPhoto(orders[position].photos, index)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Any type other than "sort_by_hot", including an empty one, observes the latest list.
        val list = if (type == "sort_by_hot") viewModel.recommendList else viewModel.latestList
        list.observe(viewLifecycleOwner) {
            orders = it
            adapter.setOrders(it)
        }
    }

    override fun onLazyLoad() {
        if (type == "sort_by_hot") {
            viewModel.fetchRecommend()
        } else {
            viewModel.fetchLatest()
        }
    }

    /**
     * The URLs and the tapped index travel as the "urls" and "position" extras.
     */
    private fun openPhoto(urls: Array<String>, position: Int) {
        val intent = Intent(requireContext(), PhotoActivity::class.java)
        intent.putExtra("urls", urls)
        intent.putExtra("position", position)
        startActivity(intent)
    }
}
