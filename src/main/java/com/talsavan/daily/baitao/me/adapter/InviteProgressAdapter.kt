/*
 * Shows invitation progress as one list: a fixed header row, then a title row, then one row per
 * InvitationFriend. getItemViewType maps each position to a view type, and onCreateViewHolder maps
 * the type to a holder. onBindViewHolder fills only the friend rows, shifting the position by two
 * to index the list. Each friend row shows an avatar, a name and a state label whose text and
 * colour depend on isWithdrawal.
 */
package com.talsavan.daily.baitao.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.InviteFriendsItemBinding
import com.talsavan.daily.baitao.binding.InviteFriendsTitleItemBinding
import com.talsavan.daily.baitao.binding.WithdrawalDetailTopBinding
import com.talsavan.daily.baitao.model.InvitationFriend
import java.util.ArrayList

class InviteProgressAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<InvitationFriend>()

    /**
     * The header and title rows stay even when the list is empty, so the count is never below 2.
     */
    fun setItems(newList: List<InvitationFriend>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    // Header and title rows come before the friends
    override fun getItemCount(): Int = items.size + 2

    /**
     * Type 0 is the header at position 0, type 1 is the title at position 1, and every later
     * position is type 2. onCreateViewHolder must use the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and title rows carry no item data, so they need no binding.
        if (holder is EmptyTitleHolder) return
        if (holder is HeaderHolder) return
        if (holder is InviteItemHolder) {
            // Friend rows start at position 2; with three friends the count is 5, and position 4
            // reads items[2].
            val friend = items[position - 2]
            holder.binding.apply {
                // Both branches set the text and the colour, so a recycled row never keeps the
                // previous friend's state.
                if (!friend.isWithdrawal) {
                    inviteState.text = "在路上..."
                    inviteState.setTextColor(ContextCompat.getColor(context, R.color.black_50))
                } else {
                    inviteState.text = "邀请成功"
                    inviteState.setTextColor(ContextCompat.getColor(context, R.color.green))
                }
                Glide.with(context).load(friend.avatar).into(icon)
                name.text = friend.name
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                val binding = WithdrawalDetailTopBinding.inflate(LayoutInflater.from(context), parent, false)
                HeaderHolder(binding)
            }
            1 -> {
                val binding = InviteFriendsTitleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyTitleHolder(binding)
            }
            else -> {
                val binding = InviteFriendsItemBinding.inflate(LayoutInflater.from(context), parent, false)
                InviteItemHolder(binding)
            }
        }
    }

    /**
     * The header and title holders keep no binding because nothing is bound into them.
     */
    inner class HeaderHolder(binding: WithdrawalDetailTopBinding): RecyclerView.ViewHolder(binding.root)
    inner class EmptyTitleHolder(binding: InviteFriendsTitleItemBinding): RecyclerView.ViewHolder(binding.root)
    inner class InviteItemHolder(val binding: InviteFriendsItemBinding): RecyclerView.ViewHolder(binding.root)
}
