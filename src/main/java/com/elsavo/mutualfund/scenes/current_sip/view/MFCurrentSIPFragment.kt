/*
 * Shows the current systematic plans as a list backed by an activity-scoped view model, with a
 * summary header or an empty-state panel. On view creation it asks for data, builds the adapter,
 * wires pull-to-refresh and observes the plan data and the loading status. Each data emission
 * either shows the empty state or builds a summary and fills the list. A row tap stores the chosen
 * scheme in the shared view model and navigates to a detail screen picked by the selected tab. The
 * sort sheet sends the chosen order back to the view model, and a swipe, an investor change or an
 * "mf" fragment result can all trigger a refetch.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.MyApplication
import com.elsavo.databinding.MfCurrentSystematicTabViewBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPAdapter
import com.elsavo.mutualfund.scenes.current_sip.model.MFHoldingProfileChangeListener
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSIPViewModel
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.emptyStateUtil.ErrorState
import com.elsavo.mutualfund.utils.emptyStateUtil.ErrorStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyStateFactory
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyState
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyStateFactory
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class MFCurrentSIPFragment : MFBaseFragment(), MFHoldingProfileChangeListener {

    /**
     * Assigned in onCreateView; onResume, the observers and the scroll listener all read it, so
     * they depend on onCreateView having run first.
     */
    private lateinit var binding: MfCurrentSystematicTabViewBinding
    /**
     * Both view models are scoped to the activity, so the tab, entry point and selected scheme
     * stored here are shared with the fragments reached by navigation.
     */
    val currentSIPViewModel: MFCurrentSIPViewModel by activityViewModels()
    private var mfCurrentSystematicTransferPlanTab: MFCurrentSystematicTransferPlanTab? = null
    private var isLoadingHere = false
    private var sipRvLayoutManager: LinearLayoutManager? = null
    private var currentSIPAdapter: MFCurrentSIPAdapter? = null
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    /**
     * Summary header settings handed to the adapter; rebuilt on every currentSIP emission.
     */
    private var systematicPlan: SystematicPlan? = null
    private var currentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MfCurrentSystematicTabViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the adapter and the summary plan, and resets the inherited hasInitializedRootView
     * flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentSIPAdapter = null
        systematicPlan = null
        hasInitializedRootView = false
    }

    /**
     * Stops a refresh spinner left running, then reattaches the adapter to the list.
     */
    override fun onResume() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.rvSystematicTabList.adapter = currentSIPAdapter
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts before the observers are registered below; because LiveData delivers
        // its latest value to a new active observer, an early result is not lost.
        currentSIPViewModel.fetchCurrentSIPData()
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        // Order matters here: initViews pushes the tab argument into the view model before
        // initRecyclerView reads currentSIPViewModel.tabName for the adapter.
        initViews()
        initRecyclerView()
        setOnClickListener()
        observeLiveData()
        observeInvestorChange()
        refreshCurrentSIP()
    }
    override fun selectedHoldingProfile(selectedValue: MFHoldingProfile) {
    }
    private fun initViews() {
        getBundleArguments()
        // Registers this fragment as the inherited holding-profile listener.
        mfHoldingProfile = this
    }
    private fun getBundleArguments() {
        currentPage = 1
        // Reads the "currentTabName" argument; a missing argument gives null, and that null is
        // passed to the view model as is.
        mfCurrentSystematicTransferPlanTab = arguments?.getParcelable("currentTabName")
        currentSIPViewModel.setCurrentTabName(mfCurrentSystematicTransferPlanTab)
        isLoadingHere = true
    }

    private fun initRecyclerView() {
        // systematicPlan is still null on first creation, so the adapter has no summary until data
        // arrives; row taps and sort requests come back through the two function references.
        currentSIPAdapter = MFCurrentSIPAdapter(systematicPlan, ::clickListener, ::showBottomSheet)
        currentSIPAdapter?.setCurrentTab(currentSIPViewModel.tabName)
        sipRvLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSystematicTabList.apply {
            layoutManager = sipRvLayoutManager
            adapter = currentSIPAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is only enabled while the list is at its top
                    val scrollOffset = recyclerView.getChildAt(0)?.top ?: 0
                    // For example, if the first visible row's top is 0, refresh is allowed; after
                    // scrolling down by 40 px its top is -40 and refresh is disabled. An empty
                    // list has no child, so the offset defaults to 0 and refresh stays enabled.
                    binding.swipeRefreshLayout.isEnabled = scrollOffset >= 0
                }
            })
        }
        // The list starts empty until the first data emission fills it.
        currentSIPAdapter?.clearSIP()
    }

    /**
     * Called by the adapter on a row tap, and any of the three arguments may be null. The SWP item
     * is only used when the selected tab is SystematicWithdrawalPlan.
     */
    private fun clickListener(
        currentSIPSchemeObj: MFCurrentSIPScheme?,
        portfolioSIPSchemeObj: MFPortfolioSIP?,
        item: MFCurrentSWPScheme?
    ) {
        try {
            updateSelectedCurrentSIPObjInViewModel(
                currentSIPSchemeObj = currentSIPSchemeObj,
                portfolioSIPSchemeObj = portfolioSIPSchemeObj
            )
            // The entry point is recorded as "SIP" / MFCurrentSIPs whatever the tab.
            currentSIPViewModel.setSelectedEntryPoint(
                "SIP", MFHomeEntry.MFCurrentSIPs)
            // A null direction, for any tab other than CurrentSIP or SWP, means no navigation.
            // Exceptions are logged and not rethrown.
            getNavigationAction(item)?.let {
                findNavController().safeNavigate(it)
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }
    /**
     * The destination is picked by the selected tab, not by which argument was non-null. The
     * CurrentSIP direction takes no argument, so the selection stored in the view model just
     * before is all this code hands over.
     */
    private fun getNavigationAction(currentSWPScheme: MFCurrentSWPScheme?): NavDirections? {
        return when(currentSIPViewModel.getSelectedTabValue()) {
            MFCurrentSystematicTransferPlanTab.CurrentSIP -> {
                MFSystematicPlanContainerFragmentDirections
                    .actionMFSystematicPlanContainerFragmentToMFCurrentSIPDetailFragment()

            }
            MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan -> {
                MFSystematicPlanContainerFragmentDirections
                    .actionMFSystematicPlanContainerFragmentToMFCurrentSWPDetailFragment(
                        currentSWPScheme
                    )
            }
            else -> {
                null
            }
        }
    }


    private fun observeInvestorChange() {
        // Only a true value triggers a refetch; false emissions are ignored.
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
            if (it) {
                currentSIPViewModel.fetchCurrentSIPData()
            }
        }
    }

    private fun observeLiveData() {
        // Each emission stops the refresh spinner and rebuilds the header, list or empty state.
        currentSIPViewModel.currentSIP.observe(viewLifecycleOwner) { formData ->
            binding.apply {
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            setCurrentSIPScheme(formData)
        }
        currentSIPViewModel.sipLoader.observe(viewLifecycleOwner) {
            when (it) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }
                is FINetworkLoadingStatus.Done -> {
                    // Content is revealed only when the main view model is not also loading, so
                    // the status image stays up until both loads are done.
                    if (mutualFundMainViewModel.isLoading != FINetworkLoadingStatus.Loading) {
                        binding.apply {
                            tabContainerView.visible()
                            statusImage.gone()
                        }
                    }
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.apply {
                        if (swipeRefreshLayout.isRefreshing) {
                            swipeRefreshLayout.isRefreshing = false
                        }
                        statusImage.gone()
                        // On error the list is emptied and the message is shown.
                        currentSIPAdapter?.clearSIP()
                        showSnackBar(it.errorMessage)
                    }

                }
            }
        }
    }

    private fun refreshCurrentSIP() {
        // Registered on the activity's fragment manager under key "mf" and tied to this view's
        // lifecycle. A result whose "refresh" flag is true clears the cache and refetches; a
        // result without that key reads as false and is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mf", viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("refresh")) {
                currentSIPViewModel.clearCacheAndDoCurrentSIPAPICall()
            }
        }
    }

    private fun setCurrentSIPScheme(
        formData: MFCurrentSIP
    ) {
        // The empty state applies only when all three lists are empty; one non-empty list is
        // enough for the summary path.
        if (formData.sips.isEmpty() && formData.portfolioSips.isEmpty() && formData.extendedSips.isEmpty()) {
            // Skips re-showing the panel if it is already visible, for example on a repeated
            // emission. Its action opens explore with the Sip entry.
            if(binding.flEmptyStateSip.visibility != View.VISIBLE){
                getSIPEmptyState().showEmptyErrorState(binding.flEmptyStateSip) {
                    findNavController().safeNavigate(
                        MFSystematicPlanContainerFragmentDirections
                            .actionMFSystematicPlanContainerFragmentToIncludeInExplore(
                                MFHomeEntry.Sip,
                                "SIP"
                            )
                    )
                }
            }
            // Zeroed plan with summary and sort turned off, so the header shows nothing to sort.
            systematicPlan =  SystematicPlan(
                summary = false,
                holdingProfile = false,
                sort = false,
                activeSip = 0,
                totalAmount = 0.0,
                daily = 0,
                monthly = 0,
                weekly = 0,
                holdingProfileName = null
            )
            currentSIPAdapter?.setSystematicPlan(systematicPlan)
            currentSIPAdapter?.clearSIP()
        } else {
            // Despite its name, this holds the count returned by getActiveSIPsSize and is passed
            // as activeSip.
            val isCurrentSIPAvailable = currentSIPViewModel.getActiveSIPsSize(formData)
            val totalCurrentSIPAmount = currentSIPViewModel.getTotalCurrentSIPAmount(formData)
            systematicPlan = SystematicPlan(
                summary = true,
                holdingProfile = false,
                sort = true,
                activeSip = isCurrentSIPAvailable,
                totalAmount = totalCurrentSIPAmount,
                daily = 0,
                monthly = 0,
                weekly = 0,
                holdingProfileName = null
            )
            currentSIPAdapter?.setSystematicPlan(systematicPlan)
            // The empty panel is hidden before the list is filled, so the two never show together.
            getSIPEmptyState().hideEmptyErrorState(binding.flEmptyStateSip)
            currentSIPAdapter?.setCurrentSIPList(formData)
        }
        // The container is made visible in both branches.
        binding.tabContainerView.visible()
    }


    private fun getSIPEmptyState(): ErrorState {
        val context = requireContext()
        // The subject is the fixed SIPEmptyState::class, so SIPEmptyStateFactory is the one built.
        // Each call makes a new ErrorState, so the show and hide calls use separate instances.
        val factory: ErrorStateFactory = when (SIPEmptyState::class) {
            SIPEmptyState::class -> SIPEmptyStateFactory(context, true)
            STPEmptyState::class -> STPEmptyStateFactory(context, true)
            SWPEmptyState::class -> SWPEmptyStateFactory(context, true)
            TriggerEmptyState::class -> TriggerEmptyStateFactory(context, true)
            PendingPaymentEmptyState::class -> PendingPaymentEmptyStateFactory(context, true)
            PortfolioEmptyState::class -> PortfolioEmptyStateFactory(context, true)
            else -> throw IllegalArgumentException()
        }
        return factory.makeErrorState()
    }

    private fun setOnClickListener() {
        // Clears the cache and refetches; the spinner is stopped by the currentSIP observer or by
        // the error branch.
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentSIPViewModel.clearCacheAndDoCurrentSIPAPICall()
        }
    }

    companion object {
        /**
         * Used as the analytics screen name and as the sort sheet's fragment tag, which the
         * duplicate check in showSort looks up.
         */
        val TAG = MFCurrentSIPFragment::class.java.simpleName
    }

    /**
     * Both schemes may be given; if both are non-null, the portfolio branch runs last, so
     * isPortfolioScheme ends as true.
     */
    private fun updateSelectedCurrentSIPObjInViewModel(
        currentSIPSchemeObj: MFCurrentSIPScheme?,
        portfolioSIPSchemeObj: MFPortfolioSIP?
    ) {
        if (currentSIPSchemeObj != null) {
            currentSIPViewModel.isPortfolioScheme = false
            currentSIPViewModel.setSelectedCurrentSIPScheme(currentSIPSchemeObj)
        }

        if (portfolioSIPSchemeObj != null) {
            currentSIPViewModel.isPortfolioScheme = true
            currentSIPViewModel.setSelectedPortfolioScheme(portfolioSIPSchemeObj)
        }
    }
    /**
     * The adapter passes true to ask for the sort sheet; false does nothing.
     */
    private fun showBottomSheet(bool: Boolean) {
        if(bool)
            showSort()
    }

    private fun showSnackBar(errorMessage: String){
        try {
            // Anchored to the parent fragment's view; if that view is null, nothing is shown. A
            // thrown exception falls back to a toast on the activity.
            parentFragment?.view?.let { MFUtils.showSnackBar(requireContext(), it, errorMessage) }
        }catch (e: Exception) {
            activity?.let { Utils.showToast(it,errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }
    private fun showSort() {
        try {
            // The sheet opens only while the activity is not finishing and no sheet with TAG is
            // already added, so repeated taps do not stack sheets.
            if(!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                MFCurrentSIPSortFragment().also {
                    it.show(childFragmentManager, TAG)
                    // The chosen order type is passed to getSortScheme, which re-sorts the list.
                    it.setCallback { ordertype ->
                        currentSIPViewModel.getSortScheme(ordertype)
                    }
                }
            }
        }catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

}
