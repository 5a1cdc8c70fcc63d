/*
 * Tells DiffUtil how two Sku lists relate: rows match by getId, and a matched row counts as
 * unchanged only when Sku's equals holds, otherwise it is rebound.
 */
package com.talsavan.daily.baitao.home.h

import androidx.recyclerview.widget.DiffUtil
import com.talsavan.daily.baitao.model.Sku

class SkuDiffCallback(private val oldList : List<Sku>, private val newList : List<Sku>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].getId() == newList[newItemPosition].getId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
