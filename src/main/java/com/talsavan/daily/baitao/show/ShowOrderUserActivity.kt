/*
 * Lists one user's share orders. enter() puts the user id on the intent, and onCreate observes
 * ShowViewModel's userOrderList into an OrderAdapter of type "user" before it asks for that user's
 * orders.
 */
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
         * User 0 is the caller, this device's user: Me's share orders pass no user.
         */
        private const val USER_ID = 0L

        fun enter(context: Context, userId: Long = USER_ID) {
            context.startActivity(Intent(context, ShowOrderUserActivity::class.java).putExtra("userId", userId))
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
        // Each emitted list replaces the adapter's orders, and the observer is tied to this
        // activity's lifecycle.
        viewModel.userOrderList.observe(this) {
            adapter.setOrders(it)
        }
        // The extra is read with the same 0 default, so an intent built without it also shows the
        // caller's own orders.
        viewModel.fetchUserOrders(intent.getLongExtra("userId", USER_ID))
    }
}
