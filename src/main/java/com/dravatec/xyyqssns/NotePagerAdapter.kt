/*
 * Supplies the main pager's two pages. Position 0 builds a DrawaFragment and every other position
 * builds a MineFragment, with each getItem call constructing a new instance.
 */
package com.dravatec.xyyqssns

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NotePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                return DrawaFragment()
            }
            else -> {
                return MineFragment()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
