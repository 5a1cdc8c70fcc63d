/*
 * Shows a swipeable full-screen gallery whose URLs and start index arrive as intent extras. One
 * PhotoView per URL is created and handed to Glide up front. A ViewPager adapter then adds and
 * removes those same views as pages come and go. The back button runs the normal back handling.
 */
package com.talsavan.daily.baitao.show

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.cy.htt.app.R
import io.getstream.photoview.PhotoView
import com.talsavan.daily.baitao.binding.PhotoBinding

class PhotoActivity : AppCompatActivity() {
    private lateinit var mBinding: PhotoBinding
    private val urls = ArrayList<String>()
    /**
     * Index-aligned with urls; the adapter hands out these instances, so each page always shows
     * the same view.
     */
    private val photoViews = ArrayList<PhotoView>()
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PhotoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupViewPager()
        mBinding.back.setOnClickListener {
            onBackPressed()
        }
    }


    private fun setupViewPager() {
        // statusBarColor only exists from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
        // A missing extra gives an empty array, so the pager has zero pages.
        val tempUrls = intent.getStringArrayExtra("urls") ?: arrayOf()
        position = intent.getIntExtra("position", 0)
        urls.clear()
        photoViews.clear()
        for (str in tempUrls) {
            urls.add(str)
        }
        for (url in urls) {
            val photoView = PhotoView(this)
            Glide.with(this).load(url).into(photoView)
            photoViews.add(photoView)
        }
        mBinding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return urls.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // The identity check works because instantiateItem returns the view itself as the
                // page key.
                return view === `object`
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(photoViews[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(photoViews[position])
                return photoViews[position]
            }
        }
        // Passing false jumps straight to the start page without a scroll animation.
        mBinding.viewPager.setCurrentItem(position, false)
    }

}
