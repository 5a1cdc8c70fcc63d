/*
 * Fills a list with fifty identical rows inflated through ItemSkuBuyerBinding and binds no data to
 * them, so every row shows only the layout's own content.
 */
package com.talsavan.daily.baitao.home.h

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsavan.daily.baitao.binding.ItemSkuBuyerBinding

class PlaceholderAdapter(private val context: Context) :
    RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {
    /**
     * Built once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)

    inner class PlaceholderViewHolder(binding: ItemSkuBuyerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val binding = ItemSkuBuyerBinding.inflate(inflater, parent, false)
        return PlaceholderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data.
        return 50
    }
}
