/*
 * Renders the single header row of a product detail list: an image banner with a page indicator, a
 * scrolling broadcast strip, the name, price and buyer count, and buttons for the buyer list and
 * the shop link. The Sku lives in a mutable field that setSku replaces before refreshing row 0.
 * Binding and click handling read that field at the moment they run. Listeners and the
 * strike-through style are set once per holder, while the banner and broadcast adapters are
 * rebuilt on every bind.
 */
package com.talsavan.daily.baitao.home.h

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cy.htt.app.R
import com.talsavan.daily.baitao.binding.ItemSkuDetailInfoBinding
import com.talsavan.daily.baitao.helper.ShopLinks
import com.talsavan.daily.baitao.home.BroadcastAdapter
import com.talsavan.daily.baitao.home.SkuBuyerListActivity
import com.talsavan.daily.baitao.http.ImageLoader
import com.talsavan.daily.baitao.init.AnalyticsHelper
import com.talsavan.daily.baitao.model.Sku
import com.talsavan.daily.baitao.show.PhotoActivity
import com.talsavan.daily.baitao.util.WindowUtils

class SkuHeaderAdapter(private val context: Context, sku: Sku) :RecyclerView.Adapter<SkuHeaderAdapter.SkuHeaderViewHolder>() {

    /**
     * Nullable so that onBindViewHolder can skip binding; the constructor itself always supplies a
     * non-null value.
     */
    private var sku: Sku? = sku

    inner class SkuHeaderViewHolder(val binding: ItemSkuDetailInfoBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.skuBanner.setOnClickListener(this)
            binding.skuBuyerCount.setOnClickListener(this)
            // The or keeps any flags already on the paint and adds the strike-through.
            binding.skuOriginalPrice.paintFlags = binding.skuOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.goBuyBtn.setOnClickListener(this)
            // Keeps the indicator in step with the selected banner page; registered once per
            // holder, so rebinding adds no callback.
            binding.skuBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.skuIndicator.setPosition(position)
                }
            })
        }

        override fun onClick(v: View) {
            // Clicks on the banner view itself match neither branch; taps on a page are handled by
            // the listener that the banner adapter sets on that page.
            if (v == binding.skuBuyerCount) {
                AnalyticsHelper.trackEvent("p_par_user_count_click")
                SkuBuyerListActivity.start(context)
            } else if (v == binding.goBuyBtn) {
                // Nothing to open without an order or coupon link
                if (TextUtils.isEmpty(sku!!.getOrderUrl()) && TextUtils.isEmpty(sku!!.getCouponUrl())) {
                    return
                }
                ShopLinks.openShopLink(context, sku!!.getPayUrl())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuHeaderAdapter.SkuHeaderViewHolder {
        val binding = ItemSkuDetailInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return SkuHeaderViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: SkuHeaderAdapter.SkuHeaderViewHolder, position: Int) {
        if (sku == null) {
            return
        }
        // A new BroadcastAdapter with an empty item list is attached on every bind, and its scroll
        // distance per frame is set to 51dp before scrolling starts.
        var broadcastAdapter = BroadcastAdapter()
        broadcastAdapter.setItems(ArrayList())
        holder.binding.broadcastLayout.adapter = broadcastAdapter
        holder.binding.broadcastLayout.setScrollDistancePerFrame(WindowUtils.dpToPx(51f))
        holder.binding.broadcastLayout.startScroll()

        var convertSku = sku!!
        // Uses getPhotos() when it is present and non-empty, otherwise the single getPhoto()
        // image; for example, null photos with one photo give one page, and no images at all give
        // an empty banner.
        var images : MutableList<String> = convertSku.getPhotos() as MutableList<String>? ?: ArrayList<String>()
        if (images.isEmpty()) {
            if (!TextUtils.isEmpty(convertSku.getPhoto()) ) {
                images.add(convertSku.getPhoto()!!)
            }
        }

        // Each bind creates a new inline adapter that captures this bind's images list for
        // counting, loading and opening photos.
        holder.binding.skuBanner.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ImagePageViewHolder {
                val view = ImageView(context)
                return ImagePageViewHolder(view)
            }

            override fun getItemCount(): Int {
                return images.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ImageLoader.load(holder.itemView as ImageView, images[position])
                // The listener captures the bound position, so the viewer opens at the page that
                // was tapped.
                holder.itemView.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        openPhoto(images, position, v)
                    }
                })
            }

            // Sends every url and the starting index to PhotoActivity; the cast below requires the
            // adapter's context to be an Activity.
            private fun openPhoto(urls: List<String>, position: Int, view: View?) {
                val intent = Intent(context, PhotoActivity::class.java)
                intent.putExtra("urls", urls.toTypedArray())
                intent.putExtra("position", position)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(0, 0)
            }
        })

        // The indicator size matches the page count, and the holder's onPageSelected callback then
        // moves it.
        holder.binding.skuIndicator.setSize(images.size);

        holder.binding.skuName.text = sku!!.getName()
        holder.binding.skuPrice.text = ShopLinks.formatPrice(sku!!.getPrice())
        holder.binding.skuBuyerCount.text = context.getString(R.string.sku_total_buy_format, sku!!.getUserNum())

    }

    fun setSku(sku: Sku) {
        this.sku = sku
        // Only position 0 exists, so this rebinds the whole header with the new sku.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        return 1
    }

    class ImagePageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view){

        init{
            // ViewPager2 requires its pages to fill it in both directions and throws otherwise.
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
    }
}
