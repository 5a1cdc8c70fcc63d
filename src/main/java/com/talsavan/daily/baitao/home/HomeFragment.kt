/*
 * Shows the categories from an activity-shared SkuViewModel as SkuListFragment pages in a
 * ViewPager with custom tabs. It also shows a popup list of the same categories that jumps to a
 * page. onCreateView inflates the binding, and onViewCreated wires the clicks and starts
 * observing. Each categories emission rebuilds the adapter, the tabs and the popup items together,
 * so their positions stay aligned. The flow bus links the page list to the back-to-top button:
 * "event_scroll_one_line" toggles the button, and a click on it posts "event_to_top".
 */
package com.talsavan.daily.baitao.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import com.cy.htt.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.talsavan.daily.baitao.base.BaseFragment
import com.talsavan.daily.baitao.binding.HomeFragmentBinding
import com.talsavan.daily.baitao.flowbus.observeFlowEvent
import com.talsavan.daily.baitao.flowbus.postFlowEvent
import com.talsavan.daily.baitao.home.model.SkuViewModel
import com.talsavan.daily.baitao.popup.CategoryPopupWindow
import com.talsavan.daily.baitao.util.WindowUtils
import kotlin.math.abs

class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through safe calls
     * and does nothing when no view exists.
     */
    private var binding: HomeFragmentBinding? = null

    /**
     * Lazy, so the popup is built on first use, either a categories emission or a click, when
     * requireActivity is valid. Picking an item moves the pager to that position, and dismissing
     * it rotates moreImage back.
     */
    private val channelPopup by lazy {
        CategoryPopupWindow(requireActivity()) { position ->
            binding?.viewPager?.currentItem = position
        }.apply {
            setOnDismissListener {
                resetMoreImage()
            }
        }
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity read and update the
     * same categories.
     */
    private val skuViewModel by activityViewModels<SkuViewModel>()

    /**
     * The view is inflated against tabLayout only for its layout params and is not attached
     * (false). The indicator width grows with the title: a 3-character name gets 3 × dpToPx(21f)
     * pixels.
     */
    private fun createTabView(text: String): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_sku_tab,
            binding?.tabLayout,
            false
        )
        val tabTitle = view.findViewById<TextView>(R.id.tab_title)
        tabTitle.text = text
        val indicator = view.findViewById<View>(R.id.indicator)
        val params = indicator.layoutParams
        params.width = WindowUtils.dpToPx(21f) * text.length
        indicator.layoutParams = params
        return view
    }

    private fun observeSkus() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // when the view is recreated.
        skuViewModel.categories.observe(viewLifecycleOwner) {
            // Each emission swaps in a whole new adapter. Pages are built on demand in getItem,
            // and only the visible one is resumed.
            binding?.viewPager?.adapter = object : FragmentStatePagerAdapter(
                childFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {

                override fun getCount(): Int {
                    return it.size
                }

                override fun getItem(position: Int): Fragment {
                    return SkuListFragment.newInstance(it[position].id)
                }
            }

            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
            // set after this call.
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager)

            // With no binding the range is 0..-1 and the loop is empty. At i == tabCount, getTabAt
            // returns null, and the safe-call assignment then skips its right side, so it[i] is
            // not read there.
            for (i in 0..(binding?.tabLayout?.tabCount ?: -1)) {
                binding?.tabLayout?.getTabAt(i)?.customView = createTabView(it[i].name)
            }

            binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                }
            })

            // The popup gets the same list as the pager, so popup index n maps to page n.
            channelPopup.setItems(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.safe_area)

        binding?.also {
            it.moreImage.setOnClickListener(this)
            it.toTopImage.setOnClickListener(this)

            // The offset values are read but not used yet.
            it.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val range = abs(verticalOffset)
                val total = appBarLayout.totalScrollRange
            })
        }

        // Runs after the click listeners are set. It uses the view lifecycle, so it must come
        // after onCreateView.
        observeSkus()
    }

    override fun onClick(view: View?) {
        // Matches the clicked view against the binding's views by equality.
        when (view) {
            binding?.moreImage -> {
                // The popup marks the current page (0 without a binding). The 90° turn is undone
                // by resetMoreImage when the popup is dismissed.
                channelPopup.setSelectedIndex(binding?.viewPager?.currentItem ?: 0)
                channelPopup.showAsDropDown(binding?.tabLayout)
                view!!.animate().rotation(90F).start()
            }

            binding?.toTopImage -> {
                // Listeners to "event_to_top" get the signal, and the app bar is expanded so the
                // header shows again along with the top of the list.
                postFlowEvent("event_to_top")
                binding?.appBar?.setExpanded(true)
            }
        }
    }

    private fun resetMoreImage() {
        binding?.moreImage?.animate()?.rotation(0F)?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment container attaches the root.
        binding = HomeFragmentBinding.inflate(inflater)
        return binding?.root
    }

    // The destroyed view is let go; onCreateView inflates a new one.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs at construction, before any view exists, so it registers against the fragment's own
     * lifecycle and not viewLifecycleOwner. Events that arrive while binding is null are absorbed
     * by the safe calls, and payloads that are not Boolean are ignored.
     */
    init {
        observeFlowEvent("event_scroll_one_line") {
            if (it is Boolean) {
                binding?.toTopImage?.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    companion object Factory {
        fun create() = HomeFragment()
    }
}
