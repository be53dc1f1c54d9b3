/*
 * Shows the trade-transaction list in a RecyclerView and swaps in an error, empty or no-result
 * view when there is nothing to show. onResume calls fetchBookList, which asks the view model for
 * data with BOOK_TRADE. The observers set up in initObservers then push lists into the adapter,
 * failures into error views, and socket updates into single rows. Tapping a row opens a bottom
 * sheet that can cancel the order; after that the list is fetched again and
 * isFromCancelledCallback resets the filters. Search text is debounced on a fragment-owned
 * coroutine scope whose children are cancelled in onDestroyView.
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
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.portfolio.HorizontalFilterView
import com.elsavo.equity.scenes.search.SearchListener
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.bindMenu
import com.elsavo.scenes.gone
import com.elsavo.scenes.isGone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransactionTradeFragment :
    FragmentX<FragmentPortfolioViewPagerItemBinding>({ inflater, container, attachToParent ->
        FragmentPortfolioViewPagerItemBinding.inflate(inflater, container, attachToParent)
    }),
    ShowHideProgress {
    // Chip row for filtering. refreshTransactionFilterData resets its checked chip, and
    // onDestroyView drops the reference so the old view is not kept.
    private var chipView: HorizontalFilterView? = null
    var transactionTradeAdapter: TransactionTradeAdapter? = null
    // Set after a successful cancellation, so the next list emission also resets filters and
    // scrolls to the top. The list observer clears it again.
    var isFromCancelledCallback = false
    internal val transactionViewModel: TransactionViewModel by viewModels()
    private val categorySet = mutableSetOf<String>()
    private var searchListener: SearchListener? = null
    // Latest text passed to doSearch. A debounced job compares its own text against this value to
    // detect typing that happened during the wait.
    private var searchFor: String? = null
    // Pending debounced search. Each new call to doSearch cancels it, so only the most recent text
    // can reach performSearch.
    private var searchJob: Job? = null
    private val BOOK_TRADE = 1
    // SupervisorJob keeps one failing child from cancelling the whole scope. Main lets launched
    // blocks touch views, although performSearch switches to Default.
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    private val waitTimeForDebounce = 800L

    // Every return to the resumed state fetches again, so the list is fresh after navigating back
    // or returning from the background.
    override fun onResume() {
        super.onResume()
        fetchBookList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initUi so a recreated view starts with no categories and an empty filtered
        // list.
        clearFilterData()
        initUi(view)
        if (context is SearchListener) {
            searchListener = context as SearchListener
        }
        // The presence of arguments picks the mode. With arguments, the host's search bar is shown
        // with the trade hint. Without them, this fragment adds the equity menu instead.
        arguments?.let {
            searchListener?.showPortfolioSearch()
            searchListener?.setSearchHint(getString(R.string.eq_find_trade))
        } ?: bindMenu()
    }

    private fun bindMenu() {
        requireActivity().bindMenu(
            requireActivity(),
            R.menu.equity_menu,
            viewLifecycleOwner,
        ) {
            when (it.itemId) {
                // Skips the dialog when Utils.isFinished reports true for the context, so the
                // dialog is not shown on a finishing host.
                R.id.market_info -> if (!Utils.isFinished(requireContext())) {
                    InvestorInfoTopSheetDialogFragment().show(
                        requireActivity().supportFragmentManager,
                        InvestorInfoTopSheetDialogFragment.TAG,
                    )
                }

                R.id.search_stocks -> {
                    findNavController().safeNavigate(
                        NavGraphDirections.equityToTrade(
                            true,
                        ),
                    )
                }
            }
        }
    }

    private fun clearFilterData() {
        categorySet.clear()
        transactionViewModel.setEmptyFilteredTransactionList()
    }

    override fun onDestroyView() {
        // Only the children are cancelled, not the job itself. A cancelled job would stop every
        // later launch, so searches would stop working after the view is recreated.
        job.cancelChildren()
        chipView?.let {
            chipView = null
        }
        transactionTradeAdapter?.let {
            transactionTradeAdapter = null
        }
        super.onDestroyView()
    }

    private fun initUi(view: View) {
        chipView = view.findViewById(R.id.horizontal_filter_view_tabs)
        initRVAdapter()
        initObservers()
        checkIfFilterViewRequired()
        setPullToRefresh()
    }

    private fun initObservers() {
        // Each emission updates the adapter, then reports the count to the parent's badge at tab
        // index 1.
        transactionViewModel.getTransactionListData().observe(viewLifecycleOwner) {
            updateTransactionRVAdapter(it!!)
            (parentFragment as? TransactionFragment)?.updateTabBadge(
                1,
                it.size,
            )
            if (isFromCancelledCallback) {
                refreshTransactionFilterData()
                isFromCancelledCallback = false
            }
        }

        transactionViewModel.failureLiveData.observe(viewLifecycleOwner) { response ->
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@observe
            }
            // Runs before the null check, so the spinner stops even when the failure value is
            // null.
            hideProgress()
            val errorDetail = response ?: return@observe
            binding.swipeRefreshLayout.isRefreshing = false
            // 504 hands off to the activity's full-screen error. 11 only shows a snackbar and
            // keeps the list. 12163 is rewritten to the offline title so showErrorView shows the
            // offline image and retry. 10 is ignored. Any other code falls through to the error
            // view built from the name.
            when (errorDetail.code) {
                504 -> {
                    (requireActivity() as EquityActivity).showFullErrorView(errorDetail.desc)
                    return@observe
                }

                11 -> {
                    errorDetail.desc?.let { showError(it) }
                    return@observe
                }

                12163 -> {
                    errorDetail.name = getString(R.string.eq_offline)
                    errorDetail.desc = getString(R.string.eq_no_internet)
                }

                10 -> return@observe
            }
            errorDetail.name?.let { showErrorView(it, errorDetail.desc) }
                ?: showGenericErrorView()
            // Also runs for 12163 and for unmatched codes, after the error view is shown.
            transactionViewModel.setEmptyFilteredTransactionList()
        }

        // Each value pairs an adapter position with new data, so only that row is refreshed.
        transactionViewModel.getTransactionWebSocketLiveData().observe(viewLifecycleOwner) {
            transactionTradeAdapter?.refreshTransactionDataForPosition(
                it.first,
                it.second,
            )
        }
    }

    private fun initRVAdapter() {
        // The first lambda receives the tapped position and transaction and builds a bottom sheet
        // for it.
        transactionTradeAdapter = TransactionTradeAdapter(
            { position, it ->
                with(requireContext()) {
                    // With an empty argument and a confirmed new order, the callback only fetches
                    // again and resets the flag. In every other case it goes on to deleteOrder.
                    ModalBottomSheetDialog(this@with, position, deleteOrderInterface = {
                        if (it.isEmpty()) {
                            if (OrderFragment.isNewOrderConfirmed) {
                                transactionViewModel.fetchTransaction(0, mutableSetOf())
                                OrderFragment.isNewOrderConfirmed = false
                                return@ModalBottomSheetDialog
                            }
                        }
                        transactionViewModel.deleteOrder(it).observe(viewLifecycleOwner) {
                            // The success dialog needs window focus, but the fetch below runs
                            // either way.
                            if (requireActivity().hasWindowFocus()) {
                                Utils.showOrderSuccessDialog(
                                    requireContext(),
                                    getString(R.string.cancel_order_success),
                                )
                            }
                            isFromCancelledCallback = true
                            transactionViewModel.fetchTransaction(0, mutableSetOf())
                        }
                    }).apply {
                        if (requireActivity().hasWindowFocus()) {
                            showBottomSheet(position, it)
                        }
                        // For the NFO segment with a known exchange, symbol info is fetched and
                        // fills the sheet's F&O details once it arrives.
                        if (it.segment.value == "NFO" && it.exchange.isNotEmpty()) {
                            transactionViewModel.getSymbolInfo(
                                it.exchange,
                                it.symbol,
                                segment = it.segment,
                            ).observe(
                                viewLifecycleOwner,
                            ) {
                                setOrderBookTradeBookDetailForFNO(it!!)
                            }
                        }
                    }
                }
            },
            {
                // This receives the count after filtering. While searching, zero results swap the
                // list for the no-result view, and a non-zero count restores the list. With no
                // search text the list and download option are restored.
                if (!searchFor.isNullOrBlank()) {
                    if (it == 0) {
                        binding.rvPortfolio.gone()
                        binding.ilDownloadOption.gone()
                        defaultUi(
                            R.string.eq_no_result_found,
                            R.string.eq_try_with_diff_keyword,
                        )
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
            },
        )
        binding.rvPortfolio.adapter = transactionTradeAdapter
        // With no item animator, the per-row socket refreshes redraw without change animations.
        binding.rvPortfolio.itemAnimator = null
    }

    private fun checkIfFilterViewRequired() {
    }

    // Pull-to-refresh and the retry button also end here. When offline, the full-screen offline
    // view is used only if the list is already hidden; otherwise a snackbar appears. Exceptions
    // such as requireActivity on a detached fragment are logged, not thrown.
    fun fetchBookList() {
        try {
            if (Utils.isInternetConnected(requireActivity())) {
                showProgress()
                transactionViewModel.fetchTransaction(BOOK_TRADE, mutableSetOf())
            } else {
                if (binding.rvPortfolio.isGone()) {
                    showErrorView(
                        getString(R.string.eq_offline),
                        getString(R.string.eq_no_internet),
                    )
                } else {
                    showError(getString(R.string.eq_no_internet))
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateTransactionRVAdapter(transactionList: ArrayList<Transaction>) {
        hideProgress()
        // A refreshing spinner means the fetch came from a pull, so filters are also reset and the
        // list scrolls to the top.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
            refreshTransactionFilterData()
        }
        // An empty list shows the empty view and leaves the adapter's old data in place.
        if (transactionList.isEmpty()) {
            showEmptyErrorView()
        } else {
            hideErrorView()
            transactionTradeAdapter?.updateTransactionTradeAdapter(transactionList)
        }
    }

    private fun refreshTransactionFilterData() {
        transactionViewModel.setEmptyFilteredTransactionList()
        chipView?.setChipChecked()
        binding.rvPortfolio.smoothScrollToPosition(0)
    }

    private fun hideErrorView() {
        binding.rvPortfolio.visible()
        binding.includeErrorContainer.root.gone()
    }

    private fun showError(message: String) {
        parentFragment?.view?.let {
            Utils.showSnackBar(requireContext(), it, message)
        }
    }

    // The offline case is found by comparing the title text with the offline string. That makes
    // both the 12163 path and the offline branch of fetchBookList show the retry button.
    private fun showErrorView(title: String, desc: String?) {
        with(binding) {
            if (title == getString(R.string.eq_offline)) {
                includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_offline)
                includeErrorContainer.tvErrorRetry.visible()
            } else {
                includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_failure)
                includeErrorContainer.tvErrorRetry.gone()
            }
            includeErrorContainer.tvErrorTitle.text = title
            includeErrorContainer.tvErrorDesc.text = desc
            rvPortfolio.gone()
            includeErrorContainer.root.visible()
        }
    }

    private fun showGenericErrorView() {
        showErrorView(getString(R.string.api_failure_title), getString(R.string.api_failure_desc))
    }

    private fun showEmptyErrorView() {
        with(binding) {
            includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_empty_data)
            includeErrorContainer.tvErrorTitle.text =
                getString(R.string.eq_there_are_no_entries)
            includeErrorContainer.tvErrorDesc.text = getString(R.string.eq_check_order_book_for_status)
            includeErrorContainer.tvErrorRetry.hide()
            rvPortfolio.gone()
            includeErrorContainer.root.visible()
        }
    }

    // Shows the no-result image and text but leaves the list's visibility to the caller.
    private fun defaultUi(title: Int, desc: Int) {
        with(binding.includeErrorContainer) {
            root.visible()
            ivErrorImage.setImageResource(R.drawable.ic_no_result)
            tvErrorTitle.text =
                getString(title)
            tvErrorDesc.text =
                getString(desc)
        }
    }

    private fun setPullToRefresh() {
        binding.run {
            swipeRefreshLayout.setOnRefreshListener {
                fetchBookList()
            }
            includeErrorContainer.tvErrorRetry.setOnClickListener {
                fetchBookList()
            }
        }
    }

    fun doSearch(searchText: String) {
        if (searchText.equals(searchFor, ignoreCase = true) || searchText.isEmpty()) {
            searchFor = searchText
        }
        searchFor = searchText
        // Example: typing "TCS" quickly cancels the jobs for "T" and "TC". Only the job for "TCS"
        // outlives the 800 ms wait and passes the check below.
        searchJob?.cancel()
        searchJob = coroutineScope.launch(errorHandler) {
            delay(waitTimeForDebounce)
            // Search only if the text did not change while waiting; otherwise reset the filter.
            if (searchText.equals(searchFor, ignoreCase = true) && searchFor!!.isNotEmpty()) {
                performSearch(searchText)
            } else {
                // Reached when the text is empty or changed during the wait. Null is passed to the
                // adapter's filter instead of a query.
                transactionTradeAdapter?.filter?.filter(null)
            }
        }
    }

    // Only the first word is used. For example, "  tata motors" becomes "TATA MOTORS", splits into
    // ["TATA", "MOTORS"], and filters by "TATA". Because the start is trimmed first, the first
    // element is not empty. When no transactions are loaded, the no-result message is shown
    // without filtering.
    private fun performSearch(searchText: String) {
        if (transactionViewModel.transactionList.isNotEmpty()) {
            coroutineScope.launch(Dispatchers.Default) {
                val query = (searchText.trimStart().uppercase(Locale.getDefault()))
                val splitText = query.split("\\s+".toRegex())
                transactionTradeAdapter?.filter?.filter(splitText.first())
            }
        } else {
            defaultUi(
                R.string.eq_no_result_found,
                R.string.eq_there_are_no_entries,
            )
        }
    }

    // Exceptions thrown in the debounced search job are logged here instead of crashing.
    private val errorHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            EquityLogger.logHandledException(exception)
        }

    companion object {
        private const val TAG = "TransactionTradeFragment"
    }
}
