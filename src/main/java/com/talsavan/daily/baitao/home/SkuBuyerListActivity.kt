/*
 * Shows a list screen whose rows come from two adapters chained by a ConcatAdapter, the title
 * adapter first and PlaceholderAdapter after it. Nothing is fetched here, and the title bar's back
 * button just finishes the activity.
 */
package com.talsavan.daily.baitao.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.TrackedActivity
import com.talsavan.daily.baitao.home.h.BuyerTitleAdapter
import com.talsavan.daily.baitao.home.h.PlaceholderAdapter
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager
import com.talsavan.daily.baitao.view.TitleBarView

/**
 * The buyer list: a title row over PlaceholderAdapter's fixed rows.
 */
class SkuBuyerListActivity : TrackedActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SkuBuyerListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sku_buyer_list)
        findViewById<TitleBarView>(R.id.title_bar).setBackClick { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = SafeLinearLayoutManager(this)
        // ConcatAdapter shows its adapters' rows in argument order, so swapping the two would put
        // the title below the placeholder rows.
        recyclerView.adapter = ConcatAdapter(BuyerTitleAdapter(), PlaceholderAdapter(this))
    }
}
