/*
 * Shows rule pages in a ViewPager2 with a TabLayout over it. The page count and the tab labels
 * both come from the rule_tab_titles string array, and each page is a PrizeRuleFragment built from
 * its position. The intent's page extra picks the starting tab, and without it the first tab is
 * shown.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cy.htt.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.view.TitleBarView

/**
 * The four rule pages of PrizeRuleFragment in tabs, opened at the page asked for (0 to 3).
 */
class RuleActivity : BaseActivity() {

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, page: Int) {
            val intent = Intent(context, RuleActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rule)

        findViewById<TitleBarView>(R.id.title_bar).setBackClick { finish() }
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        val titleList = resources.getStringArray(R.array.rule_tab_titles)

        viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = titleList.size

            // The page index is the rule set PrizeRuleFragment shows.
            override fun createFragment(position: Int): Fragment = PrizeRuleFragment.newInstance(position)
        }

        // attach must run after the adapter is set, because the mediator builds the tabs from the
        // adapter's items.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), viewPager) { tab, position ->
            tab.text = titleList[position]
        }.attach()
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(intent.getIntExtra("page", 0), false)
    }

}
