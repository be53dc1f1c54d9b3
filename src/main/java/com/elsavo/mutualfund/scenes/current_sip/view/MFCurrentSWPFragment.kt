/*
 * Shows the signed-in investor's current systematic withdrawal plan schemes as a paged list with a
 * summary row, and opens a detail screen when a scheme is tapped. onViewCreated reads the
 * arguments, requests page 1, builds the adapter and scroll listeners, and then starts the
 * observers. Each currentSWP result goes through setCurrentSWPScheme, which keeps a running list
 * of loaded schemes and rebuilds the SystematicPlan count and total for the adapter. isLoadingHere
 * and isLastPageHere gate the pagination listener, and viewModel.currentPage is advanced by paging
 * and reset to 1 by each refresh (swipe, investor change or a "mf" fragment result).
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
import com.elsavo.databinding.MfCurrentSystematicTabViewBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPAdapter
import com.elsavo.mutualfund.scenes.current_sip.model.MFHoldingProfileChangeListener
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSWPViewModel
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.PaginationListener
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
import kotlin.reflect.KClass

class MFCurrentSWPFragment: MFBaseFragment(), MFHoldingProfileChangeListener {

    private lateinit var binding: MfCurrentSystematicTabViewBinding
    private val viewModel: MFCurrentSWPViewModel by activityViewModels()
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    private var mfCurrentSystematicTransferPlanTab: MFCurrentSystematicTransferPlanTab? = null
    /**
     * True while a page request is in flight, so the pagination listener does not ask for another
     * page; cleared when a currentSWP result or a loader Error arrives.
     */
    private var isLoadingHere: Boolean = false
    private var currentSWPAdapter: MFCurrentSIPAdapter? = null
    /**
     * Copied from the last response's last flag; once true, loadMoreItems is no longer triggered.
     */
    private var isLastPageHere: Boolean = false
    /**
     * Every scheme received since the last first-page response, kept so the summary count and
     * total span all pages rather than only the newest one.
     */
    private val loadedSWPSchemes: MutableList<MFCurrentSWPScheme> = mutableListOf()
    var systematicPlan: SystematicPlan? = null

    companion object {

        private val TAG = MFCurrentSWPFragment::class.java.simpleName

    }

    /**
     * Runs before any fetch, so paging starts from page 1 and the listener treats the screen as
     * already loading.
     */
    private fun getBundleArguments() {
        viewModel.currentPage = 1
        mfCurrentSystematicTransferPlanTab = arguments?.getParcelable(
            "currentTabName",
        )
        isLoadingHere = true
    }

    private fun getNavigationAction(currentSWPScheme: MFCurrentSWPScheme): NavDirections {
        return MFSystematicPlanContainerFragmentDirections
            .actionMFSystematicPlanContainerFragmentToMFCurrentSWPDetailFragment(currentSWPScheme)
    }

    /**
     * The class is fixed to SWPEmptyState, so the when picks SWPEmptyStateFactory, and a new
     * factory and error state are built on each call.
     */
    private fun getSWPEmptyState(): ErrorState {
        val context = requireContext()
        val emptyStateClass: KClass<*> = SWPEmptyState::class
        val factory: ErrorStateFactory = when (emptyStateClass) {
            SIPEmptyState::class -> SIPEmptyStateFactory(context, false)
            STPEmptyState::class -> STPEmptyStateFactory(context, false)
            SWPEmptyState::class -> SWPEmptyStateFactory(context, false)
            TriggerEmptyState::class -> TriggerEmptyStateFactory(context, false)
            PendingPaymentEmptyState::class -> PendingPaymentEmptyStateFactory(context, false)
            PortfolioEmptyState::class -> PortfolioEmptyStateFactory(context, false)
            else -> throw IllegalArgumentException()
        }
        return factory.makeErrorState()
    }

    private fun initRecyclerView() {

        // On tap, the entry point is recorded before navigating; a null scheme throws at the
        // non-null assertion, which the catch logs, and no navigation happens.
        currentSWPAdapter = MFCurrentSIPAdapter(systematicPlan, callback = { view,dataModel,currentScheme ->

            try {
                viewModel.setSelectedEntryPoint("swp", MFHomeEntry.MFCurrentSWPs)

                val navigationAction = getNavigationAction(currentScheme!!)
                findNavController().safeNavigate(navigationAction)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }

        }, sortCallBack = {

        })
        currentSWPAdapter?.setCurrentTab(MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan)

        binding.rvSystematicTabList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = currentSWPAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is only enabled while the list is scrolled to the top
                    val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    // Example: if the first visible row's top is at -12 after scrolling down,
                    // refresh is disabled; back at 0 it is enabled again. setCurrentSWPScheme also
                    // turns it back on after each result.
                    binding.swipeRefreshLayout.isEnabled = (topRowVerticalPosition >= 0)
                }
            })
        }
        setPagination()
    }

    private fun initViews(){
        getBundleArguments()
        // Assigns this fragment to mfHoldingProfile, which links it to selectedHoldingProfile.
        mfHoldingProfile = this
        // The first request passes -1 as its second argument, while refresh and paging pass 20.
        viewModel.fetchSystematicWithdrawalPlanSchemes(1, -1)
    }

    private fun observeInvestorChange() {
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner) {
            if (it) {
                // An investor change reloads page 1 without first clearing the view model's plans.
                refreshSwpFunction(false)
            }
        }
    }

    private fun observeLiveData() {
        viewModel.currentSWP.observe(viewLifecycleOwner) {
            isLoadingHere = false
            // The first flag tells setCurrentSWPScheme whether to replace the list or append to
            // it.
            isLastPageHere = it.last
            if(binding.swipeRefreshLayout.isRefreshing){
                binding.swipeRefreshLayout.isRefreshing = false
            }
            setCurrentSWPScheme(it.schemes,it.first)
        }

        viewModel.swpLoader.observe(viewLifecycleOwner) {
            if(binding.swipeRefreshLayout.isRefreshing){
                binding.swipeRefreshLayout.isRefreshing = false
            }
            when(it){
                FINetworkLoadingStatus.Loading -> {
                    // While loading, the list container is hidden. Done or Error shows it again.
                    binding.tabContainerView.gone()
                    binding.statusImage.visible()
                }
                FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                }
                is FINetworkLoadingStatus.Error -> {
                    // Clearing the flag lets the pagination listener request again after a failed
                    // page.
                    isLoadingHere = false
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                    showSnackBar(it.errorMessage)
                }
                else -> {}
            }
        }
    }

    private fun observeMainApisLoader() {
        mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner) {
            val isLoading = it == FINetworkLoadingStatus.Loading
            if (isLoading) {
                binding.statusImage.visible()
            } else if (it == FINetworkLoadingStatus.Done) {
                binding.statusImage.gone()
            } else if (it is FINetworkLoadingStatus.Error) {
                binding.statusImage.gone()
                showSnackBar(it.errorMessage)
                // After the error is shown, the shared loader status is set back to done.
                mutualFundMainViewModel.setLoaderStatusDone()
            }
        }
    }

    /**
     * With withRemove true (swipe or fragment result), the view model's stored plans are cleared
     * before page 1 is requested again with a size of 20.
     */
    fun refreshSwpFunction(withRemove : Boolean){
        if(withRemove){
            viewModel.clearSystematicWithDrawablePlans()
        }
        viewModel.currentPage = 1
        viewModel.fetchSystematicWithdrawalPlanSchemes(viewModel.currentPage, 20)
    }

    private fun setCurrentSWPScheme(schemes: List<MFCurrentSWPScheme>,firstData : Boolean){

        binding.swipeRefreshLayout.isEnabled = true
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // The empty state appears only for an empty first page, or when nothing has been loaded
        // yet. An empty later page after earlier results goes to the else branch: it adds nothing,
        // leaves the count as it was and hides the empty state.
        if(schemes.isEmpty() && (firstData || loadedSWPSchemes.isEmpty())){
            loadedSWPSchemes.clear()
            currentSWPAdapter?.clearSWP()
            getSWPEmptyState().showEmptyErrorState(binding.flEmptyStateSip, callBack = { })
            // An empty first response clears the adapter and shows a plan with zero count and a
            // 0.0 total.
            systematicPlan = SystematicPlan(false, false, false, 0, 0.0, 0, 0, 0, null)
            currentSWPAdapter?.setSystematicPlan(systematicPlan)
        }
        else{
            // The count and total cover every scheme loaded so far, across all pages.
            if (firstData) {
                // Example: a first page of 20 schemes gives a count of 20; a next page of 5 with
                // firstData false gives 25, and the total is recomputed over all 25.
                loadedSWPSchemes.clear()
            }
            loadedSWPSchemes.addAll(schemes)
            val totalNoOfSWP = loadedSWPSchemes.size
            val total = viewModel.getTotalSWPAmount(loadedSWPSchemes)
            systematicPlan = SystematicPlan(true, false, false, totalNoOfSWP, total, 0, 0, 0, null)

            currentSWPAdapter?.setSystematicPlan(systematicPlan)

            getSWPEmptyState().hideEmptyErrorState(binding.flEmptyStateSip)
            // Only the new page's schemes go to the adapter, which is told through firstData
            // whether to replace or append.
            currentSWPAdapter?.setCurrentSWPList(schemes,firstData)
        }
    }

    private fun setOnClickListener(){
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshSwpFunction(true)
        }
    }

    private fun setPagination() {
        binding.rvSystematicTabList.addOnScrollListener(
            object : PaginationListener(
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false,
                ),
            ) {
                override fun loadMoreItems() {
                    isLoadingHere = true
                    // The page number is stored before the fetch, so a page-1 view model moves to
                    // page 2 and requests 20 items; a refresh later resets it to 1.
                    val nextPage = viewModel.currentPage + 1
                    viewModel.currentPage = nextPage
                    viewModel.fetchSystematicWithdrawalPlanSchemes(nextPage, 20)
                }

                override fun isLastPage(): Boolean {
                    return isLastPageHere
                }

                override fun isLoading(): Boolean {
                    return isLoadingHere
                }
            },

        )
    }

    /**
     * The snackbar is attached to the parent fragment's view; with no parent or no parent view,
     * nothing is shown. Any exception falls back to a toast and is logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.let {
                it.view?.let { parentView ->
                    MFUtils.showSnackBar(requireContext(), parentView, errorMessage)
                }
            }
        } catch (e: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = MfCurrentSystematicTabViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter and summary plan and resets hasInitializedRootView, so the next view
        // creation builds them again.
        currentSWPAdapter = null
        systematicPlan = null
        hasInitializedRootView = false
    }

    override fun onResume() {
        // Reattaches the kept adapter and stops any refresh spinner left running when the fragment
        // was paused.
        binding.rvSystematicTabList.adapter = currentSWPAdapter

        if(binding.swipeRefreshLayout.isRefreshing){
            binding.swipeRefreshLayout.isRefreshing = false
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MFAnalytics.trackScreen(requireActivity(), TAG)

        // The first fetch is issued before the observers are registered; LiveData still hands the
        // latest value to each observer when it starts.
        initViews()
        initRecyclerView()
        setOnClickListener()
        observeLiveData()
        observeInvestorChange()
        observeMainApisLoader()
        // Any screen that sets a "mf" result with refresh true through the activity's fragment
        // manager triggers a full reload here; the key is then removed from that bundle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mf",
            viewLifecycleOwner,
        ) { _, args ->
            if (args.getBoolean("refresh")) {
                refreshSwpFunction(true)
                args.remove("refresh")
            }
        }
    }

    override fun selectedHoldingProfile(selectedValue: MFHoldingProfile) {
        // The holding profile is marked on the summary plan and position 0 is redrawn; in every
        // case the selection and current page are then passed to the view model.
        ifNotNull(currentSWPAdapter, systematicPlan) { adapter, plan ->
            plan.holdingProfile = true
            plan.holdingProfileName = selectedValue.holdingProfileName
            adapter.setSystematicPlan(systematicPlan)
            adapter.notifyItemChanged(0)
        }
        viewModel.setSelectedHoldingProfile(selectedValue,viewModel.currentPage)
    }
}
