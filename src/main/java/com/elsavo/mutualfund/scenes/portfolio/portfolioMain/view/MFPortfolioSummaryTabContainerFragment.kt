/*
 * Shows two portfolio summary pages in a ViewPager2, with a TabLayout whose tabs use custom views
 * that hold a label and a "new" badge. When a view is first set up it builds the adapter, attaches
 * the mediator, styles the tabs, registers an analytics callback for page changes, and may jump to
 * the external page because of the launching intent. Tab selection callbacks restyle the tab text.
 * Selecting the external tab also hides its badge and stores a per-user flag, so the badge stays
 * hidden on later visits.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.customviews.spinner.setRegular
import com.elsavo.databinding.FragmentMfPortfolioTabBinding
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioSummaryTab
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MFPortfolioSummaryTabContainerFragment :
    Fragment(R.layout.fragment_mf_portfolio_tab),
    TabLayout.OnTabSelectedListener {
    private var _binding: FragmentMfPortfolioTabBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private var tabAdapter: CustomViewPager2Adapter? = null
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    /**
     * Positions here are relied on elsewhere: index 0 is the ElsaVo tab and index 1 the
     * external tab.
     */
    private var portfolioSummaryTabs =
        listOf<MFPortfolioSummaryTab>(
            MFPortfolioSummaryTab.MFElsaVoPortfolio,
            MFPortfolioSummaryTab.MFExternalPortfolio
        )

    /**
     * The mediator callback builds each tab's custom view by position. The badge appears only on
     * the external tab, and only while the stored per-user flag is false.
     */
    private fun connectTabWithViewPager() {
        binding.tabSummary.addOnTabSelectedListener(this)
        TabLayoutMediator(
            binding.tabSummary,
            binding.viewViewPager
        ) { tabLayoutItem, position ->
            val customTabView = LayoutInflater.from(requireActivity())
                .inflate(
                    R.layout.tab_portfolio_custom_view,
                    binding.root,
                    false
                )
            val textView = customTabView.findViewById<TextView>(R.id.mf_custom_tab_text)
            textView.text = portfolioSummaryTabs[position].value
            val cvNew = customTabView.findViewById<CardView>(R.id.cv_new)
            if (portfolioSummaryTabs[position] == MFPortfolioSummaryTab.MFExternalPortfolio) {
                // The flag becomes true once the user has selected the external tab (see
                // onTabSelected), so from then on the badge is hidden.
                if (MfPrefWrapper.getExternalPortfolioTag(mutualFundMainViewModel.getUserID().toString()))
                    cvNew.gone() else cvNew.visible()
            } else {
                // The non-external tab drops its padding and never shows the badge.
                textView.setPadding(0, 0, 0, 0)
                cvNew.gone()
            }
            tabLayoutItem.customView = customTabView
        }.attach()
    }

    /**
     * Maps a position to its page fragment. Because when is used as an expression, adding a new
     * tab value breaks compilation until it gets a branch here.
     */
    private fun getViewPagerFragment(position: Int): CustomViewPager2 {
        val tab: MFPortfolioSummaryTab = portfolioSummaryTabs[position]

        return when (tab) {
            MFPortfolioSummaryTab.MFElsaVoPortfolio -> {
                CustomViewPager2(MFPortfolioSummaryFragment(), null)
            }

            MFPortfolioSummaryTab.MFExternalPortfolio -> {
                CustomViewPager2(MFPortfolioSummaryExternalFragment(), null)
            }
        }
    }

    /**
     * Order matters. The adapter must exist before the mediator attaches, tab styling needs the
     * custom views the mediator creates, and the callback is registered before the redirect so a
     * jump to page 1 gets logged.
     */
    private fun initTabViewAndStyles() {
        setAdapterForTabLayout()
        connectTabWithViewPager()
        initializeTabStyles()
        registerViewpagerFragment()
        redirectToExternalPortfolio()
    }

    private fun initializeTabStyles(
        tabLayout: TabLayout = binding.tabSummary
    ) {
        // At this point normally only the first tab is selected, so it is bold and the others are
        // regular.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab?.isSelected == true) setTabText(tab, 15F, true)
            else setTabText(tab, 15F)
        }
    }

    private fun redirectToExternalPortfolio() {
        // The "mf_data" extra is parsed as a URI. For example, a query containing
        // "portfolio=external" opens the external page, while a missing extra or another query
        // stays on page 0.
        val data = activity?.intent?.extras?.getString("mf_data")
        if (data != null) {
            if (AppLinkAction.getURIFromString(data).query?.contains("portfolio=external") == true)
                // Index 1 is hard-coded and depends on the order of portfolioSummaryTabs.
                binding.viewViewPager.currentItem = 1
        }
    }

    private fun registerViewpagerFragment() {
        (binding.viewViewPager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any position other than 0 is logged as the external tab.
                    if (position == 0) {
                        triggerCleverTapEvents("elsaVo_portfolio")
                    } else {
                        triggerCleverTapEvents("external_portfolio")
                    }
                }
            }
        )
    }

    private fun setAdapterForTabLayout() {
        (binding.tabSummary).visible()
        // Uses childFragmentManager and this fragment's lifecycle, so the pages are owned by this
        // fragment and not by the activity.
        tabAdapter = CustomViewPager2Adapter(childFragmentManager, lifecycle)
        for (i in portfolioSummaryTabs.indices) {
            tabAdapter?.addFragment(getViewPagerFragment(i))
        }
        binding.viewViewPager.adapter = tabAdapter
    }

    /**
     * Selected tabs get bold text in the primary color and others get normal grey-blue text, with
     * the size in sp. A null tab or a missing custom view changes nothing.
     */
    private fun setTabText(tab: TabLayout.Tab?, size: Float, isSelected: Boolean = false) {
        val customView = tab?.customView
        val textView = customView?.findViewById<TextView>(R.id.mf_custom_tab_text)
        textView?.apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            this.setTextColor(
                if (isSelected) ContextCompat.getColor(context, R.color.color_primary) else ContextCompat.getColor(context, R.color.grey_blue)
            )
        }
    }

    private fun triggerCleverTapEvents(tabName: String) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.TabItemClickEvent(
                tabName = tabName,
                pageName = "mf_portfolio"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMfPortfolioTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter while binding is still valid, since binding throws once _binding is
        // null.
        binding.viewViewPager.adapter = null
        tabAdapter = null
        _binding = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabText(tab, 15F, true)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // indexOf gives 1 for the external tab, so this branch runs only when that tab is
        // selected.
        if (tab != null && tab.position == portfolioSummaryTabs.indexOf(MFPortfolioSummaryTab.MFExternalPortfolio)) {
            val cvNew = tab.customView?.findViewById<CardView>(R.id.cv_new)
            val textView = tab.customView?.findViewById<TextView>(R.id.mf_custom_tab_text)
            cvNew?.gone()
            textView?.setPadding(0, 0, 0, 0)
            // Stores the flag that connectTabWithViewPager reads to keep the badge hidden on later
            // visits.
            MfPrefWrapper.setExternalPortfolioTag(
                mutualFundMainViewModel.getUserID().toString(),
                true
            )
        }
        setTabText(tab, 15F, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabText(tab, 15F)
        // Also applies the regular typeface through MFUtils, but only when setRegular returns a
        // non-null typeface.
        tab?.let {
            requireContext().setRegular()?.let { tf ->
                MFUtils.setTabTypeface(it, tf)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including a return from the back stack.
        triggerPageViewCleverTapEvent()
        // Each new view has a fresh binding with no adapter, so setup runs. The check only
        // prevents running it twice on the same view.
        if (binding.viewViewPager.adapter == null)
            initTabViewAndStyles()
    }

    private fun triggerPageViewCleverTapEvent() {
        MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.MFPortfolioPageViewed("mf_portfolio"))
    }
}
