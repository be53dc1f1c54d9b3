/*
 * Shows a tab layout over a view pager, with recommended baskets on page 0 and custom baskets on
 * page 1. It opens on the custom page when the navigation argument asks for it. The argument is
 * read in onCreate and applied in initUi once the pager has its adapter.
 */
package com.elsavo.equity.scenes.features.baskets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentEquityBasketBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.EquityViewPagerAdapter

class EquityBasketsFragment :
    FragmentX<FragmentEquityBasketBinding>(FragmentEquityBasketBinding::inflate) {

    private val args: EquityBasketsFragmentArgs by navArgs()
    private var tabType: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null argument leaves tabType null, so the pager stays on page 0.
        args.equityTab?.let { tabType = it }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Baskets")
        initUi()
    }


    private fun initUi() {
        val tabTitlesList = arrayListOf(
            getString(R.string.recommended_baskets),
            getString(R.string.custom_baskets)
        )

        val fragmentsList = arrayListOf<Fragment>(
            RecommendedBasketsVPFragment.newInstance(),
            CustomBasketVPFragment.newInstance()
        )

        // Titles and fragments are paired by index, so both lists must keep the same order.
        val viewPagerAdapter = EquityViewPagerAdapter(
            childFragmentManager, tabTitlesList, fragmentsList
        )
        binding.viewPager.adapter = viewPagerAdapter
        // Called after the adapter is set so the tabs can be built from its pages.
        binding.viewTabLayout.setupWithViewPager(binding.viewPager)

        tabType?.let {
            // The match ignores case, so "Custom" or "CUSTOM" selects page 1; any other value
            // keeps page 0.
            if (it.isNotEmpty() && it.equals("custom", ignoreCase = true)) {
                binding.viewPager.currentItem = 1
            }
        }
    }

    companion object {
        private const val TAG = "EquityBasketsFragment"
    }
}
