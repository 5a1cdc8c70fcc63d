/*
 * Shows Sku rows with their name, formatted price, buyer count and image, and opens the detail
 * screen for a tapped row together with this adapter's categoryId. submitList is the only way the
 * rows change: it diffs the held list against the new one, swaps in the new contents, then
 * dispatches the updates. Binding and clicks both read that same held list by position.
 */
package com.talsavan.daily.baitao.home.h

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.ItemSkuBinding
import com.talsavan.daily.baitao.helper.ShopLinks
import com.talsavan.daily.baitao.home.SkuDetailActivity
import com.talsavan.daily.baitao.http.ImageLoader
import com.talsavan.daily.baitao.model.Sku

class SkuAdapter(private val context: Context, private val categoryId: String) :
    RecyclerView.Adapter<SkuAdapter.SkuViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    private val skus = ArrayList<Sku>()

    fun submitList(list: List<Sku>) {
        // The diff is computed before clear, while skus still holds the old rows. It is dispatched
        // after addAll, so getItemCount already matches the new list when RecyclerView applies the
        // updates.
        val diff = DiffUtil.calculateDiff(SkuDiffCallback(skus, list))
        skus.clear()
        skus.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        val binding = ItemSkuBinding.inflate(inflater, parent, false)
        return SkuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        holder.bind(skus[position])
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    inner class SkuViewHolder(private val binding: ItemSkuBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(sku: Sku) {
            binding.skuName.text = sku.getName()
            binding.skuPrice.text = ShopLinks.formatPrice(sku.getPrice())
            binding.skuTotal.text = context.getString(R.string.sku_total_buy_format, sku.getUserNum())
            ImageLoader.load(binding.skuImg, sku.getPhoto())
        }

        override fun onClick(v: View) {
            // This is NO_POSITION when the row was removed or a pending update is not laid out
            // yet; the tap is then ignored rather than indexing skus.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                SkuDetailActivity.start(context, skus[position], categoryId)
            }
        }
    }


}
