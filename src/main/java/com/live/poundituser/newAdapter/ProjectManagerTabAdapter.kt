/*
 * Keeps fragments and their tab titles in two parallel lists behind a FragmentPagerAdapter. Each
 * addTab call appends to both lists, so a page's fragment and its title share one index.
 */
package com.live.poundituser.newAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProjectManagerTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragmentArrayList = java.util.ArrayList<Fragment>()
    private val titleList = java.util.ArrayList<String>()
    fun addTab(f: Fragment, tabTitle: String?) {
        fragmentArrayList.add(f)
        // A null title throws NullPointerException here, after the fragment has already been
        // added.
        titleList.add(tabTitle!!)
    }

    /**
     * Returns the same fragment instance that was passed to addTab, not a new one.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentArrayList[position]
    }

    override fun getCount(): Int {
        return fragmentArrayList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }
}
