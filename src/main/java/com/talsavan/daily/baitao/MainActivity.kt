package com.talsavan.daily.baitao

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.talsavan.daily.baitao.base.TrackedActivity
import com.talsavan.daily.baitao.home.HomeFragment
import com.talsavan.daily.baitao.me.MeFragment
import com.talsavan.daily.baitao.reward.RewardDetailFragment
import com.talsavan.daily.baitao.show.ShowTabsFragment

/**
 * Four tabs: home, lottery, show orders and me. Each tab's fragment is added on its first
 * selection, tagged with its position, and then only shown or hidden. After a recreation the
 * fragments that the system restored are reused, and the tab whose fragment is visible stays selected.
 */
class MainActivity : TrackedActivity() {

    private val tabTitles = intArrayOf(
        R.string.main_tab_home,
        R.string.main_tab_lottery,
        R.string.main_tab_show,
        R.string.main_tab_me
    )
    private val fragments = arrayOfNulls<Fragment>(tabTitles.size)
    private var currentFragment: Fragment? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabLayout = findViewById<TabLayout>(R.id.main_tab_layout)
        for (title in tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        for (i in fragments.indices) {
            fragments[i] = supportFragmentManager.findFragmentByTag("tab$i")
        }
        val selected = fragments.indexOfFirst { it != null && !it.isHidden }.coerceAtLeast(0)
        tabLayout.getTabAt(selected)!!.select()
        // Added after the tabs, so adding the first tab does not open it a second time.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        showTab(selected)
    }

    private fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment.create()
            1 -> RewardDetailFragment.create()
            2 -> ShowTabsFragment.newInstance()
            else -> MeFragment.newInstance()
        }
    }

    private fun showTab(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        val fragment = fragments[position] ?: createFragment(position).also {
            fragments[position] = it
            transaction.add(R.id.fragment_container, it, "tab$position")
        }
        transaction.show(fragment).commit()
        currentFragment = fragment
    }
}
