/*
 * Supplies a ViewPager with pages from the fragment list, where getCount reports the list's size
 * and getItem returns the fragment at that index.
 */
package com.galravex.pdftool.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.galravex.pdftool.bean.TabListTitleBean
import com.galravex.pdftool.fragment.TabSubListFragment

import java.util.ArrayList

class ViewPageAdapter(fragmentManager: FragmentManager, title: List<TabListTitleBean>) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Starts empty, so the pager gets a count of zero until another list is assigned.
     */
    var fragment: List<TabSubListFragment> = ArrayList<TabSubListFragment>();

    override fun getCount(): Int {
        return fragment.size
    }

    override fun getItem(position: Int): Fragment {
        // Position must lie in 0 until fragment.size, or List.get throws.
        return fragment.get(position)
    }
}
