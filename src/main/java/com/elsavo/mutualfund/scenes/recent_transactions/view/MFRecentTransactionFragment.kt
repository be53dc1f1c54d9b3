/*
 * Shows a mutual fund recent-transactions screen with a pending tab and a completed tab, each a
 * child fragment in a ViewPager2 linked to a TabLayout. Page order and tab titles both come from
 * the view model's tab list, and the starting tab comes from a deep-link extra or the navigation
 * argument via the view model's selectedTabPosition. The root view comes from getPersistentView,
 * so one-time setup runs only on first creation. onStop detaches the pager adapter and onResume
 * reattaches it and restores the tab, while a sort bottom sheet is keyed by the selected tab's
 * name.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.databinding.FragmentRecentTransactionBinding
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.recent_transactions.viewmodel.MFRecentTransactionViewModel
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionsTabType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MFRecentTransactionFragment : MFBaseFragment(), TabLayout.OnTabSelectedListener {

    private val viewModel by viewModels<MFRecentTransactionViewModel>()

    private var _binding: FragmentRecentTransactionBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private var viewPagerAdapter: CustomViewPager2Adapter? = null
    private val bundleArgs by navArgs<MFRecentTransactionFragmentArgs>()
    private val mutualFundMainViewModel by activityViewModels<MutualFundMainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is not passed on to the superclass.
        super.onCreate(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentRecentTransactionBinding.inflate(inflater, container, false)
        // The fragment keeps whatever binding getPersistentView returns, not necessarily the one
        // just inflated; the cast fails if it is another type.
        _binding = getPersistentView(viewBinding) as FragmentRecentTransactionBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guards setup so listeners, adapter pages and deep-link handling are not added again when
        // the same root view is shown once more.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initTabLayout()
            initSortClickListener()
            getExtrasForDeepLink()
        }

        // Kept outside the guard because viewLifecycleOwner is new for each created view, so the
        // observer must be registered each time.
        observeInvestorSelection()
    }

    /**
     * Called on tab selection to dismiss an open sort sheet found under the selected tab's name; a
     * different fragment under that tag makes the cast throw, which is logged below.
     */
    private fun checkSortBottomSheet() {
        try {
            if (!Utils.isFinished(requireActivity())) {
                val tag = viewModel.getSelectedTabName()?.value.orEmpty()
                val fragment: Fragment? = childFragmentManager.findFragmentByTag(tag)

                if (fragment != null) {
                    val sortBottomSheet = fragment as MFRecentTransactionsSortFragment
                    if (sortBottomSheet.isVisible) {
                        sortBottomSheet.dismissAllowingStateLoss()
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun connectTabWithViewPager() {
        binding.tabRecentTransaction.addOnTabSelectedListener(this)

        // Titles are read by position from the same list setAdapterForTabLayout uses for pages, so
        // both must keep the same order.
        TabLayoutMediator(binding.tabRecentTransaction, binding.vpRecentTransaction) { tab, position ->
            val customTabView = LayoutInflater.from(requireActivity()).inflate(R.layout.tab_custom_view_sip, binding.root, false)

            val tabTitle = customTabView.findViewById<TextView>(R.id.mf_custom_tab_text)
            tabTitle.text = viewModel.getRecentTransactionTabs()[position].value
            tab.customView = customTabView
        }.attach()
    }

    private fun getExtrasForDeepLink() {
        if (isAdded) {
            var isFromAppLink = false

            val extras = requireActivity().intent?.extras
            extras?.getString("mf_data")?.let { url ->
                val uri = if (!url.contains("http") && url != "") {
                    "https://$url".toUri()
                } else {
                    url.toUri()
                }

                // Runs later on the pager's message queue; a "pending" segment selects 0,
                // "completed" selects 1, and any other URI leaves the position as it is.
                binding.vpRecentTransaction.post {
                    when {
                        AppLinkAction.hasSegment(uri, "pending") -> viewModel.selectedTabPosition = 0
                        AppLinkAction.hasSegment(uri, "completed") -> viewModel.selectedTabPosition = 1
                    }
                }
                // Removing the extra keeps a later call from applying the same link again; the
                // flag is set only when the activity has an intent.
                requireActivity().intent?.let {
                    it.removeExtra("mf_data")
                    isFromAppLink = true
                }
            }

            // Without a deep link the navigation argument picks the tab.
            if (!isFromAppLink) {
                viewModel.selectedTabPosition = bundleArgs.tabposition
            }
        }
    }

    /**
     * The when covers both enum values, and each call builds a new page fragment.
     */
    private fun getViewPagerFragment(pos: Int): CustomViewPager2 =
        when (viewModel.getRecentTransactionTabs()[pos]) {
            MFRecentTransactionsTabType.RecentTransactionsPending -> CustomViewPager2(MFPendingTransactionsFragment())
            MFRecentTransactionsTabType.RecentTransactionsCompleted -> CustomViewPager2(MFCompletedTransactionListFragment())
        }

    private fun initSortClickListener() {
        binding.tvSort.setOnClickListener {
            try {
                if (!Utils.isFinished(requireActivity())) {
                    val tag = viewModel.getSelectedTabName()?.value.orEmpty()
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, tag)) {
                        // The sheet is tagged with the selected tab's name, the same tag
                        // checkSortBottomSheet looks up, and is only shown when isBottomSheetAdded
                        // reports none under that tag; the chosen item is passed to
                        // doSortAndUpdateLiveData.
                        MFRecentTransactionsSortFragment.newInstance(
                            viewModel.getSelectedSortValue(),
                            false,
                        ).apply {
                            show(
                                this@MFRecentTransactionFragment.childFragmentManager,
                                this@MFRecentTransactionFragment.viewModel.getSelectedTabName()?.value.orEmpty()
                            )
                        }.setCallback { itemType ->
                            viewModel.doSortAndUpdateLiveData(itemType)
                        }
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    private fun initTabLayout() {
        setAdapterForTabLayout()
        connectTabWithViewPager()
    }

    private fun observeInvestorSelection() {
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.fetchRecentTransactions()
            }
        }
    }

    /**
     * Pages are appended in tab-list order; if the pager already has an adapter it keeps it and is
     * only told to refresh.
     */
    private fun setAdapterForTabLayout() {
        viewPagerAdapter = CustomViewPager2Adapter(childFragmentManager, lifecycle)
        viewPagerAdapter?.let {
            for (pos in viewModel.getRecentTransactionTabs().indices) {
                it.addFragment(getViewPagerFragment(pos))
            }
        }
        if (binding.vpRecentTransaction.adapter == null) {
            binding.vpRecentTransaction.adapter = viewPagerAdapter
        } else {
            binding.vpRecentTransaction.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Done here rather than in onDestroyView so the selection survives view recreation.
        viewModel.clearSelectedTransactionObject()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        // onStop sets the adapter to null, so this branch reattaches the stored one; the posted
        // setCurrentItem runs after the assignment below because it is queued.
        if (binding.vpRecentTransaction.adapter == null) {
            with(binding) {
                vpRecentTransaction.post {
                    vpRecentTransaction.setCurrentItem(viewModel.selectedTabPosition)
                }
            }
            binding.vpRecentTransaction.adapter = viewPagerAdapter
        } else {
            with(binding) {
                vpRecentTransaction.post {
                    vpRecentTransaction.setCurrentItem(viewModel.selectedTabPosition)
                }
            }
            binding.vpRecentTransaction.adapter?.notifyDataSetChanged()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // The current page is read into the view model before the adapter is removed.
        viewModel.setSelectedTabIndex(binding.vpRecentTransaction.currentItem)
        binding.vpRecentTransaction.adapter = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // A selected or reselected tab uses 17sp text; unselected tabs drop to 15sp.
        setTabText(tab, 17f)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabText(tab, 17f)
        checkSortBottomSheet()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabText(tab, 15f)
        // Sort is hidden whenever a tab loses selection; changeSortVisibility can show it again
        // for the current page.
        binding.tvSort.invisible()
    }

    private fun setTabText(tab: TabLayout.Tab?, size: Float) {
        tab?.customView?.let {
            val tabText: TextView? = it.findViewById(R.id.mf_custom_tab_text)
            tabText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }

    /**
     * Ignored unless tabPosition is the pager's current page, so only the shown page changes the
     * button; invisible keeps its layout space.
     */
    fun changeSortVisibility(isVisible: Boolean, tabPosition: Int) {
        if (tabPosition == binding.vpRecentTransaction.currentItem) {
            if (isVisible) {
                binding.tvSort.visible()
            } else {
                binding.tvSort.invisible()
            }
        }
    }
}
