/*
 * Lists WithdrawalInfo entries with a channel, a formatted time, an amount and a coloured state
 * label. The text colours come from a string array that is read once when the adapter is built,
 * and the status code picks both the colour index and the label. setItems replaces the list with a
 * full refresh.
 */
package com.talsavan.daily.baitao.me.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.EarningsDetailBinding
import com.talsavan.daily.baitao.model.WithdrawalInfo
import com.talsavan.daily.baitao.util.DateUtils
import java.util.ArrayList

class WithdrawStatusAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<WithdrawalInfo>()

    /**
     * The array is read in the constructor, so the context's resources must be available then. It
     * needs at least three colour strings that Color.parseColor accepts, used at indexes 0 to 2.
     */
    private val textColors = context.resources.getStringArray(R.array.withdrawal_state_text_color)

    fun setItems(newList: List<WithdrawalInfo>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WithdrawStatusHolder) {
            val item = items[position]

            holder.binding.apply {
                weChatWithdrawal.text = item.getChannel()
                date.text = DateUtils.formatDateTime(item.getCreateTime())
                // Status 0 and status 2 show the amount with a minus sign and hide isReturn, while
                // status 1 shows it unsigned with isReturn visible. Any other status leaves the
                // state, isReturn and amount views as the previous bind set them.
                when (item.getStatus()) {
                    0 -> {
                        state.setTextColor(Color.parseColor(textColors[0]))
                        state.text = "申请中"
                        isReturn.visibility = View.GONE
                        // The minus sign is added outside the format resource, after the amount
                        // has been turned into text with toString.
                        amount.text = "-" + context.getString(R.string.withdrawal_amount, item.getAmount().toString())
                    }
                    1 -> {
                        state.setTextColor(Color.parseColor(textColors[1]))
                        state.text = "提现失败"
                        isReturn.visibility = View.VISIBLE
                        amount.text = context.getString(R.string.withdrawal_amount, item.getAmount().toString())
                    }
                    2 -> {
                        state.setTextColor(Color.parseColor(textColors[2]))
                        state.text = "提现成功"
                        isReturn.visibility = View.GONE
                        amount.text = "-" + context.getString(R.string.withdrawal_amount, item.getAmount().toString())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EarningsDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        return WithdrawStatusHolder(binding)
    }

    /**
     * This is a nested holder with no adapter reference; it keeps the binding for
     * onBindViewHolder.
     */
    class WithdrawStatusHolder(val binding: EarningsDetailBinding): RecyclerView.ViewHolder(binding.root)
}
