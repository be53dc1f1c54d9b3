/*
 * Hosts a two-page pager of holdings and positions child fragments, tied to a tab row with custom
 * tab views. The type navigation argument, read in onCreate, picks the starting page.
 * onViewCreated then builds, in order, the pager, the tabs, the page-change hook, the close
 * setting and the result listener. A fragment result under the key "eq" that carries a documentId
 * is forwarded to whichever page is selected. updateTabBadge lets callers show a count on a tab.
 */
package com.elsavo.equity.scenes.portfolio

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.databinding.FragmentPortfolioBinding
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

class PortfolioFragment : FragmentX<FragmentPortfolioBinding>(FragmentPortfolioBinding::inflate) {

    private val args: PortfolioFragmentArgs by navArgs()
    /**
     * Stays empty unless onCreate copies a non-null type argument; "positions" in any letter case
     * opens the second page.
     */
    private var tabType = ""
    private var viewPager: ViewPager2? = null

    private fun enableClose() {
        if (requireActivity() is EquityActivity) {
            (requireActivity() as EquityActivity).also { it.enableClose(false) }
        }
    }

    private var adapter : CustomViewPager2Adapter? = null

    /**
     * Becomes null once the view is destroyed, which makes onFragmentResult match neither page.
     */
    private val selectedTab get() = viewPager?.currentItem

    private fun getTabView(position: Int): View {
        val tabView = layoutInflater.inflate(R.layout.tab_item,null)
        val tabTitle = tabView.findViewById<TextView>(R.id.tabTitle)
        val badgeView = tabView.findViewById<TextView>(R.id.tabBadge)
        val robotoRegular = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        val typeFaceRegular = ResourcesCompat.getFont(requireContext(), R.font.open_sans_regular)
        val robotoBold = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        badgeView.typeface = typeFaceRegular
        when (position) {
            0 -> {
                tabTitle.text = getString(R.string.eq_holdings)
            }
            1 -> {
                tabTitle.text = getString(R.string.eq_positions)
            }
        }
        // Each tab view adds its own callback, so every page change restyles every tab title. A
        // title is bold with the selected color when its position matches, and regular with the
        // unselected color otherwise.
        viewPager?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(selectedPosition: Int) {
                if (position == selectedPosition) {
                    tabTitle.typeface = robotoBold
                    tabTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.tab_selected))
                } else {
                    tabTitle.typeface = robotoRegular
                    tabTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.tab_un_selected))
                }
            }
        })
        return tabView
    }

    private fun initTabLayout() {
        viewPager?.also {
            // The mediator calls configureTab for each adapter page, so the adapter must be set
            // before this runs, as initUi does.
            TabLayoutMediator(
                binding.vpPortfolio.viewTabLayout, it
            ) { tab, position -> configureTab(tab, position) }.attach()
        }
    }

    private fun initUi() {
        viewPager = binding.vpPortfolio.viewViewPager
        adapter =  CustomViewPager2Adapter(childFragmentManager,lifecycle)
        EquityAnalytics.trackScreen(requireActivity(),"Equity_Portfolio")
        // Order of addFragment fixes the page index: holdings is 0 and positions is 1. These match
        // the tab titles and the f0/f1 tags looked up below.
        adapter?.addFragment(CustomViewPager2(PortfolioHoldingsFragment()))
        adapter?.addFragment(CustomViewPager2(PortfolioPositionFragment()))
        viewPager?.adapter = adapter
        initTabLayout()
        // Example: type "Positions" selects page 1, while the "null" string default from the
        // arguments leaves page 0.
        if (tabType.isNotEmpty() && tabType.equals("positions", ignoreCase = true))
            viewPager?.currentItem = 1
    }

    private fun setFragmentListener() {
        // Registered with this fragment as lifecycle owner, and only while it is added; results
        // set under "eq" on the parent manager arrive in onFragmentResult.
        if (isAdded) parentFragmentManager.setFragmentResultListener("eq",this) { requestKey, bundle ->
            onFragmentResult(requestKey, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        args.type?.let { tabType = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setPageChangeCallBack()
        enableClose()
        setFragmentListener()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no pager or adapter past the view's life.
        adapter = null
        viewPager = null
        super.onDestroyView()
    }


    private fun setPageChangeCallBack() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // On each page change, an EquityActivity host is asked to run checkSearchView.
                if (requireActivity() is EquityActivity)
                    (requireActivity() as EquityActivity).also { it.checkSearchView() }
            }
        })
    }

    fun updateTabBadge(position: Int, count: Int) {
        // Returns without change when no tab exists at the given position.
        val tab = binding.vpPortfolio.viewTabLayout.getTabAt(position) ?: return

        val badge = tab.customView?.findViewById<TextView>(R.id.tabBadge)

        // A count of zero or less hides the badge; a positive count is shown formatted with the
        // default locale.
        if (count > 0) {
            badge?.text = String.format(Locale.getDefault(), "%d", count)
            badge?.visible()
        } else {
            badge?.gone()
        }
    }
    fun getPortfolioPositionFragment(): PortfolioPositionFragment? {
        // Looks up the positions page under tag "f1" and returns null when it is absent or of
        // another type.
        return childFragmentManager.findFragmentByTag("f1") as? PortfolioPositionFragment
    }

    companion object {
        /**
         * Declared as extensions inside the companion so they can reach private members such as
         * selectedTab and getTabView. Nothing happens when the bundle has no documentId string.
         */
        @JvmStatic fun PortfolioFragment.onFragmentResult(requestKey: String, bundle: Bundle) {
            bundle.getString("documentId")?.let {
                when (selectedTab) {
                    0 -> childFragmentManager.findFragmentByTag("f0")
                        .let { if (it is PortfolioHoldingsFragment) it else null }
                        ?.also { holdingsFragment -> holdingsFragment.fetchUserProfile(it) }
                    1 -> childFragmentManager.findFragmentByTag("f1")
                        .let { if (it is PortfolioPositionFragment) it else null }
                        ?.also { positionFragment -> positionFragment.fetchUserProfile(it) }
                }
            }
        }

        @JvmStatic fun PortfolioFragment.configureTab(tab: TabLayout.Tab, position: Int) {
            tab.apply {
                when (position) {
                    0 -> {
                        text = getString(R.string.eq_holdings)
                    }
                    1 -> {
                        text = getString(R.string.eq_positions)
                    }
                }
                // The custom view from getTabView supplies the shown title, its styling callback
                // and the badge that updateTabBadge uses.
                customView = getTabView(position)
            }
        }
    }


}
