/*
 * Hosts a two-page pager with the order book at position 0 and the trade book at position 1,
 * joined to a tab layout whose tabs use a custom view with a title and a badge. The navigation
 * argument read in onCreate decides whether the trade page opens first. onViewCreated must run
 * initUi before the page listener is added, because initUi assigns viewPager. Child pages can call
 * updateTabBadge to show a count on a tab, and onDestroyView drops the adapter and pager
 * references.
 */
package com.elsavo.equity.scenes.transaction

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.databinding.FragmentTransactionBinding
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Locale

class TransactionFragment : FragmentX<FragmentTransactionBinding>(FragmentTransactionBinding::inflate) {
    private var adapter: CustomViewPager2Adapter? = null
    private var viewPager: ViewPager2? = null
    private val args by navArgs<TransactionFragmentArgs>()
    /**
     * Stays empty until onCreate copies the type argument into it; initUi reads it later to pick
     * the starting page.
     */
    private var tabType = ""

    private fun enableClose() {
        if (requireActivity() is EquityActivity) {
            (requireActivity() as EquityActivity).enableClose(false)
        }
    }

    /**
     * Builds one tab's custom view and registers a page callback for that tab. On every page
     * change, each tab restyles itself: bold with the selected colour when the new page equals its
     * own position, and regular with the unselected colour otherwise.
     */
    private fun getTabView(position: Int): View {
        val tabView = layoutInflater.inflate(R.layout.tab_item, null)
        val tabTitle = tabView.findViewById(R.id.tabTitle) as TextView
        val tabBadge = tabView.findViewById(R.id.tabBadge) as TextView
        val fontRegular = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        val openSansRegular = ResourcesCompat.getFont(requireContext(), R.font.open_sans_regular)
        val fontSemiBold = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        tabBadge.typeface = openSansRegular
        when (position) {
            0 -> tabTitle.text = getString(R.string.eq_order_book)
            1 -> tabTitle.text = getString(R.string.eq_trade_book)
        }
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(newPosition: Int) {
                if (position == newPosition) {
                    tabTitle.typeface = fontSemiBold
                    tabTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tab_selected
                        )
                    )
                } else {
                    tabTitle.typeface = fontRegular
                    tabTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tab_un_selected
                        )
                    )
                }
            }
        })
        return tabView
    }

    private fun initTabLayout() {
        viewPager?.let {
            // TabLayoutMediator needs the pager to have its adapter already, which initUi sets
            // just before calling this. The custom view from getTabView is what the tab displays.
            TabLayoutMediator(
                binding.vpTransaction.viewTabLayout,
                it
            ) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.eq_order_book)
                    1 -> tab.text = getString(R.string.eq_trade_book)
                }
                tab.customView = getTabView(position)
            }.attach()
        }
    }

    private fun initUi() {
        viewPager = binding.vpTransaction.viewViewPager
        adapter = CustomViewPager2Adapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Transactions")
        adapter?.addFragment(CustomViewPager2(TransactionOrderFragment()))
        adapter?.addFragment(CustomViewPager2(TransactionTradeFragment()))
        viewPager?.adapter = adapter
        initTabLayout()
        
        // Only a case-insensitive "trade" opens page 1; the args default text "null" or any other
        // value leaves the pager on the order book.
        if (tabType.isNotEmpty() && tabType.equals("trade", true)) {
            viewPager?.currentItem = 1
        }
    }

    private fun setPageChangeCallBack() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Lets an EquityActivity host refresh its search view whenever the visible page
                // changes; other hosts are ignored.
                if (requireActivity() is EquityActivity) {
                    (requireActivity() as EquityActivity).checkSearchView()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.type?.let {
            tabType = it
        }
    }

    override fun onDestroyView() {
        // Clears the pager's adapter before nulling the fields, so the fragment keeps no reference
        // into the destroyed view hierarchy; initUi rebuilds both for the next view.
        viewPager?.adapter = null
        adapter = null
        viewPager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Must follow initUi, which assigns viewPager; called earlier, the null-safe call would
        // skip registering the listener without any error.
        setPageChangeCallBack()
        enableClose()
    }

    /**
     * A positive count is shown as a locale-formatted number, so 3 becomes "3", and zero or a
     * negative count hides the badge. Nothing happens if there is no tab at that position or its
     * custom view has no badge.
     */
    fun updateTabBadge(position: Int, count: Int) {
        binding.vpTransaction.viewTabLayout.getTabAt(position)?.let {
            val view = it.customView?.findViewById(R.id.tabBadge) as TextView?
            if (count > 0) {
                view?.text = String.format(Locale.getDefault(), "%d", count)
                view?.visible()
            } else {
                view?.gone()
            }
        }
    }
}
