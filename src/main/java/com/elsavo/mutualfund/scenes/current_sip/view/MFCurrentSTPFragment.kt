/*
 * Shows the investor's current STP schemes as a paged list, backed by activity-scoped view models.
 * onViewCreated requests page 1, builds the adapter and scroll listeners, and then subscribes to
 * the loader and data LiveData. Each data emission adds its page to loadedSchemes, recomputes the
 * summary header and hands the regrouped list to the adapter. currentPage, isLoadingHere and
 * isLastPageHere are shared by the pagination listener, the data observer and the loader's error
 * branch, which rolls the page back when a load-more fails. Pull-to-refresh and investor changes
 * restart from page 1 through the same fetch.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfCurrentSystematicTabViewBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.current_sip.model.MFHoldingProfileChangeListener
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPViewModel
import com.elsavo.mutualfund.scenes.current_stp_edit.adapter.MFCurrentSTPAdapter
import com.elsavo.mutualfund.scenes.dialog.MFInfoBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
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

class MFCurrentSTPFragment : MFBaseFragment(),MFHoldingProfileChangeListener {

    private lateinit var binding: MfCurrentSystematicTabViewBinding
    /**
     * Scoped to the activity, so its LiveData outlives this view; observers use viewLifecycleOwner
     * so each view's subscriptions end with that view.
     */
    private val viewModel: MFCurrentSTPViewModel by activityViewModels()
    private val mutualFundMainViewModel : MutualFundMainViewModel by activityViewModels()
    private var currentStpAdapter: MFCurrentSTPAdapter? = null
    /**
     * Header data for the adapter, rebuilt from loadedSchemes on every data emission.
     */
    private var systematicPlan: SystematicPlan? = null
    lateinit var stpRvLayoutManager: LinearLayoutManager
    /**
     * Set true only when a further page is requested, and cleared when data or an error arrives;
     * while true, the pagination listener is told a load is running.
     */
    private var isLoadingHere = false
    /**
     * Mirrors the `last` flag of the most recent response.
     */
    private var isLastPageHere = false
    /**
     * One-based page index, reset to 1 on view creation, refresh and investor change;
     * setCurrentSTPScheme treats page 1 as a fresh list.
     */
    private var currentPage = 1
    private val size = 20
    /**
     * All schemes received since the last page-1 load; the adapter always receives this whole
     * list, not just the newest page.
     */
    private val loadedSchemes = mutableListOf<MFCurrentSTPScheme>()
    /**
     * Fires the request only; results come back through the currentSTP and stpLoader observers.
     */
    private fun fetchData() {
        viewModel.getCurrentSTPTabData(currentPage, size)
    }

    override fun onDestroy() {
        super.onDestroy()
        systematicPlan = null
        currentStpAdapter = null
        hasInitializedRootView = false
    }

    /**
     * errorStateClass is fixed to STPEmptyState::class, so the `when` takes the STP branch and
     * builds its state with the flag false.
     */
    private fun getSTPEmptyState(): ErrorState {
        val context = requireContext()
        val errorStateClass: KClass<*> = STPEmptyState::class
        val factory: ErrorStateFactory = when (errorStateClass) {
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
        // The adapter starts with whatever plan is held at this moment; later plans are pushed
        // through setSystematicPlan. A tapped scheme opens the detail screen, and the second
        // callback opens the amount sheet.
        currentStpAdapter =
            MFCurrentSTPAdapter(systematicPlan, { schemeData ->
                findNavController().navigate(
                    MFSystematicPlanContainerFragmentDirections.actionMFSystematicPlanContainerFragmentToMFCurrentSTPDetailFragment(
                        schemeData
                    )
                )
            }, { showAmount(it) })
        stpRvLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSystematicTabList.apply {
            layoutManager = stpRvLayoutManager
            adapter = currentStpAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is only allowed while the list is scrolled to the top
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                            0
                        ).top
                    binding.swipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
                }
            })
        }
        // Must come after stpRvLayoutManager is assigned above, because the pagination listener is
        // built from it.
        setPagination()
    }

    private fun observeInvestorChange() {
        mutualFundMainViewModel.isInvestorChange.observe(
            viewLifecycleOwner
        ) {
            // Only a true value refetches; resetting currentPage makes the next data emission
            // clear loadedSchemes instead of appending.
            if (it) {
                currentPage = 1
                fetchData()
            }
        }
    }

    /**
     * The data observer is registered after fetchData has already run; LiveData delivers its
     * latest value once the observer is active, so an early response is still shown.
     */
    private fun observeLiveData() {
        observeStpLoader()
        observeMainApisLoader()
        observeSTPData()
        observeInvestorChange()
    }

    private fun observeMainApisLoader(){
        // Shares statusImage with the STP loader, so either loader can show or hide the spinner.
        mutualFundMainViewModel.isLoading.observe(viewLifecycleOwner){
            when (it) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }
                is FINetworkLoadingStatus.Done -> {
                    binding.statusImage.gone()
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.statusImage.gone()
                    showSnackBar(it.errorMessage)
                    // The error is shown once and then the main loader is set to done.
                    mutualFundMainViewModel.setLoaderStatusDone()
                }
            }
        }
    }

    private fun observeSTPData() {
        viewModel.currentSTP.observe(viewLifecycleOwner) {
            // Clearing the flag lets the pagination listener request the next page again.
            isLoadingHere = false
            binding.swipeRefreshLayout.apply {
                if (isRefreshing) {
                    isRefreshing = false
                }
            }
            isLastPageHere = it.last
            setCurrentSTPScheme(it.schemes)
        }
    }

    private fun observeStpLoader() {
        viewModel.stpLoader.observe(viewLifecycleOwner) {
            when (it) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.tabContainerView.gone()
                    binding.statusImage.visible()
                }

                is FINetworkLoadingStatus.Done -> {
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    binding.statusImage.gone()
                    binding.tabContainerView.visible()
                }
                is FINetworkLoadingStatus.Error -> {
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    binding.tabContainerView.visible()
                    binding.statusImage.gone()
                    showSnackBar(it.errorMessage)
                    // Only a failed load-more rolls back. Example: a page-3 request fails, so
                    // currentPage drops to 2 and the next scroll asks for page 3 again. A failed
                    // page-1 load leaves currentPage at 1.
                    if (isLoadingHere) {
                        isLoadingHere = false
                        currentPage--
                    }
                }
            }
        }

    }

    // Orders current plans before pending ones and marks the first item of each group with a header
    private fun processCurrentSTPData(formData: List<MFCurrentSTPScheme>): List<MFCurrentSTPScheme> {
        // An empty input returns an empty list and leaves the items unchanged.
        return if (formData.isNotEmpty()) {
            // The items are the same objects kept in loadedSchemes across pages, so headers must
            // be reset here; otherwise the first item of an earlier page would keep its header
            // after regrouping.
            formData.onEach { it.showSTPHeader = Pair(false,"") }

            // filter keeps the original relative order. Example: [A new, B, C new, D] becomes [B,
            // D, A, C], with B headed "Current STP" and A headed "STP Pending processing".
            val nonNewTransactionList = formData.filter { !it.isNewTransaction }
            if (nonNewTransactionList.isNotEmpty()) {
                nonNewTransactionList.firstOrNull()?.showSTPHeader = Pair(first = true, second = "Current STP")
            }

            val newTransactionList = formData.filter { it.isNewTransaction }
            if (newTransactionList.isNotEmpty()) {
                newTransactionList.firstOrNull()?.showSTPHeader = Pair(first = true, second = "STP Pending processing")
            }

            val sortedList = nonNewTransactionList + newTransactionList
            sortedList
        } else {
            emptyList()
        }
    }

    private fun setAdapterData(formData: List<MFCurrentSTPScheme>){
        // Every page replaces the adapter contents with the whole loaded list, regrouped.
        currentStpAdapter?.setCurrentSTPList(
            processCurrentSTPData(formData)
        )
    }

    private fun setCurrentSTPScheme(formData: List<MFCurrentSTPScheme>) {
        // When no plans are loaded, the empty state shows and the list is hidden. The summary plan
        // is reset to zeros so the header shows no plans.
        if (currentPage == 1) {
            // A page-1 result starts a new list; later pages append to it.
            loadedSchemes.clear()
        }
        loadedSchemes.addAll(formData)
        if (loadedSchemes.isEmpty()) {
            // All counts and the amount are zero and summary is false, so the adapter is given a
            // plan with no summary data.
            systematicPlan =
                SystematicPlan(
                    summary = false,
                    holdingProfile = false,
                    sort = false,
                    activeSip = 0,
                    totalAmount = 0.0,
                    daily = 0,
                    monthly = 0,
                    weekly = 0,
                    null
                )
            currentStpAdapter?.setSystematicPlan(systematicPlan)
            currentStpAdapter?.clearSTP()
            // Shown in flEmptyStateSip with a no-op action callback.
            getSTPEmptyState().showEmptyErrorState(binding.flEmptyStateSip) {}
            binding.rvSystematicTabList.gone()
        } else {
            binding.rvSystematicTabList.visible()
            // The counts and total cover every page loaded so far.
            val totalPlans = loadedSchemes.size
            // Sums and frequency counts are computed by the view model from the full loaded list.
            // Example: with 25 schemes over two pages, activeSip is 25, not 5.
            val totalAmount = viewModel.getTotalSTPAmount(loadedSchemes)
            val dailyPlans = viewModel.getFrequencyCount(loadedSchemes, "daily")
            val monthlyPlans = viewModel.getFrequencyCount(loadedSchemes, "monthly")
            val weeklyPlans = viewModel.getFrequencyCount(loadedSchemes, "weekly")
            systematicPlan =
                SystematicPlan(
                    summary = true,
                    holdingProfile = false,
                    sort = false,
                    activeSip = totalPlans,
                    totalAmount = totalAmount,
                    daily = dailyPlans,
                    monthly = monthlyPlans,
                    weekly = weeklyPlans,
                    null
                )
            currentStpAdapter?.setSystematicPlan(systematicPlan)
            // Hides any empty state left by an earlier empty result before the list is refilled.
            getSTPEmptyState().hideEmptyErrorState(binding.flEmptyStateSip)
            setAdapterData(loadedSchemes)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfCurrentSystematicTabViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the adapter kept by the fragment and clears a refresh indicator left
        // spinning.
        binding.rvSystematicTabList.adapter = currentStpAdapter
        binding.swipeRefreshLayout.apply {
            if(isRefreshing){
                isRefreshing = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        currentPage = 1
        fetchData()
        initRecyclerView()
        // Assigns this fragment to mfHoldingProfile, so holding-profile selections come back
        // through selectedHoldingProfile.
        mfHoldingProfile = this
        setOnRefreshListener()
        observeLiveData()
    }

    private fun setOnRefreshListener(){

            binding.swipeRefreshLayout.setOnRefreshListener {
                onRefreshRequested()
            }

    }
    /**
     * Clears the view model's STP data before requesting page 1 again; the page-1 result then
     * replaces loadedSchemes.
     */
    fun onRefreshRequested() {
        currentPage = 1
        viewModel.clearSTPData()
        fetchData()
    }

    private fun setPagination() {
        binding.rvSystematicTabList.addOnScrollListener(object :
            PaginationListener(stpRvLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPageHere
            }

            override fun isLoading(): Boolean {
                return isLoadingHere
            }

            override fun loadMoreItems() {
                // The flag is set before currentPage is incremented, so the loader's error branch
                // knows to undo the increment if this request fails.
                isLoadingHere = true
                currentPage++
                fetchData()
            }


        })
    }

    private fun showAmount(item: MFCurrentSTPScheme) {
        // VTP schemes show a range message built from four values, each truncated by toInt, for
        // example 1500.75 becomes 1500, with "%." appended after the formatted string. Other types
        // show totalStpAmount as text.
        if (item.stpType == MFSTPType.Vtp) {
            ifNotNull(
                item.minimumAmount,
                item.maximumAmount,
                item.nominalAmount,
                item.expectedReturn
            ) { minAmt, maxAmt, targetAmt, expRet ->
                showStpAmount(
                    String.format(
                        getString(
                            R.string.vtp_desc,
                            minAmt.toInt(),
                            maxAmt.toInt(),
                            targetAmt.toInt(),
                            expRet.toInt()
                        )
                    ) + "%."
                )
            }

        } else {
            showStpAmount(
                getString(
                    R.string.mf_total_stp,
                    item.totalStpAmount.toString()
                )
            )
        }
    }

    private fun showStpAmount(message: String){
        // Skips showing the sheet if one tagged TAG is already added, so repeated taps do not
        // stack sheets.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            MFInfoBottomSheet.newInstance(
                resDescription = message,
                resTitle= "",
                canDismiss = true
            ).show(
                childFragmentManager,
                TAG
            )
        }
    }
    companion object {
        private val TAG: String = MFCurrentSTPFragment::class.java.simpleName
    }

    /**
     * The selection dialog opens on the activity's fragment manager only while this fragment is
     * attached; the analytics event is sent either way.
     */
    override fun selectedHoldingProfile(selectedValue: MFHoldingProfile) {
        val fragment: DialogFragment = MFSystemeticPlanHPSelectionFragment()
        if (isAdded) {
            fragment.show(
                requireActivity().supportFragmentManager,
                TAG
            )
        }
        MFAnalytics.sendInvestorDropDownEvent()
    }

    private fun showSnackBar(errorMessage: String) {
        try {
            // The snackbar is anchored to the parent fragment's view, and nothing is shown if that
            // view is absent. An exception falls back to a toast and is logged as handled.
            parentFragment?.view?.let {
                MFUtils.showSnackBar(requireContext(), it, errorMessage)
            }
        } catch (e: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }
}
