/*
 * Hosts a two-page tab view of active and expired stock SIP lists, sharing an activity-scoped view
 * model with its pages. When the view is created it builds the pager adapter, giving each page
 * fragment the entry at the same index of getStockSIPTabs() as its "equity_tab" argument. It then
 * attaches a TabLayoutMediator that titles each tab by finding that tab's index in the same list.
 * Destroying the view clears the loaded list and drops the pager and adapter. Destroying the
 * fragment clears observers and resets the list API flag.
 */
package com.elsavo.equity.scenes.stocksip.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.databinding.FragmentPortfolioBinding
import com.elsavo.equity.scenes.stocksip.model.EQStockSIPTab
import com.elsavo.equity.scenes.stocksip.viewmodel.EQStockSIPViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EQStockSIPListContainerFragment :
    FragmentX<FragmentPortfolioBinding>(FragmentPortfolioBinding::inflate) {

    private var viewPager: ViewPager2? = null

    private var adapter: CustomViewPager2Adapter? = null
    private val stockSIPViewModel: EQStockSIPViewModel by activityViewModels()

    /** Wrap the fragment for the viewPager and supply it with the tab it shows as an argument */
    private fun addViewPagerFragment(tabIndex: Int, fragment: Fragment): CustomViewPager2 {
        val fragmentArguments = Bundle().apply {
            // tabIndex must lie within getStockSIPTabs(), or this indexing throws.
            putParcelable("equity_tab", stockSIPViewModel.getStockSIPTabs()[tabIndex])
        }
        return CustomViewPager2(fragment, fragmentArguments)
    }

    /** Add tabs to the tab layout housing the viewPager */
    private fun initTabLayout() {
        // Does nothing until initViewPager has assigned viewPager, so it must not run earlier.
        viewPager?.let { pager ->
            TabLayoutMediator(
                binding.vpPortfolio.viewTabLayout,
                pager
            ) { tab, position ->
                configureTab(tab, position)
            }.attach()
        }
    }

    /** Add the fragments to be inside the viewPager */
    private fun initViewPager() {
        viewPager = binding.vpPortfolio.viewViewPager
        // Adapter pages live under the child fragment manager and the view's lifecycle, so they
        // are rebuilt with each new view.
        adapter = CustomViewPager2Adapter(childFragmentManager, viewLifecycleOwner.lifecycle).apply {
            this.addFragment(addViewPagerFragment(0, EQActiveStockSIPsFragment()))
        }
        adapter?.addFragment(addViewPagerFragment(1, EQExpiredStockSIPsFragment()))

        // Populate the viewPager with adapter
        viewPager?.adapter = adapter
        // Runs after the adapter is set, since the mediator's attach needs a pager that already
        // has an adapter.
        initTabLayout()

    }

    /** Clear the loaded stock SIP list when the view is destroyed */
    override fun onDestroyView() {
        stockSIPViewModel.clearStockSIPList()
        // Drops the pager and adapter tied to the destroyed view; onViewCreated creates fresh
        // ones.
        viewPager?.adapter = null
        viewPager = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Runs after onDestroyView, so the list is already cleared before observers and the API flag
     * are reset.
     */
    override fun onDestroy() {
        stockSIPViewModel.clearObservers()
        stockSIPViewModel.setStockSIPListAPIFlag(false)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            // With tabs [StockSIPActive, StockSIPExpired], position 0 gets the active title and 1
            // the expired one; a tab missing from the list gives -1, matches no position, and
            // stays untitled.
            stockSIPViewModel.getStockSIPTabs().indexOf(EQStockSIPTab.StockSIPActive) -> tab.text =
                getString(R.string.eq_active_sip)
            stockSIPViewModel.getStockSIPTabs().indexOf(EQStockSIPTab.StockSIPExpired) -> tab.text =
                getString(R.string.eq_expired_sip)
        }

    }

}
