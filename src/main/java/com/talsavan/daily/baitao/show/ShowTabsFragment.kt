/*
 * Hosts two list pages in a ViewPager2 with matching tabs. The adapter creates a ShowListFragment
 * for each page and passes it a sort key chosen by position. TabLayoutMediator labels each tab
 * from a fixed title array. The binding is set in onCreateView and read in onViewCreated, so that
 * order is required.
 */
package com.talsavan.daily.baitao.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talsavan.daily.baitao.base.BaseFragment
import com.talsavan.daily.baitao.binding.ShowFragmentBinding

class ShowTabsFragment : BaseFragment() {
    private lateinit var mBinding: ShowFragmentBinding

    companion object {
        fun newInstance(): ShowTabsFragment {
            return ShowTabsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ShowFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment ties the page fragments to its child fragment manager and
        // lifecycle.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this@ShowTabsFragment) {

            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0 gets "sort_by_hot"; every other position gets "sort_by_time".
                return ShowListFragment.newInstance(
                    if (position == 0) {
                        "sort_by_hot"
                    } else {
                        "sort_by_time"
                    }
                )
            }
        }

        // Indexed by tab position, so it must hold at least getItemCount() entries.
        val titleList = arrayOf("热门中奖", "最新中奖")

        // Must be attached after the adapter is set, since the mediator reads the adapter when it
        // attaches.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager,
            { tab: TabLayout.Tab, position: Int ->
                setTabTitle(titleList, tab, position)
            }
        ).attach()
    }

    private fun setTabTitle(
        titleList: Array<String>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = titleList[position]
    }
}
