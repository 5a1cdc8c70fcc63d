/*
 * Shows one product's screen: a header, a recommend title and products from the same category,
 * stacked in one RecyclerView by a ConcatAdapter. The header first shows the Sku passed in the
 * intent, then is replaced by the result of fetchProductDetail for that sku's id. The list is
 * filled once with the first page of the category from SkuRepository, with no refresh or paging
 * here. Both requests start in onCreate and run independently, so either may finish first.
 */
package com.talsavan.daily.baitao.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.TrackedActivity
import com.talsavan.daily.baitao.home.h.RecommendTitleAdapter
import com.talsavan.daily.baitao.home.h.SkuAdapter
import com.talsavan.daily.baitao.home.h.SkuHeaderAdapter
import com.talsavan.daily.baitao.home.model.SkuRepository
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.model.PagedList
import com.talsavan.daily.baitao.model.Sku
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager
import com.talsavan.daily.baitao.view.TitleBarView

/**
 * The sku's header, refreshed from the detail call, then the first page of its category.
 */
class SkuDetailActivity : TrackedActivity() {

    companion object {
        /**
         * The Sku travels as a Parcelable extra and categoryId as a string, and onCreate reads
         * them back under the same keys.
         */
        fun start(context: Context, sku: Sku, categoryId: String) {
            val intent = Intent(context, SkuDetailActivity::class.java)
            intent.putExtra("sku", sku)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sku_detail)
        findViewById<TitleBarView>(R.id.title_bar).setBackClick { finish() }

        // RewardDetailAdapter starts this screen without extras, which gives an empty sku and
        // category.
        val sku = intent.getParcelableExtra<Sku>("sku") ?: Sku()
        val categoryId = intent.getStringExtra("categoryId").orEmpty()
        val headerAdapter = SkuHeaderAdapter(this, sku)
        val skuAdapter = SkuAdapter(this, categoryId)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = SafeLinearLayoutManager(this)
        recyclerView.adapter = ConcatAdapter(headerAdapter, RecommendTitleAdapter(), skuAdapter)

        RetrofitClient.enqueue(RetrofitClient.getApi().fetchProductDetail(sku.getId()), object : ResultCallback<Sku> {
            override fun onSuccess(result: Sku?) {
                // A null result keeps the header on the sku taken from the intent.
                if (result != null) {
                    headerAdapter.setSku(result)
                }
            }

            override fun onFailure(t: Throwable, isCanceled: Boolean) {
            }
        })

        SkuRepository.fetchSkus(categoryId, SkuRepository.FIRST_PAGE, object : ResultCallback<PagedList<Sku>> {
            override fun onSuccess(result: PagedList<Sku>?) {
                // A missing result or item list shows an empty list instead of failing.
                skuAdapter.submitList(result?.items.orEmpty())
            }

            override fun onFailure(t: Throwable, isCanceled: Boolean) {
            }
        })
    }
}
