/*
 * Shows a full-height bottom sheet with the pledge history of one portfolio holding, loaded page
 * by page. onCreate reads the holding from the arguments. bind then fills the header, wires the
 * adapter, scroll listener and observers, and requests page 1. Each pledgeHistory response
 * replaces the list on page 1 and appends on later pages, and updatePageCount decides when
 * scrolling stops asking for more. The shared page counter is raised by the scroll listener,
 * rolled back when a paginated fetch fails, and reset to 1 after a successful cancel.
 */
package com.elsavo.equity.scenes.pledge.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.FragmentPledgeHistoryBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.model.Pledge
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.pledge.adapter.PledgeHistoryRvAdapter
import com.elsavo.equity.scenes.pledge.viewmodel.PledgeViewModel
import com.elsavo.equity.service.model.enumeration.EQSortOrder
import com.elsavo.equity.service.network.request.PledgeHistoryRequest
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX

class EQPledgeHistoryFragment : BottomSheetDialogFragmentX<FragmentPledgeHistoryBinding>(
        inflateMethod = FragmentPledgeHistoryBinding::inflate
), ShowHideProgress {

    /**
     * The view model is scoped to this fragment, so its LiveData and clientId live as long as the
     * sheet.
     */
    private val viewModel: PledgeViewModel by viewModels()
    private var pledgeRvAdapter: PledgeHistoryRvAdapter? = null

    /**
     * The counter is 1-based, and page == 1 is what makes setPledgeList show the empty view and
     * makes setPledgeListAdapter replace rather than append.
     */
    var page = 1
    private var isLastPage = false
    /**
     * A user drag sets this flag, and requesting a page clears it, so one drag can start at most
     * one page fetch.
     */
    private var isScrolling = false

    private var currentItems = 0
    private var scrolledOutItems = 0
    private var totalItems = 0

    /**
     * This is set only in onCreate; bind and the adapter callback read it, so it must be
     * initialized before bind runs.
     */
    private lateinit var holdings: Portfolio

    /**
     * This path is used for the first load and for the reload after a cancel, and it shows the
     * full progress loader. Scroll fetches show paginationImage instead.
     */
    private fun fetchPledgeHistory() {
        showProgress()
        viewModel.fetchPledgeHistory(getPledgeHistoryRequest(page, holdings.isin.orEmpty()))
    }

    /**
     * Every request sorts by date, newest first. A holding with a null isin sends an empty string.
     */
    private fun getPledgeHistoryRequest(page: Int, isin: String) =
            PledgeHistoryRequest(
                    page = page,
                    sortBy = "date",
                    order = EQSortOrder.Descending,
                    clientId = viewModel.clientId,
                    isin = isin
            )

    private fun observeLiveData() {
        viewModel.pledgeLiveData.observe(this) {
        }

        // The list is set before updatePageCount, so both use the page number that was just
        // requested.
        viewModel.pledgeHistory.observe(this) {
            hideProgress()
            setPledgeList(it.PledgeList)
            updatePageCount(it.count, it.size)
            binding.paginationImage.gone()
        }

        // The dialog can't be dismissed; its callback resets page to 1, so the refetched list
        // replaces the old rows instead of appending.
        viewModel.cancelUnPledge.observe(this) {
            if (it.result)
                requireContext().let { context ->
                    EQSuccessDialog(context).showSuccessDialog(it.description, canDismiss = false) {
                        page = 1
                        fetchPledgeHistory()
                    }
                }
        }

        viewModel.failureLiveData.observe(this) {
            // hide loader
            hideProgress()
            // A visible paginationImage means a scroll fetch failed. For example, a failed request
            // for page 3 puts page back to 2, so the next scroll asks for page 3 again.
            if (binding.paginationImage.visibility == View.VISIBLE) {
                binding.paginationImage.gone()
                page--
            }
            // If getFailureMessage returns null, the generic error string is shown.
            var errorMsg = Utils.getFailureMessage(it!!) ?: getString(R.string.eq_something_went_wrong)
            // The snackbar is anchored to the dialog window's decor view and is skipped if the
            // dialog or its window is null.
            dialog?.window?.decorView?.let { view ->
                requireContext().let { context -> Utils.showSnackBar(context, view, errorMsg) }
            }
        }
    }

    private fun registerAdapter() {
        // When isCancel is true, the cancel request is sent by reference number. Otherwise the
        // unpledge sheet opens with the quantity still able to be unpledged.
        pledgeRvAdapter = PledgeHistoryRvAdapter { pledge, isCancel ->
            if (isCancel) {
                viewModel.cancelUnPledgeRequest(pledge.referenceNo)
            } else {
                activity?.let { it ->
                    val unPledgeAbleQty = holdings.run { pledgedQuantity.minus(unpledgedQuantity) }
                    EQUnPledgeHistoryFragment.newInstance(pledge, unPledgeAbleQty, holdings.quantity, holdings.symbol, holdings.withheldQuantity)
                            .show(it.supportFragmentManager, EQUnPledgeHistoryFragment.TAG)
                }

            }
        }
        binding
                .rvPledges
                .apply {
                    adapter = pledgeRvAdapter
                    addOnScrollListener(myScrollListener)
                }
    }

    private fun setLayoutParams() {
        binding.bottomSheet.apply {
            // The sheet's height is forced to the full screen height.
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { height = Utils.getScreenHeight() }
        }
    }

    private fun setOnClickListeners() {
        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun setPledgeList(pledgeList: List<Pledge>) {
        when {
            // An empty first page shows the empty view. An empty later page is ignored, so the
            // rows already loaded stay.
            pledgeList.isEmpty() && page == 1 -> showEmptyView()
            pledgeList.isEmpty() -> return
            else -> setPledgeListAdapter(pledgeList)
        }
    }

    private fun setPledgeListAdapter(pledgeList: List<Pledge>) {
        when (page == 1) {
            true -> pledgeRvAdapter?.setPledgeList(pledgeList)
            false -> pledgeRvAdapter?.updatePledgeList(pledgeList)
        }
    }

    /**
     * The list, retry button and description are hidden, leaving only the image and the no-history
     * title.
     */
    private fun showEmptyView() {
        binding
                .includeErrorContainer
                .root
                .show()
        MFUtils.viewGone(
                listOf(
                        binding.rvPledges,
                        binding.includeErrorContainer.tvErrorRetry,
                        binding.includeErrorContainer.tvErrorDesc
                )
        )
        binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_empty_transactions_history)
        binding.includeErrorContainer.tvErrorTitle.text = context?.getString(R.string.no_history_found)
    }

    private fun updatePageCount(count: Int, size: Int) {
        // isLastPage turns true once the current page reaches the rounded-up quotient of
        // count / size, e.g. count 45 and size 10 stop after page 5. A size of 0 throws
        // ArithmeticException here.
        isLastPage = page >= (count + size - 1) / size
    }

    private val myScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the dragging state arms pagination; the other state changes leave the flag as
            // it is.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast throws ClassCastException if rvPledges uses any other layout manager.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            super.onScrolled(recyclerView, dx, dy)
            currentItems = manager.childCount
            totalItems = manager.itemCount
            scrolledOutItems = manager.findFirstVisibleItemPosition()
            // This holds when the last item is on screen. For example, 8 visible children plus
            // first visible position 12 equals a total of 20, so the next page is requested.
            if (isScrolling && !isLastPage && currentItems + scrolledOutItems == totalItems) {
                isScrolling = false
                page++
                binding.paginationImage.visible()
                viewModel.fetchPledgeHistory(getPledgeHistoryRequest(page, holdings.isin.orEmpty()))
            }
        }
    }

    private fun updateSymbolInfo() {
        binding
                .ilSymbol
                .apply {
                    ilSymbol.tvSymbol.apply {
                        text = holdings.symbol
                    }

                    ilSymbol.tvExchange.apply {
                        text = holdings.exchange
                        setColor(Utils.getExchangeTextColor(holdings.exchange))
                    }

                    ilSymbol.tvHoldings.apply {
                        // The holdings figure adds withheld quantity to quantity.
                        text = Utils.getDecimalFormattedNumberString(holdings.quantity + holdings.withheldQuantity)
                        Utils.setDrawable(requireContext(), this, R.drawable.ic_icon_green)
                    }

                    ilSymbol.tvUnpledgeCount.apply {
                        val remainingUnPledgeCount = holdings
                                .run { pledgedQuantity.minus(unpledgedQuantity) }
                        // The unpledge count, divider and icon are filled only when the remaining
                        // count is positive.
                        if (remainingUnPledgeCount > 0) {
                            ilSymbol.viewVerticalLine.visible()
                            text = remainingUnPledgeCount.toString()
                            Utils.setDrawable(requireContext(), this, R.drawable.ic_gray_rupee)
                        }
                    }
                    tvTitle.text = getString(R.string.eq_pledge_history)
                }
    }

    /**
     * The adapter and observers are set up before fetchPledgeHistory, so the first response
     * already has a list and an observer to land in.
     */
    override fun bind() {
        setLayoutParams()
        updateSymbolInfo()
        setOnClickListeners()
        registerAdapter()
        observeLiveData()
        fetchPledgeHistory()
    }

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            try {
                // The !! turns a missing Parcelable into a NullPointerException, which is caught
                // and logged, leaving holdings unset.
                holdings = it.getParcelable<Portfolio>(PORTFOLIO_OBJ)!!
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        }
    }

    companion object {
        private const val PORTFOLIO_OBJ = "data"
        /**
         * The holding is stored under PORTFOLIO_OBJ, the same key onCreate reads it back from.
         */
        fun newInstance(portfolioObj: Portfolio): EQPledgeHistoryFragment {
            return EQPledgeHistoryFragment().apply {
                arguments = Bundle().apply { putParcelable(PORTFOLIO_OBJ, portfolioObj) }
            }
        }

        val TAG: String = EQPledgeHistoryFragment::class.java.simpleName
    }

    fun isLastPage() = isLastPage
}
