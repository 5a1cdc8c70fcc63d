package com.talsavan.daily.baitao.home.model

import androidx.lifecycle.MutableLiveData
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.model.Category
import com.talsavan.daily.baitao.model.PagedList
import com.talsavan.daily.baitao.model.Sku

/**
 * Home categories and product pages from the server. App calls init once at start-up.
 */
object SkuRepository {
    const val FIRST_PAGE = 1
    private const val PAGE_SIZE = 20

    /**
     * HOT and NEW always come first, then the server's categories. A failed request leaves just
     * the two.
     */
    val categories = MutableLiveData<List<Category>>()

    fun init() {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchCategories(), object : ResultCallback<List<Category>> {
            override fun onSuccess(result: List<Category>?) {
                categories.postValue(listOf(Category.HOT, Category.NEW) + result.orEmpty())
            }

            override fun onFailure(t: Throwable, isCanceled: Boolean) {
                categories.postValue(listOf(Category.HOT, Category.NEW))
            }
        })
    }

    /**
     * HOT and NEW have lists of their own; every other id is a server category.
     */
    fun fetchSkus(categoryId: String, pageIndex: Int, callback: ResultCallback<PagedList<Sku>>) {
        val api = RetrofitClient.getApi()
        val call = when (categoryId) {
            Category.HOT.id -> api.fetchHotProducts(pageIndex, PAGE_SIZE)
            Category.NEW.id -> api.fetchNewProducts(pageIndex, PAGE_SIZE)
            else -> api.fetchProductList(categoryId, pageIndex, PAGE_SIZE)
        }
        RetrofitClient.enqueue(call, callback)
    }
}
