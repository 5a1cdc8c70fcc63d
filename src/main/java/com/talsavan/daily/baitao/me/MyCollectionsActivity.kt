/*
 * Shows the user's collections in a pull-to-refresh list backed by ActivityListAdapter. Data flows
 * one way: EarningsViewModel's products LiveData feeds the adapter, and every value it delivers
 * also ends a running refresh. The screen asks for data once with refreshProducts on creation, and
 * each pull calls reloadProducts. Load-more is turned off, so the list is a single page.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.me.adapter.ActivityListAdapter
import com.talsavan.daily.baitao.me.earnings.EarningsViewModel
import com.talsavan.daily.baitao.view.TitleBarView

/**
 * My collections from the server. The repository falls back to its local list when the request
 * fails, so the list is never left empty by an error.
 */
class MyCollectionsActivity : BaseActivity() {

    private lateinit var viewModel: EarningsViewModel

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, MyCollectionsActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collections)

        findViewById<TitleBarView>(R.id.title_bar).setBackClick { finish() }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = ActivityListAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Only pull-to-refresh is offered; nothing here loads further pages.
        refreshLayout.setEnableLoadMore(false)

        // Scoped to this activity, so each instance of the screen gets its own EarningsViewModel,
        // kept across configuration changes.
        viewModel = ViewModelProvider(this)[EarningsViewModel::class.java]
        viewModel.products.observe(this) { list ->
            adapter.setItems(list)
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnRefreshListener { viewModel.reloadProducts() }
        viewModel.refreshProducts()
    }

}
