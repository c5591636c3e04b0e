/*
 * Hosts a two-page ViewPager2 driven by a TabLayout. The page fragments are built once in TAB_DATA
 * and handed straight to the FragmentStateAdapter, and TabLayoutMediator names each tab from the
 * same list. Because these fixed instances are kept, loadData and switchToMineBook can call into
 * the pages directly.
 */
package com.cyrorio.pharmacy.module.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrorio.pharmacy.base.ui.BaseFragment
import com.cyrorio.pharmacy.databinding.FragmentAccompanyBinding

class AccompanyFragment : BaseFragment<FragmentAccompanyBinding>() {

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * List order sets the page position, and each pair's fragment is the exact instance that
     * createFragment returns for that position.
     */
    private val TAB_DATA = listOf(
        "陪诊服务" to AccompanyListFragment(),
        "我的预约" to MineBookFragment()
    )

    override fun createBinding(  layoutInflater: LayoutInflater,
                                 container: ViewGroup?
    ): FragmentAccompanyBinding {
       return   FragmentAccompanyBinding.inflate(layoutInflater, container, false)
    }
    override fun initData() {
        super.initData()
    }

    override fun firstResume() {
        super.firstResume()
    }

    override fun resume() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        super.initView(view)
        val adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

            override fun getItemCount() = TAB_DATA.size
            override fun createFragment(position: Int) = TAB_DATA[position].second
        }

        vb.viewPageTabAccompany.adapter = adapter
        // With two pages this is 1, so the page not on screen stays created and keeps its state.
        vb.viewPageTabAccompany.offscreenPageLimit = TAB_DATA.size - 1

        vb.tabAccompany.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // attach() builds one tab per adapter item and calls configureTab for each position, so
        // the adapter must be set before this.
        tabLayoutMediator = TabLayoutMediator(
            vb.tabAccompany, vb.viewPageTabAccompany
        ) { tab, position ->
            configureTab(tab, position)
        }
        tabLayoutMediator?.attach()

        // Starts on the first page, the service list.
        vb.tabAccompany.getTabAt(0)?.select()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText( TAB_DATA[position].first)
    }

    /**
     * Reloads the lists of the pages already added (the tab is tapped again).
     */
    fun loadData() {
        (TAB_DATA[0].second as? AccompanyListFragment)?.takeIf { it.isAdded }?.initData()
        (TAB_DATA[1].second as? MineBookFragment)?.takeIf { it.isAdded }?.refreshData()
    }

    /**
     * Moves the pager to the second page and asks the held MineBookFragment instance to reload.
     */
    fun switchToMineBook() {
        vb.viewPageTabAccompany.currentItem = 1
        (TAB_DATA[1].second as? MineBookFragment)?.refreshData()
    }

}
