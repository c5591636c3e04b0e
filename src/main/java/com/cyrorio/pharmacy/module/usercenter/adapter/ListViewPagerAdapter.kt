/*
 * Backs a ViewPager2 with a fixed list of fragment instances, tied to the activity's fragment
 * manager and lifecycle. Page n returns fragments[n], and the page count is the list size.
 */
package com.cyrorio.pharmacy.module.usercenter.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyrorio.pharmacy.base.ui.BaseActivity

class ListViewPagerAdapter(
    fragment: BaseActivity,
    private val fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(fragment.supportFragmentManager, fragment.lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
