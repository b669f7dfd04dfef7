/*
 * Supplies a pager with three fixed pages: positions 0, 1 and 2 map to ActiveFragment,
 * FinishedFragment and ArchievedFragment. Each fragment is created new whenever the pager asks for
 * it. Tab titles come from the label response held by MyApplication and are shown in upper case.
 */
package com.live.poundituser.newAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newFragment.ActiveFragment
import com.live.poundituser.newFragment.ArchievedFragment
import com.live.poundituser.newFragment.FinishedFragment

class ProjectTabAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment =
                ActiveFragment()
            1 -> fragment =
                FinishedFragment()
            2 -> fragment =
                ArchievedFragment()
        }
        // A position outside 0 to 2 leaves fragment null, so this throws; getCount keeps the pager
        // within that range.
        return fragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {

        val labelesponce =
            MyApplication.getInstance().getLabelResponse
        var tabTitle: String? = null
        if (position == 0) {
            // toUpperCase() uses the device's default locale.
            tabTitle = labelesponce.active.toUpperCase()

        } else if (position == 1) {
            tabTitle = labelesponce.finished.toUpperCase()

        } else if (position == 2) {
            // The third tab takes its title from the canceled label.
            tabTitle = labelesponce.canceled.toUpperCase()

        }

        return tabTitle

    }

    override fun getCount(): Int {
        // This value must match the positions handled in getItem and getPageTitle.
        return 3
    }
}
