/*
 * Supplies one static title row inflated from item_sku_buyer_title; nothing is bound, so the row
 * shows only what the layout itself declares.
 */
package com.talsavan.daily.baitao.home.h

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R

class BuyerTitleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sku_buyer_title, parent,false)
        return BuyerTitleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // Always exactly one row, whatever data the rest of the list holds.
        return 1
    }

    class BuyerTitleViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
