/*
 * Shows a list of ShowOrderInfo rows in one of three layouts, chosen once by the adapter's type
 * string and not by the per-item view type. setOrders replaces the backing list and redraws.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder copies one order into
 * it, loads remote images with Glide and wires taps. In hot and time rows, avatar and nickname
 * taps open ShowOrderUserActivity for that row's user. Photo taps go to the listener from
 * setOnClickItemListener as the row position and photo slot, so that listener must be set before
 * such a tap happens.
 */
package com.talsavan.daily.baitao.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talsavan.daily.baitao.binding.ShowListHotItemBinding
import com.talsavan.daily.baitao.binding.ShowListTimeBinding
import com.talsavan.daily.baitao.binding.ShowOrderUserItemBinding
import com.talsavan.daily.baitao.model.ShowOrderInfo
import com.talsavan.daily.baitao.show.ShowOrderUserActivity

/**
 * type stays fixed for the adapter's life. "sort_by_hot" and "sort_by_time" each select their own
 * layout, and any other value inflates the user layout, though onBindViewHolder fills it only when
 * type is exactly "user".
 */
class OrderAdapter(
    private val context: Context,
    private val type: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter keeps its own list. setOrders copies the caller's elements into it, so later
     * changes to the caller's list do not show until setOrders is called again.
     */
    private val orders: MutableList<ShowOrderInfo> = ArrayList()
    /**
     * It receives the adapter position and the photo slot, 0 to 2, from photo taps in hot and time
     * rows. Because it is lateinit, a tap before setOnClickItemListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnClickItemListener: (Int, Int) -> Unit

    /**
     * It replaces every row and redraws the whole list with no per-item diff, so every visible row
     * is rebound. An empty list clears the view.
     */
    fun setOrders(orderList: List<ShowOrderInfo>) {
        orders.clear()
        orders.addAll(orderList)
        notifyDataSetChanged()
    }

    fun setOnClickItemListener(listener: (Int, Int) -> Unit) {
        mOnClickItemListener = listener
    }

    override fun getItemCount(): Int = orders.size

    /**
     * viewType is ignored. Every holder matches the adapter-wide type, which lets onBindViewHolder
     * choose its branch from type alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (type == "sort_by_hot") {
            val hot = ShowListHotItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return HotViewHolder(hot)
        } else if (type == "sort_by_time") {
            val time = ShowListTimeBinding.inflate(LayoutInflater.from(context), parent, false)
            return TimeViewHolder(time)
        } else {
            val user = ShowOrderUserItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return UserViewHolder(user)
        }
    }

    /**
     * Each branch returns early if the holder is not the class onCreateViewHolder makes for this
     * type, so a mismatched holder stays unfilled instead of failing a cast. Rows are recycled, so
     * each bind sets every text, visibility and listener again and overwrites what the previous
     * order left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = orders[position]

        when (type) {
            "user" -> {
                // The user layout gets no avatar, nickname or photo tap handlers, so
                // mOnClickItemListener is never called from these rows.
                if (holder !is UserViewHolder) {
                    return
                }
                holder.mItemBinding.apply {
                    phaseNum.text = order.phaseNum
                    awardNum.text = order.prizeNum.toString()
                    orderContent.apply {
                        content.text = order.content
                        name.text = order.name
                        snapUpPrice.text = order.snapUpPrice
                        buyButton.text = "抢购"
                        // The photo slots follow photos.size. With 0 all three are hidden, and 1
                        // or 2 shows that many. Three or more shows three, so with 5 photos only
                        // indices 0 to 2 load. INVISIBLE keeps the space of the empty slots, and
                        // resetting all three stops a recycled row from showing an earlier order's
                        // photo.
                        when (order.photos.size) {
                            0 -> {
                                photoFirst.visibility = View.INVISIBLE
                                photoSecond.visibility = View.INVISIBLE
                                photoThird.visibility = View.INVISIBLE
                            }

                            1 -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.INVISIBLE
                                photoThird.visibility = View.INVISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                            }

                            2 -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.VISIBLE
                                photoThird.visibility = View.INVISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                                Glide.with(context).load(order.photos[1])
                                    .into(photoSecond)
                            }

                            else -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.VISIBLE
                                photoThird.visibility = View.VISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                                Glide.with(context).load(order.photos[1])
                                    .into(photoSecond)
                                Glide.with(context).load(order.photos[2])
                                    .into(photoThird)
                            }
                        }
                        // Only the first product photo is shown. productPhotos must hold at least
                        // one entry, or this indexing throws IndexOutOfBoundsException.
                        Glide.with(context).load(order.productPhotos[0])
                            .into(productImage)
                        // Consumes clicks on the order number without any action
                        orderNo.apply {
                            setOnClickListener {

                            }
                        }
                    }
                }
            }

            "sort_by_hot" -> {
                if (holder !is HotViewHolder) {
                    return
                }
                // Hot rows fill the same order fields as user rows, plus the poster's avatar,
                // nickname and address, and they also handle taps.
                holder.mItemBinding.apply {
                    Glide.with(context).load(order.userPhoto).into(avatar)
                    name.text = order.nickName
                    address.text = order.address
                    phaseNum.text = order.phaseNum
                    awardNum.text = order.prizeNum.toString()
                    orderContent.apply {
                        content.text = order.content
                        name.text = order.name
                        snapUpPrice.text = order.snapUpPrice
                        buyButton.text = "抢购"
                        // The slot rules are the same as in the user branch: size 0 hides all
                        // slots, and three or more photos stop at three.
                        when (order.photos.size) {
                            0 -> {
                                photoFirst.visibility = View.INVISIBLE
                                photoSecond.visibility = View.INVISIBLE
                                photoThird.visibility = View.INVISIBLE
                            }

                            1 -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.INVISIBLE
                                photoThird.visibility = View.INVISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                            }

                            2 -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.VISIBLE
                                photoThird.visibility = View.INVISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                                Glide.with(context).load(order.photos[1])
                                    .into(photoSecond)
                            }

                            else -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.VISIBLE
                                photoThird.visibility = View.VISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                                Glide.with(context).load(order.photos[1])
                                    .into(photoSecond)
                                Glide.with(context).load(order.photos[2])
                                    .into(photoThird)
                            }
                        }
                        // As in the user branch, the list needs at least one product photo or this
                        // throws.
                        Glide.with(context).load(order.productPhotos[0])
                            .into(productImage)
                        // Consumes clicks on the order number without any action
                        orderNo.apply {
                            setOnClickListener {

                            }
                        }
                        // Both the avatar and the nickname open the share orders of the tapped
                        // row's user.
                        avatar.setOnClickListener {
                            ShowOrderUserActivity.enter(context, order.userId)
                        }
                        // The name is qualified because inside orderContent.apply a bare name
                        // means orderContent's product-name view, which already holds order.name.
                        holder.mItemBinding.name.setOnClickListener {
                            ShowOrderUserActivity.enter(context, order.userId)
                        }
                        // position is captured when the row is bound, so the listener gets that
                        // row's index with slot 0, 1 or 2. A slot set INVISIBLE above takes no
                        // touch events, so only shown photos report taps.
                        photoFirst.setOnClickListener {
                            mOnClickItemListener(position, 0)
                        }
                        photoSecond.setOnClickListener {
                            mOnClickItemListener(position, 1)
                        }
                        photoThird.setOnClickListener {
                            mOnClickItemListener(position, 2)
                        }
                    }
                }
            }

            "sort_by_time" -> {
                // Time rows use their own layout binding but are filled and wired the same way as
                // hot rows.
                if (holder !is TimeViewHolder) {
                    return
                }
                holder.mItemBinding.apply {
                    Glide.with(context).load(order.userPhoto).into(avatar)
                    name.text = order.nickName
                    address.text = order.address
                    phaseNum.text = order.phaseNum
                    awardNum.text = order.prizeNum.toString()
                    orderContent.apply {
                        content.text = order.content
                        name.text = order.name
                        snapUpPrice.text = order.snapUpPrice
                        buyButton.text = "抢购"
                        // Same slot rules: 0 hides all, 1 or 2 shows that many, and any larger
                        // count shows the first three.
                        when (order.photos.size) {
                            0 -> {
                                photoFirst.visibility = View.INVISIBLE
                                photoSecond.visibility = View.INVISIBLE
                                photoThird.visibility = View.INVISIBLE
                            }

                            1 -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.INVISIBLE
                                photoThird.visibility = View.INVISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                            }

                            2 -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.VISIBLE
                                photoThird.visibility = View.INVISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                                Glide.with(context).load(order.photos[1])
                                    .into(photoSecond)
                            }

                            else -> {
                                photoFirst.visibility = View.VISIBLE
                                photoSecond.visibility = View.VISIBLE
                                photoThird.visibility = View.VISIBLE

                                Glide.with(context).load(order.photos[0])
                                    .into(photoFirst)
                                Glide.with(context).load(order.photos[1])
                                    .into(photoSecond)
                                Glide.with(context).load(order.photos[2])
                                    .into(photoThird)
                            }
                        }
                        // This also needs a non-empty productPhotos list.
                        Glide.with(context).load(order.productPhotos[0])
                            .into(productImage)
                        // Consumes clicks on the order number without any action
                        orderNo.apply {
                            setOnClickListener {

                            }
                        }
                        // As in hot rows, the avatar opens the share orders of the user who posted
                        // this row.
                        avatar.setOnClickListener {
                            ShowOrderUserActivity.enter(context, order.userId)
                        }
                        // The name is qualified so the tap goes to the outer nickname view and not
                        // to orderContent's product name.
                        holder.mItemBinding.name.setOnClickListener {
                            ShowOrderUserActivity.enter(context, order.userId)
                        }
                        // As in hot rows, this reports the bound position and slot 0, 1 or 2. An
                        // unset listener throws here.
                        photoFirst.setOnClickListener {
                            mOnClickItemListener(position, 0)
                        }
                        photoSecond.setOnClickListener {
                            mOnClickItemListener(position, 1)
                        }
                        photoThird.setOnClickListener {
                            mOnClickItemListener(position, 2)
                        }
                    }
                }
            }
        }

    }

    /**
     * Each holder just keeps its generated binding so onBindViewHolder can reach the row's views
     * directly. Which holder is used depends only on the adapter's type.
     */
    class HotViewHolder(val mItemBinding: ShowListHotItemBinding) : RecyclerView.ViewHolder(mItemBinding.root)
    class TimeViewHolder(val mItemBinding: ShowListTimeBinding) : RecyclerView.ViewHolder(mItemBinding.root)
    class UserViewHolder(val mItemBinding: ShowOrderUserItemBinding) : RecyclerView.ViewHolder(mItemBinding.root)
}
