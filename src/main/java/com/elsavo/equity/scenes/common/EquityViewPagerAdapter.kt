/*
 * Supplies a ViewPager with fixed fragment pages and matching tab titles, taken by position from
 * two parallel lists, so tabNames needs at least as many entries as fragments.
 */
package com.elsavo.equity.scenes.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class EquityViewPagerAdapter(
    fm: FragmentManager,
    private val tabNames: ArrayList<String>,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes ViewPager remove
     * and re-add each page instead of keeping the current ones.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = tabNames[position]

}
