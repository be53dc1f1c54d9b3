package com.elsavo.mutualfund.scenes.current_sip.view

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.customviews.spinner.setBold
import com.elsavo.customviews.spinner.setRegular
import com.elsavo.databinding.MfCurrentSipstpContainerFragmentBinding
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFSystematicPlanContainerViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSummaryFragment
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shows one ViewPager2 page per entry in the activity-scoped view model's tab list, and the
 * TabLayout above it uses the same order. The fragment listens to its own TabLayout so it can
 * restyle tabs and record the selected tab in the view model.
 */
class MFSystematicPlanContainerFragment: MFBaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Wrapped by getPersistentView, so the same root view can come back across onCreateView calls;
     * hasInitializedRootView keeps the one-time setup from running twice.
     */
    private lateinit var binding: MfCurrentSipstpContainerFragmentBinding
    /**
     * Kept so onResume can put it back on the pager after onStop has cleared the pager's adapter.
     */
    private var mAdapter: CustomViewPager2Adapter? = null

    /**
     * Scoped to the activity, so the selected tab outlives this fragment's view and can be
     * restored in setSelectedTab.
     */
    private val viewModel: MFSystematicPlanContainerViewModel by activityViewModels()

    private val TAG = MFSystematicPlanContainerFragment::class.java.simpleName

    companion object {}

    /**
     * Looks up a child fragment by MFPortfolioSummaryFragment.TAG and dismisses it if it is
     * visible. A fragment under that tag of another type makes the cast throw, and any exception
     * is only logged. dismissAllowingStateLoss still works after state has been saved.
     */
    private fun checkSortBottomSheet() {
        try {
            if (!Utils.isFinished(requireActivity())
                && childFragmentManager.findFragmentByTag(
                    MFPortfolioSummaryFragment.TAG
                ) != null
                && (childFragmentManager.findFragmentByTag(
                    MFPortfolioSummaryFragment.TAG
                )
                        as MFPortfolioDashboardSortBottomSheet).isVisible
            )
                (childFragmentManager.findFragmentByTag(
                    MFPortfolioSummaryFragment.TAG
                )
                        as MFPortfolioDashboardSortBottomSheet).dismissAllowingStateLoss()
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun connectTabWithViewPager() {
        // The listener is registered before attach, so it also sees any selection made while the
        // mediator fills the TabLayout.
        binding.vpSip.viewTabLayout.addOnTabSelectedListener(this)

        TabLayoutMediator(
            binding.vpSip.viewTabLayout, binding.vpSip.viewViewPager
        ) { tab, position ->
            val customView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.tab_custom_view, binding.root, false)
            // Each tab's label is the tab entry's value at the same position, which matches the
            // page order built in setAdapterForTabLayout.
            val tabTextView = customView.findViewById<TextView>(R.id.mf_custom_tab_text)
            tabTextView.text = viewModel.getCurrentSIPTabs()[position].value
            tab.customView = customView
        }.attach()
    }

    /**
     * Missing "category" and "categoryValue" entries are first filled with SIP defaults in the
     * fragment's own arguments bundle, so fromBundle has values to read. If arguments is null,
     * nothing runs and the view model gets no entry point.
     */
    private fun getBundleArguments() {
        arguments?.apply {
            if (getString("category") == null) putString(
                "category", "SIP"
            )
            if (getParcelable<Parcelable?>("categoryValue") == null) putParcelable(
                "categoryValue", MFHomeEntry.MFCurrentSIPs
            )
            val args = MFSystematicPlanContainerFragmentArgs.fromBundle(this)
            viewModel.setSelectedEntryPoint(args)
        }
    }

    /**
     * Each page receives its own tab entry under "currentTabName".
     */
    private fun getBundleData(position: Int) = Bundle().apply {
        putParcelable(
            "currentTabName",
            viewModel.getCurrentSIPTabs()[position] as Parcelable
        )
    }

    private fun getExtrasForDeepLink() {
        if (isAdded) {
            val bundle = requireActivity().intent?.extras
            bundle?.getString("mf_data")?.let {
                // The check is a substring test for "http", so any value containing it is parsed
                // unchanged; an empty value is also left as it is.
                var uri = Uri.parse(
                    if (!it.contains("http") && "" != it) {
                        //No http in the link, so prepend https://
                        "https://$it"
                    } else it
                )
                with(binding.vpSip) {
                    // Posted so the pager has its adapter and layout before setCurrentItem runs.
                    viewViewPager.post {
                        if (AppLinkAction.hasSegment(uri, "sip")) {
                            viewViewPager.setCurrentItem(0)
                            viewModel.updateSelectedTab(viewModel.getCurrentSIPTabs()[0])
                        } else if (AppLinkAction.hasSegment(uri, "swp")) {
                            viewViewPager.setCurrentItem(2)
                            viewModel.updateSelectedTab(viewModel.getCurrentSIPTabs()[2])
                        } else if (AppLinkAction.hasSegment(uri, "trigger")) {
                            viewViewPager.setCurrentItem(3)
                            viewModel.updateSelectedTab(viewModel.getCurrentSIPTabs()[3])
                        } else if (AppLinkAction.hasSegment(uri, "stp")) {
                            viewViewPager.setCurrentItem(1)
                            viewModel.updateSelectedTab(viewModel.getCurrentSIPTabs()[1])
                        }
                    }
                }
                // Removed so later passes through this method in the same activity do not apply
                // the link again.
                requireActivity().intent?.removeExtra(
                    "mf_data"
                )
            }
        }
    }


    /**
     * Chooses the page fragment for the tab entry at index it and passes it the bundle from
     * getBundleData.
     */
    private fun getViewPagerFragment(it: Int) =
        when (viewModel.getCurrentSIPTabs()[it]) {
            MFCurrentSystematicTransferPlanTab.CurrentSIP ->
                CustomViewPager2(
                    MFCurrentSIPFragment(), getBundleData(it)
                )

            MFCurrentSystematicTransferPlanTab.CurrentSTP ->
                CustomViewPager2(
                    MFCurrentSTPFragment(), getBundleData(it)
                )

            MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan ->
                CustomViewPager2(
                    MFCurrentSWPFragment(), getBundleData(it)
                )

            MFCurrentSystematicTransferPlanTab.Trigger ->
                CustomViewPager2(
                    MFCurrentTriggerFragment(), getBundleData(it)
                )
        }

    private fun initTabLayout() {
        setAdapterForTabLayout()
        connectTabWithViewPager()
    }

    /**
     * Builds a new adapter on every call. If the pager already has an adapter, that one stays and
     * is only notified; the new one sits in mAdapter until onResume installs it.
     */
    private fun setAdapterForTabLayout() {
        binding.vpSip.viewTabLayout.visible()
        mAdapter =
            CustomViewPager2Adapter(childFragmentManager, lifecycle).apply {
                for (i in 0 until viewModel.getCurrentSIPTabs().size) {
                    addFragment(getViewPagerFragment(i))
                }
            }
        if (binding.vpSip.viewViewPager.adapter == null) binding.vpSip.viewViewPager.adapter =
            mAdapter
        else binding.vpSip.viewViewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Takes the stored position from the view model and moves to it with smooth scrolling once the
     * TabLayout has been laid out.
     */
    private fun setSelectedTab() {
        val position = viewModel.getSelectedTab()
        binding.vpSip.viewTabLayout.post {
            binding.vpSip.viewViewPager.setCurrentItem(position, true)
        }
    }

    private fun setTabText(tab: TabLayout.Tab?, textSize: Float, colorId: Int) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.mf_custom_tab_text)
        textView?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, textSize
        )
        textView?.setTextColor(colorId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class receives null instead of the saved state, so it restores nothing from
        // that bundle.
        super.onCreate(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            getPersistentView(
                MfCurrentSipstpContainerFragmentBinding.inflate(
                    inflater, container, false
                )
            ) as MfCurrentSipstpContainerFragmentBinding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The adapter is reattached before setSelectedTab so the pager has pages to move to.
        binding.vpSip.viewViewPager.adapter = mAdapter
        setSelectedTab()
    }

    override fun onStop() {
        super.onStop()
        // The pager is left without an adapter while stopped; onResume puts mAdapter back.
        binding.vpSip.viewViewPager.adapter = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // A reselected tab gets the selected style again: 15sp in the primary CTA colour.
        setTabText(tab, 15f, requireContext().getColorFromAttr(R.attr.mfPrimaryCTAColour))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        checkSortBottomSheet()
        // Posted so currentItem already reflects the pager's move to the tapped tab before it is
        // stored in the view model.
        binding.vpSip.viewViewPager.post {
            viewModel.updateSelectedTab(viewModel.getCurrentSIPTabs()[binding.vpSip.viewViewPager.currentItem])
        }

        setTabText(tab, 15f, requireContext().getColorFromAttr(R.attr.mfPrimaryCTAColour))

        tab?.let { tabLayout ->
            context?.setBold()?.let { MFUtils.setTabTypeface(tabLayout, it) }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // An unselected tab goes back to 13sp, the secondary text colour and a regular typeface.
        setTabText(tab, 13f, requireContext().getColorFromAttr(R.attr.mfSecondaryTextColour))

        tab?.let { tabLayout ->
            requireContext().setRegular()?.let { MFUtils.setTabTypeface(tabLayout, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // With a persistent root view this method can run again for the same view, so the flag
        // limits setup to once. Arguments are read first so the entry point is set, then the tabs
        // are built, and the deep link is read last, after the pager has its adapter.
        if (!hasInitializedRootView) {
            getBundleArguments()
            hasInitializedRootView = true
            initTabLayout()
            getExtrasForDeepLink()
        }
    }
}
