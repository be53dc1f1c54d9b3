/*
 * Feeds a ViewPager2 with four tab pages, building a new fragment for each requested position. It
 * also exposes a shared list of tab titles that other code reads to label the tabs.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavo.mutualfund.scenes.portfolio.captial_gains.view.MFCapitalGainFragment
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen.MFPortFolioDeepDiveContainerFragment

class DemoCollectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){


    /**
     * The page count follows tabsName, so a title added without a matching branch in
     * createFragment makes that position throw.
     */
    override fun getItemCount() = tabsName.size

    override fun createFragment(position: Int): Fragment {
        lateinit var fragment: Fragment

        when(position){
            0 -> {
                fragment = MFPortfolioSummaryTabContainerFragment()
            }
            1 -> {
                fragment = MFPortfolioSchemeInfoFragment()
            }
            2 -> {
                fragment = MFPortFolioDeepDiveContainerFragment()
            }
            3 -> {
                fragment = MFCapitalGainFragment()
            }
            else -> {
                // Reached for any position outside 0..3, including negative ones.
                throw IllegalArgumentException("this position is invalid")
            }
        }
        return fragment
    }

    companion object{
        /**
         * The order must match the position branches in createFragment: index 0 is Summary and
         * index 3 is Capital Gains.
         */
        val tabsName = listOf(
            "Summary",
            "Scheme info",
            "Portfolio Deep Dive",
            "Capital Gains"
        )
    }

}
