/*
 * Feeds a fragment pager exactly two pages, each a fresh FIShareReferralVPFragment built by
 * newInstance with its page index, 0 or 1.
 */
package com.elsavo.referral.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elsavo.referral.view.FIShareReferralVPFragment

class FIReferralVPAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int = 2
    override fun getItem(position: Int): Fragment {
        return FIShareReferralVPFragment.newInstance(position)
    }

}
