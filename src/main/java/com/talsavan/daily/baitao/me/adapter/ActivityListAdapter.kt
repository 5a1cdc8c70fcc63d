/*
 * Shows a list of FavorsInfo cards, each with a name, a price, a participant count, a photo loaded
 * by Glide and a buy button that only shows a toast. Callers fill the list with appendItems when
 * paging, or replace or empty it with setItems and clearItems. All three change the one backing
 * list and then tell RecyclerView what changed. onCreateViewHolder always builds an
 * ActivityHolder, so the type check in onBindViewHolder always passes.
 */
package com.talsavan.daily.baitao.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.ItemMyCollectionsBinding
import com.talsavan.daily.baitao.model.FavorsInfo
import com.talsavan.daily.baitao.util.WindowUtils
import java.util.ArrayList

class ActivityListAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list, and callers' elements are copied in by addAll, so later changes
     * to the caller's list do not show until another call.
     */
    private val items = ArrayList<FavorsInfo>()

    fun appendItems(newList: List<FavorsInfo>) {
        val oldSize = items.size
        items.addAll(newList)
        // Only the new tail is reported as inserted, so existing rows are not rebound; for
        // example, 10 items plus 5 new ones reports positions 10 to 14, and an empty newList
        // reports a range of zero.
        notifyItemRangeInserted(oldSize, newList.size)
    }

    fun clearItems() {
        items.clear()
        // A full refresh is used because every row goes away.
        notifyDataSetChanged()
    }

    fun setItems(newList: List<FavorsInfo>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivityHolder) {
            val item = items[position]

            // Extra top spacing for the first card; a recycled holder loses it on any other row.
            // The cast only works while the card view is the item root inside the RecyclerView.
            val lp = holder.binding.cardView.layoutParams as RecyclerView.LayoutParams
            lp.topMargin = if (position == 0) WindowUtils.dpToPx(10f) else 0
            holder.binding.cardView.layoutParams = lp

            holder.binding.apply {
                name.text = item.name
                // snapUpPrice goes straight into the withdrawal_amount format, while userNum is
                // turned into text before it is formatted.
                price.text = context.getString(R.string.withdrawal_amount, item.snapUpPrice)
                peopleAmount.text = context.getString(R.string.participation_number, item.userNum.toString())

                // Glide ties the request to the image view, so a new load replaces a recycled
                // row's earlier request.
                Glide.with(context).load(item.photoUrl).into(image)

                // Each bind sets a new listener, which replaces the one left from the row's
                // previous item.
                buyNow.setOnClickListener {
                    onBuyClick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyCollectionsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ActivityHolder(binding)
    }

    /**
     * Shows a fixed short toast for any card.
     */
    private fun onBuyClick(itemView: View) {
        Toast.makeText(context, "去抢购", Toast.LENGTH_SHORT).show()
    }

    /**
     * The holder keeps the binding so onBindViewHolder can reach the card's views without looking
     * them up.
     */
    inner class ActivityHolder(val binding: ItemMyCollectionsBinding): RecyclerView.ViewHolder(binding.root)
}
