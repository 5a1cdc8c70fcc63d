/*
 * Lists PaymentRecordInfo entries as income rows, each showing a name, a formatted creation time
 * and an amount with a leading plus sign. setItems replaces the whole list and redraws every row,
 * and no call updates the list in part.
 */
package com.talsavan.daily.baitao.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.ItemPaymentRecordBinding
import com.talsavan.daily.baitao.model.PaymentRecordInfo
import com.talsavan.daily.baitao.util.DateUtils
import java.util.ArrayList

class IncomeRecordAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<PaymentRecordInfo>()

    /**
     * The caller's elements are copied in, so the adapter keeps its own list between calls.
     */
    fun setItems(newList: List<PaymentRecordInfo>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IncomeRecordHolder) {
            val item = items[position]

            holder.binding.apply {
                weChatWithdrawal.text = item.name
                // createTime is passed to DateUtils.formatDateTime as it is, with no conversion
                // here.
                date.text = DateUtils.formatDateTime(item.createTime)
                // The amount is turned into text with toString before it is formatted, and the
                // plus sign is added outside the string resource.
                amount.text = "+${context.getString(R.string.withdrawal_amount, item.amount.toString())}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPaymentRecordBinding.inflate(LayoutInflater.from(context), parent, false)
        return IncomeRecordHolder(binding)
    }

    /**
     * This is a nested class, not an inner one, so the holder keeps no reference to the adapter.
     */
    class IncomeRecordHolder(val binding: ItemPaymentRecordBinding): RecyclerView.ViewHolder(binding.root)
}
