/*
 * Shows the order book as a tab page: it asks TransactionViewModel for transactions and puts each
 * emitted list into a RecyclerView adapter. It switches the page between that list and a shared
 * error or empty container. Filter chips keep categorySet in step with the view model's filter and
 * decide whether the bulk-cancel bar (ilDownloadCsv) is shown. Search text from the host is
 * debounced on a main-thread coroutine scope and then passed to the adapter's filter. Tapping an
 * order opens a cancel bottom sheet; a confirmed cancel refetches page 0 and sets
 * isFromCancelledCallback, so the next list emission resets the chips. Data is refetched on every
 * onResume, pull-to-refresh and retry tap.
 */
package com.elsavo.equity.scenes.transaction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.NavGraphDirections
import com.elsavo.databinding.FragmentPortfolioViewPagerItemBinding
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.InvestorInfoTopSheetDialogFragment
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.portfolio.HorizontalFilterView
import com.elsavo.equity.scenes.search.SearchListener
import com.elsavo.equity.service.model.EQASMGSMStatus
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.bindMenu
import com.elsavo.scenes.gone
import com.elsavo.scenes.isGone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * showProgress and hideProgress come from ShowHideProgress; fetchBookList calls the first, and a
 * list update or a resumed failure calls the second.
 */
class TransactionOrderFragment :
    FragmentX<FragmentPortfolioViewPagerItemBinding>(FragmentPortfolioViewPagerItemBinding::inflate),
    ShowHideProgress {
    companion object {
        private val TAG = TransactionOrderFragment::class.java.simpleName
    }

    internal val transactionViewModel by viewModels<TransactionViewModel>()
    /**
     * mutableSetOf keeps insertion order, so first() is the oldest selection still present;
     * checkCategorySelected and updateTransactionRVAdapter depend on this when they test for
     * "All".
     */
    internal var categorySet: MutableSet<String> = mutableSetOf()
    private var chipView: HorizontalFilterView? = null
    private var transactionOrderAdapter: TransactionOrderAdapter? = null
    /**
     * Set after a successful cancel and read by the next list emission, which resets the filter
     * chips and then clears it.
     */
    internal var isFromCancelledCallback = false
    /**
     * A SupervisorJob keeps one failed search from cancelling its siblings; onDestroyView cancels
     * only the children, so the scope stays usable when the view is recreated.
     */
    private var job: CompletableJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Holds the pending debounced search; doSearch cancels and replaces it on every call.
     */
    private var searchJob: Job? = null
    private var searchFor: String? = null
    private var searchListener: SearchListener? = null
    /**
     * Debounce delay in milliseconds applied before a search runs.
     */
    private val waitTimeForDebounce = 800L

    /**
     * Logs exceptions thrown inside search coroutines instead of letting them reach the default
     * handler.
     */
    private val errorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        EquityLogger.logHandledException(exception)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filters are cleared before initUi so that showTopCategoryTabs seeds "All" into an
        // empty set.
        clearFilterData()
        initUi(view)
        if (context is SearchListener)
            searchListener = context as SearchListener
        // The predicate holds only when arguments exist and the safe call to setSearchHint gives a
        // non-null result, which needs a SearchListener host. In every other case the toolbar menu
        // is bound instead.
        arguments?.takeIf {
            searchListener?.showPortfolioSearch()
            searchListener?.setSearchHint(getString(R.string.eq_find_order)) != null
        }
            ?: run { bindMenu() }
    }

    private fun bindMenu() {
        // The menu is tied to viewLifecycleOwner, so its handler lives only as long as this view.
        requireActivity().bindMenu(
            requireActivity(),
            R.menu.equity_menu,
            viewLifecycleOwner
        ) { menuItem ->
            when (menuItem.itemId) {
                R.id.search_stocks -> {
                    // safeNavigate is used so that a repeated tap does not navigate twice from the
                    // same destination.
                    findNavController().safeNavigate(
                        NavGraphDirections.equityToOrder(true)
                    )
                }
                R.id.market_info -> {
                    // The info sheet is shown only when Utils.isFinished reports false for the
                    // current context.
                    if (!Utils.isFinished(requireContext())) {
                        InvestorInfoTopSheetDialogFragment().show(
                            requireActivity().supportFragmentManager,
                            InvestorInfoTopSheetDialogFragment.TAG
                        )
                    }
                }
            }
        }
    }

    private fun clearFilterData() {
        categorySet.clear()
        // Also resets the view model's filtered list, so the adapter and the chips start out in
        // agreement.
        transactionViewModel.setEmptyFilteredTransactionList()
    }

    private fun initUi(view: View) {
        // chipView must be looked up before checkIfFilterViewRequired runs, because
        // showTopCategoryTabs only touches it through a null-safe reference.
        chipView = view.findViewById(R.id.horizontal_filter_view_tabs)
        initRVAdapter()
        initObservers()
        checkIfFilterViewRequired()
        setPullToRefresh()
        setOnClickListener()
    }

    private fun checkIfFilterViewRequired() {
        // The chip labels come from a string array; an empty array leaves the chip row unchanged
        // and categorySet empty.
        val topCategoryList = resources.getStringArray(R.array.order_book_tag_array)
        showTopCategoryTabs(topCategoryList.toList())
    }

    private fun showTopCategoryTabs(topCategoryList: List<String>) {
        try {
            if (topCategoryList.isNotEmpty()) {
                // "All" is added first, so on a fresh view the set is {All} and the bulk-cancel
                // check treats it as showing every order.
                categorySet.add("All")
                chipView?.visible()
                chipView?.showFilterList(
                    filterList = topCategoryList,
                    addToFilterCallback = { category ->
                        if (!category.equals("All", ignoreCase = true)) {
                            categorySet.remove("All")
                        }
                        categorySet.add(category)
                        transactionViewModel.addTransactionFilterCategory(category)
                        checkCategorySelected(categorySet, transactionViewModel.transactionList)
                    },
                    removeFromFilterCallback = { category, originalIndex ->
                        categorySet.remove(category)
                        transactionViewModel.removeTransactionFilterCategory(
                            category,
                            originalIndex
                        )
                        checkCategorySelected(categorySet, transactionViewModel.transactionList)
                    },
                )
            }
        } catch (ex: Exception) {
            EquityLogger.logHandledException(ex)
        }
    }

    /**
     * The bar is checked against the list when the oldest selection is "All" or any selection is
     * "Pending", e.g. {Rejected, Pending}. It is hidden for an empty set or for sets such as
     * {Cancelled}.
     */
    private fun checkCategorySelected(
        categorySet: MutableSet<String>,
        transactionList: ArrayList<Transaction>,
    ) {
        if (categorySet.isNotEmpty()) {
            if (categorySet.first() == "All") {
                checkIsPending(transactionList)
            } else if (categorySet.filter { category -> category == "Pending" }.isNotEmpty()) {
                checkIsPending(transactionList)
            } else {
                binding.ilDownloadCsv.root.gone()
            }
        } else {
            binding.ilDownloadCsv.root.gone()
        }
    }

    /**
     * The match is exact and case-sensitive on PENDING, MODIFIED and MODIFY_FAILED;
     * setOnClickListener filters with the same predicate, so the two must change together.
     */
    private fun checkIsPending(transactionList: ArrayList<Transaction>) {
        val filteredTransaction =
            transactionList.filter {
                it.status == "Pending".uppercase() ||
                    it.status == "Modified".uppercase() || it.status == "MODIFY_FAILED"
            }
        if (filteredTransaction.isNotEmpty()) {
            binding.ilDownloadCsv.root.visible()
        } else {
            binding.ilDownloadCsv.root.gone()
        }
    }

    private fun initRVAdapter() {
        // A new bottom sheet is built on each tap, and its callback receives the order id to act
        // on.
        transactionOrderAdapter = TransactionOrderAdapter(callBack = { position, transactionData ->
            val cancelBottomSheet = ModalBottomSheetDialog(
                requireContext(), position
            ) { orderId ->
                if (orderId.isEmpty() && OrderFragment.isNewOrderConfirmed) {
                    transactionViewModel.fetchTransaction(0,categorySet)
                    OrderFragment.isNewOrderConfirmed = false
                } else {
                    // Each emission of the delete result shows the success dialog if the window
                    // has focus, marks the cancel flag and refetches page 0.
                    transactionViewModel.deleteOrder(orderId).observe(viewLifecycleOwner) {
                        if (requireActivity().hasWindowFocus()) {
                            Utils.showOrderSuccessDialog(
                                requireContext(),
                                getString(R.string.cancel_order_success)
                            )
                        }
                        isFromCancelledCallback = true
                        transactionViewModel.fetchTransaction(0, categorySet)
                    }
                }
            }
            if (requireActivity().hasWindowFocus()) {
                cancelBottomSheet.showBottomSheet(position, transactionData)
            }
            if (transactionData.segment.value == "NFO" && transactionData.exchange.isNotEmpty()) {
                transactionViewModel.getSymbolInfo(
                    transactionData.exchange,
                    transactionData.symbol,
                    transactionData.segment
                )
                    .observe(viewLifecycleOwner) { symbolInfo ->
                        symbolInfo ?: return@observe
                        if (requireActivity().hasWindowFocus()) {
                            cancelBottomSheet.showBottomSheet(
                                position = position,
                                transactionData = transactionData,
                                status = EQASMGSMStatus(
                                    symbolInfo.asmGsmMessage ?: "", symbolInfo.asmGsm
                                )
                            )
                        }
                        cancelBottomSheet.setOrderBookTradeBookDetailForFNO(symbolInfo)
                    }
            }
        },
            onFilter = { itemCount ->
                if (!searchFor.isNullOrBlank()) {
                    if (itemCount == 0) {
                        binding.rvPortfolio.gone()
                        binding.ilDownloadOption.gone()
                        defaultUi(R.string.eq_no_result_found, R.string.eq_try_with_diff_keyword)
                    } else {
                        binding.includeErrorContainer.root.gone()
                        binding.rvPortfolio.visible()
                        binding.ilDownloadOption.visible()
                    }
                } else {
                    binding.includeErrorContainer.root.gone()
                    binding.rvPortfolio.visible()
                    binding.ilDownloadOption.visible()
                }
            })
        binding.rvPortfolio.adapter = transactionOrderAdapter
        // With no item animator, per-position updates from the socket observer are drawn without
        // the default change animation.
        binding.rvPortfolio.itemAnimator = null
    }

    private fun initObservers() {
        transactionViewModel.getTransactionListData().observe(viewLifecycleOwner) {
            // Null emissions are skipped. Otherwise the parent's tab badge at index 0 is set to
            // the list size before the adapter is updated.
            it ?: return@observe
            (parentFragment as? TransactionFragment)?.updateTabBadge(0, it.size)
            updateTransactionRVAdapter(it)
            if (isFromCancelledCallback) {
                refreshTransactionFilterData()
                isFromCancelledCallback = false
            }
        }

        transactionViewModel.failureLiveData.observe(viewLifecycleOwner) { onFailureResponse(it) }

        transactionViewModel.getTransactionWebSocketLiveData().observe(viewLifecycleOwner) {
            // The two parts of each socket pair are passed to the adapter in order, so only that
            // row is refreshed.
            transactionOrderAdapter?.refreshTransactionDataForPosition(
                it.first,
                it.second
            )
        }
    }

    private fun setPullToRefresh() {
        // Pull-to-refresh and the error view's retry button both go through fetchBookList, so each
        // shows the offline handling.
        binding.swipeRefreshLayout.setOnRefreshListener { fetchBookList() }
        binding.includeErrorContainer.tvErrorRetry.setOnClickListener {
            fetchBookList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume also picks up changes made on the cancel-order screen.
        fetchBookList()
    }

    fun fetchBookList() {
        try {
            // When offline, the full offline view is used only if the list is already hidden;
            // otherwise a snackbar is shown. The refresh spinner is stopped because no response
            // will arrive.
            if (Utils.isInternetConnected(requireActivity())) {
                showProgress()
                transactionViewModel.fetchTransaction(0, categorySet)
            } else {
                if (binding.rvPortfolio.isGone()) {
                    showErrorView(getString(R.string.eq_offline), getString(R.string.eq_no_internet))
                } else {
                    showError(getString(R.string.eq_no_internet))
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            // Any exception, e.g. from requireActivity after detach, is logged and the fetch is
            // dropped.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateTransactionRVAdapter(transactionList: ArrayList<Transaction>) {
        hideProgress()
        // A pull-to-refresh reply also resets the filters and chips, as a cancel does.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
            refreshTransactionFilterData()
        }
        if (transactionList.isEmpty()) {
            showEmptyErrorView()
        } else {
            // The bar is re-checked only when "All" is the oldest selection; for other selections
            // it keeps the state set by the last chip callback.
            if (categorySet.isNotEmpty() && categorySet.first() == "All") {
                checkCategorySelected(categorySet, transactionList)
            }

            hideErrorView()
            transactionOrderAdapter?.updateTransactionOrderAdapter(
                transactionList
            )
        }
    }

    private fun refreshTransactionFilterData() {
        transactionViewModel.setEmptyFilteredTransactionList()
        // Clearing the filtered list and re-checking the chips puts the chip view back in step
        // with the reset filter; the list then scrolls to the top.
        chipView?.setChipChecked()
        binding.rvPortfolio.smoothScrollToPosition(0)
    }

    fun onFailureResponse(failedResponse: FailureResponse?) {
        // Failures that arrive while the view is not RESUMED are dropped completely, including the
        // hideProgress call.
        if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return
        hideProgress()
        failedResponse?.run {
            binding.swipeRefreshLayout.isRefreshing = false
            when (code) {
                // Code 10 only stops the progress and the spinner.
                10 -> {
                }

                11 -> {
                    // Code 11 shows desc as a snackbar and leaves the current list on screen.
                    desc?.let { showError(it) }
                }

                504 -> {
                    (requireActivity() as EquityActivity).showFullErrorView(desc)
                }

                else -> {
                    // Treated as an offline error
                    if (code == 12163) {
                        // The response's own fields are overwritten, so showErrorView's title
                        // check picks the offline image and shows the retry button.
                        name = getString(R.string.eq_offline)
                        desc = getString(R.string.eq_no_internet)
                    }

                    // A failure without a name falls back to the generic API-failure texts.
                    name?.let {
                        showErrorView(title = it, message = desc)
                    } ?: run {
                        showGenericErrorView()
                    }
                    // The filtered list is cleared after any full-page error.
                    transactionViewModel.setEmptyFilteredTransactionList()
                }
            }
        }
    }

    /**
     * Fills the error container with the no-result image and texts; the retry button's visibility
     * is left as it was.
     */
    private fun defaultUi(titleRes: Int, descRes: Int) {
        with(binding.includeErrorContainer) {
            root.visible()
            ivErrorImage.setImageResource(R.drawable.ic_no_result)
            tvErrorTitle.text = getString(titleRes)
            tvErrorDesc.text = getString(descRes)
        }
    }

    private fun showEmptyErrorView() {
        // singleOrNull gives a name only when exactly one category is selected; {} and sets with
        // two or more entries give "". The name is compared with localized strings, while the set
        // holds the chip labels.
        var categoryTitle = categorySet.singleOrNull() ?: ""
        // Examples: {Pending} matching eq_pending uses the pending text; two or more selections
        // use eq_there_are_no_entries; {All} or an empty set falls to the order-book-empty text.
        val title: String = when {
            categorySet.size > 1 -> {
                getString(R.string.eq_there_are_no_entries)
            }

            categoryTitle == getString(R.string.eq_pending) -> {
                getString(R.string.eq_looks_like_no_pending_order, categoryTitle)
            }

            categoryTitle == getString(R.string.eq_cancelled) -> {
                getString(R.string.eq_no_specified_orders, categoryTitle)
            }

            categoryTitle == getString(R.string.eq_rejected) -> {
                getString(R.string.eq_no_specified_orders, categoryTitle)
            }

            else -> {
                getString(
                    R.string.eq_specified_book_empty,
                    getString(R.string.eq_order_book)
                )
            }
        }
        // For the description, two or more selections give none, {All} points to the watchlist,
        // and every other case, including an empty set, points to the trade book.
        if (categorySet.size > 1) {
            categoryTitle = ""
        } else if (categoryTitle == "All") {
            categoryTitle = getString(R.string.eq_place_new_order_from_watchlist)
        } else {
            categoryTitle = getString(R.string.eq_check_trade_for_executed)
        }
        with(binding.includeErrorContainer) {
            ivErrorImage.setImageResource(R.drawable.ic_empty_data)
            // The empty state hides retry, because refetching would return the same empty list.
            tvErrorRetry.hide()
            tvErrorTitle.text = title
            tvErrorDesc.text = categoryTitle
        }
        binding.rvPortfolio.gone()
        binding.includeErrorContainer.root.visible()
    }

    private fun showGenericErrorView() {
        showErrorView(getString(R.string.api_failure_title), getString(R.string.api_failure_desc))
    }

    private fun showError(errorMessage: String) {
        // The snackbar is anchored to the parent fragment's view; if there is no parent or no
        // view, nothing is shown.
        parentFragment?.view?.run {
            Utils.showSnackBar(requireContext(), this, errorMessage)
        }
    }

    private fun showErrorView(title: String, message: String?) {
        // The offline look is chosen by string equality with eq_offline, which is why
        // onFailureResponse rewrites name for code 12163.
        if (title == getString(R.string.eq_offline)) {
            binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_offline)
            binding.includeErrorContainer.tvErrorRetry.visible()
        } else {
            binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_failure)
            binding.includeErrorContainer.tvErrorRetry.gone()
        }
        binding.includeErrorContainer.tvErrorTitle.text = title
        binding.includeErrorContainer.tvErrorDesc.text = message
        binding.rvPortfolio.gone()
        binding.includeErrorContainer.root.visible()
    }

    private fun hideErrorView() {
        binding.rvPortfolio.visible()
        binding.includeErrorContainer.root.gone()
    }

    fun doSearch(searchText: String) {
        // Every call records searchFor and cancels the earlier job, so typing "IN" then "INF"
        // within 800 ms runs only the "INF" search.
        if (searchText.equals(searchFor, true) || searchText.isEmpty()) {
            searchFor = searchText
        }
        searchFor = searchText
        searchJob?.cancel()

        searchJob = coroutineScope.launch(errorHandler) {
            delay(waitTimeForDebounce)
            // searchFor was set just before launch, so the !! cannot fail here. An empty text
            // reaches the else branch and filter(null) shows the full list again.
            if (searchText.equals(searchFor, true) && searchFor!!.isNotEmpty()) {
                performSearch(searchText)
            } else {
                transactionOrderAdapter?.filter?.filter(null)
            }
        }
    }

    private fun performSearch(searchValue: String) {
        // With no loaded transactions, the "no result" view is shown without filtering.
        if (transactionViewModel.transactionList.isNotEmpty()) {
            coroutineScope.launch(Dispatchers.Default) {
                // Only the first word is searched, uppercased in the default locale: "  infy ltd"
                // becomes "INFY".
                val query =
                    searchValue.trimStart().uppercase(Locale.getDefault()).split("\\s+".toRegex())
                transactionOrderAdapter?.filter?.filter(query.first())
            }
        } else {
            defaultUi(R.string.eq_no_result_found, R.string.eq_there_are_no_entries)
        }
    }

    override fun onDestroyView() {
        // The chip view and the adapter belong to the destroyed view, so they are released while
        // the fragment instance stays.
        if (chipView != null) {
            chipView = null
        }
        if (transactionOrderAdapter != null) {
            transactionOrderAdapter = null
        }
        // Only the children are cancelled, which stops a pending debounced search but keeps the
        // scope's job for the next view.
        job.cancelChildren()
        super.onDestroyView()
    }

    private fun setOnClickListener() {
        // The bundle holds the whole loaded list matching the pending statuses, not the filtered
        // or searched rows, under "selected_transaction"; navigation happens only while the
        // fragment is added.
        binding.ilDownloadCsv.cancelOrders.setOnClickWithDebounce {
            Bundle().apply {
                val filteredTransaction =
                    transactionViewModel.transactionList.filter { it.status == "Pending".uppercase() || it.status == "Modified".uppercase() || it.status == "MODIFY_FAILED" }
                putParcelableArrayList("selected_transaction", ArrayList(filteredTransaction))
                if (this@TransactionOrderFragment.isAdded) {
                    findNavController().safeNavigate(
                        NavGraphDirections.orderToCancelOrder(this)
                    )
                }
            }
        }
    }
}
