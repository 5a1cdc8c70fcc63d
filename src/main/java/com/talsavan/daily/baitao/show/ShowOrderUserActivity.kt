package com.talsavan.daily.baitao.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.TrackedActivity
import com.talsavan.daily.baitao.show.adapter.OrderAdapter
import com.talsavan.daily.baitao.show.viewmodel.ShowViewModel
import com.talsavan.daily.baitao.view.SafeLinearLayoutManager
import com.talsavan.daily.baitao.view.TitleBarView

/**
 * A user's share orders, opened from a show-order row's avatar or name and from Me.
 */
class ShowOrderUserActivity : TrackedActivity() {
    private val viewModel = ShowViewModel()

    companion object {
        /**
         * The callers pass no user, so the list asks for user 0.
         */
        private const val USER_ID = 0L

        fun enter(context: Context) {
            context.startActivity(Intent(context, ShowOrderUserActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_order_user)
        findViewById<TitleBarView>(R.id.title_bar).setBackClick { finish() }
        val adapter = OrderAdapter(this, "user")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = SafeLinearLayoutManager(this)
        recyclerView.adapter = adapter
        viewModel.categoryList.observe(this) {
            adapter.setOrders(it)
        }
        viewModel.fetchCategory(USER_ID)
    }
}
