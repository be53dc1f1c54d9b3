/*
 * Shows a paginated transaction history for one portfolio scheme in a RecyclerView. Navigation
 * arguments are copied into the view model when the view is created. The first fetch and the
 * adapter setup run only once per persisted root view, while observers and click listeners are
 * attached on every view creation. The view model publishes one-shot events for header info, page
 * lists, sorted lists and loading status, and the fragment routes them into the adapter and into
 * visibility changes. A scroll listener requests further pages, guarded by isLoadingHere, and the
 * sort sheet either re-sorts in memory or resets paging and refetches.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.IncludeInMoveArgs
import com.elsavo.databinding.MfTransactionHistoryFragmentBinding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.portfolio.transactions.adapter.MFTransactionAdapter
import com.elsavo.mutualfund.scenes.portfolio.transactions.viewmodel.MFTransactionHistoryViewModel
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFRecentTransactionsSortFragment
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.services.model.MFTransactionHistory
import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.PaginationListener
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

class MFTransactionHistoryFragment : MFBaseFragment() {
    /**
     * Assigned in onCreateView from getPersistentView, so the same binding may back several view
     * creations.
     */
    private lateinit var binding: MfTransactionHistoryFragmentBinding

    private val TAG = MFTransactionHistoryFragment::class.java.simpleName

    private val args: IncludeInMoveArgs by navArgs()

    /**
     * Set true when the scroll listener asks for another page. It is cleared after a page reaches
     * the adapter or an error arrives, which keeps a request from being sent again while one is in
     * flight.
     */
    private var isLoadingHere = false

    /**
     * Assigned in initAdapter, which must run before setPagination reads it.
     */
    lateinit var transactionLayoutManager: LinearLayoutManager

    /**
     * Stays null until initAdapter runs, and every use goes through ?., so data arriving before
     * then is not shown.
     */
    private var transactionAdapter: MFTransactionAdapter?=null

    internal val viewModel: MFTransactionHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast assumes getPersistentView returns the binding type that was passed in.
        binding = getPersistentView(
            MfTransactionHistoryFragmentBinding.inflate(
                inflater, container, false
            )
        ) as MfTransactionHistoryFragmentBinding
        // Runs before onViewCreated, so the first fetch already sees the portfolio object, name
        // and id.
        getBundleArguments()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // The flag keeps the fetch and adapter creation from repeating when the view is created
        // again over a persisted root.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            viewModel.fetchTransactionHistoryList()
            initAdapter()
        }
        // Listeners and observers are attached on every creation because they are bound to the
        // current view and viewLifecycleOwner.
        setOnClickListener()
        observeLiveData()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fetchData() {
        viewModel.fetchTransactionHistoryList()
    }

    private fun getBundleArguments() {
        viewModel.setMfPortfolioTransactionObject(args.mfPortfolioTransaction)
        viewModel.setExistingPortfolioName(args.mfPortfolioName)
        viewModel.setExistingPortfolioId(args.mfPortfolioId)
    }

    private fun initAdapter() {
        transactionAdapter = MFTransactionAdapter()
        transactionLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvTransactionHistory.apply {
            layoutManager = transactionLayoutManager
            adapter = transactionAdapter
        }
        setPagination()
    }

    private fun observeLiveData() {
        observeTransactionHistoryLiveData()
        observeLoaderLiveData()
    }

    private fun observeLoaderLiveData() {
        // contentIfNotHandled hands out each status only once, so an observer attached again does
        // not replay a status that was already handled.
        viewModel.isLoading.observe(viewLifecycleOwner) { faEvent ->
            faEvent?.let { event ->
                event.contentIfNotHandled?.let { status ->
                    when (status) {
                        // Loading only shows the status image; Done and Error both hide it through
                        // updateVisibilityChanges.
                        FINetworkLoadingStatus.Loading -> {
                            visible(binding.statusImage)
                        }

                        FINetworkLoadingStatus.Done -> {
                            updateVisibilityChanges()
                        }

                        is FINetworkLoadingStatus.Error -> {
                            updateVisibilityChanges()
                            // Clearing the guard on error lets the next scroll ask for the same
                            // page again.
                            isLoadingHere = false
                            showSnackBar(status.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun observeTransactionHistoryLiveData() {
        viewModel.transactionHistoryHeaderInfo.observe(viewLifecycleOwner) { faEvent ->
            faEvent?.let { event ->
                event.contentIfNotHandled?.let { transactionHistoryBo ->
                    setTransactionHistoryInfoValue(transactionHistoryBo)
                }
            }
        }

        viewModel.transactionHistoryList.observe(viewLifecycleOwner) { faEvent ->
            faEvent?.let { event ->
                event.contentIfNotHandled?.let { transactionList ->
                    if (transactionList.isEmpty()) {
                        showErrorView()
                    } else {
                        gone(binding.mfNoTransaction.root)
                        visible(binding.rvTransactionHistory)
                        setDataToAdapter(transactionList)
                    }
                }
            }
        }

        // Replaces the adapter contents wholesale; this path carries the list produced by
        // doSortAndUpdateLiveData.
        viewModel.sortedTransactionHistoryList.observe(viewLifecycleOwner) { faEvent ->
            faEvent?.let { event ->
                event.contentIfNotHandled?.let { transactionList ->
                    transactionAdapter?.setData(transactionList)
                }
            }
        }
    }

    private fun setDataToAdapter(transactionList: List<MFTransactionHistory>) {
        // Page 1 replaces the adapter data and later pages append to it. For example, a first page
        // of 20 items calls setData and shows the sort button, while page 2 goes to
        // updateTransactionHistory. A single-item first page leaves the sort button hidden.
        if (viewModel.currentPage == 1 && transactionList.size > 1) {
            visible(binding.schemeHeader.tvSort)
        }
        if (viewModel.currentPage == 1) {
            transactionAdapter?.setData(transactionList)
        } else {
            transactionAdapter?.updateTransactionHistory(transactionsList = transactionList)
        }
        isLoadingHere = false
    }

    private fun setEmptyScreenValues() {
        binding.mfNoTransaction.apply {
            // The animation loops forever, and the subtitle and retry views are hidden for this
            // empty state.
            ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            ivNoNetwork.repeatCount = ValueAnimator.INFINITE
            ivNoNetwork.playAnimation()
            mfErrorTitle.text = getString(R.string.no_transaction_message)
            gone(errorSubTitle)
            gone(mfRetry)
        }
    }

    private fun setOnClickListener() {
        binding.schemeHeader.tvSort.setOnClickListener {
            showSortBottomSheet()
        }
    }

    private fun setPagination() {
        // The listener reads the view model's last-page flag and the local guard to decide whether
        // loadMoreItems may fire.
        binding.rvTransactionHistory.addOnScrollListener(object : PaginationListener(
            transactionLayoutManager
        ) {
            override fun isLastPage(): Boolean {
                return viewModel.isLast
            }

            override fun isLoading(): Boolean {
                return isLoadingHere
            }

            override fun loadMoreItems() {
                // The guard is set before fetching so further scroll callbacks during the request
                // are ignored.
                isLoadingHere = true
                fetchData()
            }
        })
    }

    private fun setSchemeLogo(code: String) {
        // The AMC code is passed as the image name under a fixed base URL.
        MFUtils.loadLogo(
            imageView = binding.schemeHeader.ivAmcLogo,
            url = "https://logos.example/amc_logo/",
            imageName = code)
    }

    private fun setTransactionHistoryInfoValue(transactionHistoryBo: MFTransactionHistoryBo) {
        // The scheme header and adapter header are set only when transactions.first is true, so
        // other pages leave them unchanged.
        if (transactionHistoryBo.transactions.first) {
            setTransactionSchemeInfo(viewModel.mfPortfolioTransactionObject)
            transactionAdapter?.setHeaderData(transactionHistoryBo.info)
        }
    }

    private fun setTransactionSchemeInfo(mfPortfolioTransactionObject: MFPortfolioTransaction?) {
        visible(binding.schemeHeader.root)
        visible(binding.divider)
        // If the object or its subCategory is null, toString() produces the literal text "null" in
        // the category view.
        binding.schemeHeader.mfTvSchemeName.text = mfPortfolioTransactionObject?.schemeName
        binding.schemeHeader.tvSchemeCategory.text =
            mfPortfolioTransactionObject?.subCategory.toString()
        mfPortfolioTransactionObject?.amcCode?.let { setSchemeLogo(it) }
    }

    private fun showErrorView() {
        // Only an empty first page (or page 0) swaps the list for the no-transactions view.
        if (viewModel.currentPage <= 1) {
            visible(binding.mfNoTransaction.root)
            gone(binding.rvTransactionHistory)
            gone(binding.clTransactionHistory)
            setEmptyScreenValues()
        }
    }

    private fun showSnackBar(errorMessage: String) {
        MFUtils.showSnackBar(
            context = requireContext(),
            view = binding.clTransactionHistory,
            text = errorMessage
        )
    }

    fun showSortBottomSheet() {
        try {
            // Opens only while the activity is not finishing and no sheet with this tag is already
            // added, so repeated taps do not stack sheets. Any exception in this block is logged
            // instead of propagating.
            if (!Utils.isFinished(requireActivity())) {
                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager,
                        "TransactionHistory"
                    )
                ) {
                    val sortFragment = MFRecentTransactionsSortFragment.newInstance(
                        selectedSortOption = viewModel.selectedSortValue,
                        isFromTransaction = true
                    )
                    sortFragment.show(
                        childFragmentManager,
                        "TransactionHistory"
                    )
                    // Captured before the callback runs, so the comparison uses the selection from
                    // when the sheet opened, not the value written by setSelectedOrder.
                    val existingSortSelection =
                        viewModel.selectedSortValue.sortOrderType?.value

                    sortFragment.setCallback {
                        // Null values map to the empty string, so picking no order type when none
                        // was set counts as unchanged.
                        val existing = existingSortSelection ?: ""
                        val selectedSortOrderType = it.sortOrderType?.value ?: ""
                        if (checkIsSortSelectionChanged(
                                existing, selectedSortOrderType
                            )
                        ) {
                            viewModel.setSelectedOrder(it)
                            // When every page is loaded, sorting happens in memory. Otherwise the
                            // page number is reset to 0 and the raw list is cleared, so the
                            // refetched server-sorted pages replace the appended data.
                            if (viewModel.isLast) {
                                //handle local sort
                                viewModel.doSortAndUpdateLiveData()
                            } else {
                                //handle api call to get sorted list
                                viewModel.apply {
                                    setCurrentPageNumber(0)
                                    clearRawTransactionList()
                                    fetchTransactionHistoryList()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Shared by Done and Error: hides both loaders and shows the list and the scheme header.
     */
    private fun updateVisibilityChanges() {
        MFUtils.viewGone(
            listOf(binding.paginationImage, binding.statusImage)
        )
        MFUtils.viewVisible(
            listOf(
                binding.rvTransactionHistory,
                binding.schemeHeader.root
            )
        )
    }

    internal fun checkIsSortSelectionChanged(
        existingSortSelection: String,
        selectedOrderBy: String
    ): Boolean {
        // Plain string inequality, for example "a" against "b" gives true and "" against "" gives
        // false.
        return existingSortSelection != selectedOrderBy
    }
}
