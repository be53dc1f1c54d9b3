/*
 * Shows the user's equity positions as a list with header totals, category chips, text search,
 * pull-to-refresh and a bottom sheet for each row. onViewCreated builds the adapter, registers
 * observers on PortfolioViewModel and ProfileViewModel and sets up the chips; each onResume then
 * asks the portfolio view model for the position book. The list LiveData feeds
 * updatePortfolioRVAdapter, which splits the rows into open and closed blocks and has
 * setTodayChange compute the header figures. categorySet is shared by the chip callbacks, the
 * revisit filter, the empty-state text and the exit button's visibility. Tapping a row subscribes
 * to market depth and opens a ModalBottomSheetDialog, which is refreshed as symbol info, depth and
 * live price ticks arrive.
 */
package com.elsavo.equity.scenes.portfolio

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.NavGraphDirections
import com.elsavo.databinding.FragmentPortfolioViewPagerItemBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.InvestorInfoTopSheetDialogFragment
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.dialog.EQFailureDialog
import com.elsavo.equity.scenes.dialog.EQSuccessDialog
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.mtf.view.MTFTransactionHistoryFragment
import com.elsavo.equity.scenes.order.DematFailureBottomSheet
import com.elsavo.equity.scenes.order.DematSuccessBottomSheet
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.scenes.search.SearchListener
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQASMGSMStatus
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.bindMenu
import com.elsavo.scenes.gone
import com.elsavo.scenes.isGone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import java.math.BigDecimal
import java.text.Format
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment that lists positions through FragmentX with FragmentPortfolioViewPagerItemBinding and
 * implements ShowHideProgress; each book fetch calls showProgress, and the list, failure and depth
 * observers call hideProgress.
 */
class PortfolioPositionFragment :
    FragmentX<FragmentPortfolioViewPagerItemBinding>(
        FragmentPortfolioViewPagerItemBinding::inflate
    ), ShowHideProgress {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation, and the cached list
     * and filters survive a view rebuild.
     */
    val portfolioViewModel: PortfolioViewModel by viewModels()
    /**
     * Built in onAttach so that it exists before onViewCreated registers observers on it; reading
     * it before onAttach throws because it is lateinit.
     */
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Set to null in onDestroyView; every use goes through a safe call, so callbacks that arrive
     * after the view is gone do nothing.
     */
    var portfolioRVAdapter: PortfolioPositionAdapter? = null
    /**
     * The sheet of the row tapped last; each tap replaces it, and the depth observer and the
     * price-tick observer read it to refresh the sheet in place.
     */
    var modalBottomSheetDialog: ModalBottomSheetDialog? = null

    /**
     * Public flag; when it is true, the next list delivery resets the filters through
     * refreshPortfolioFilterData and clears the flag. Inside this class it is only cleared.
     */
    var isFromCancelledCallback = false
    /**
     * onResume sets this to true after every fetch request, so the next list delivery filters
     * locally by categorySet; the list observer sets it back to false.
     */
    private var isRevisit = false

    /**
     * Chip row taken from the binding in initUi and set to null in onDestroyView.
     */
    private var chipView: HorizontalFilterView? = null
    /**
     * Latest text given to doSearch. The debounce coroutine compares it with its own text to tell
     * whether newer input came in, and the adapter's count callback uses it to decide between the
     * no-result view and the plain list.
     */
    private var searchFor: String? = null
    /**
     * Pending debounce coroutine; doSearch cancels it on every new call.
     */
    private var searchJob: Job? = null
    private var searchListener: SearchListener? = null
    /**
     * Names of the chips that are checked. showTopCategoryTabs adds "All", and choosing any other
     * chip removes it; an empty set turns off the local revisit filter.
     */
    private val categorySet = mutableSetOf<String>()
    /**
     * Header figures that setTodayChange keeps between calls. Colours keep their last value, so
     * closedPosValueColor is stale whenever closedPos is null, while the closed-positions text is
     * null in that case.
     */
    private var currentValueColor = 0
    private var currentAmount: String? = null
    private var investedAmount: String? = null
    private var eqProfitLoss: String? = null
    private var closedPosProfitLoss: String? = null
    private var closedPosValueColor = 0

    /**
     * Together with countryCode, builds the Locale that setTodayChange uses for currency
     * formatting.
     */
    private val languageCode = "en"
    private val countryCode = "in"

    /**
     * SupervisorJob, so a failed search coroutine does not cancel the scope for later searches;
     * coroutineScope runs on Main, so the debounce coroutine resumes on the main thread.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Wait, in milliseconds, before doSearch acts on the text.
     */
    private val waitTimeForDebounce = 800L
    /**
     * Only the debounce coroutine in doSearch is launched with this handler, which prints the
     * stack trace of any uncaught exception.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    /**
     * Set by fetchUserProfile. The next userProfileData emission uses it once, sets it back to
     * null and picks the success or failure sheet from it.
     */
    private var documentId: String? = null

    /**
     * clearFilterData runs first, so chips from an earlier view do not filter the new list, and
     * initUi builds the adapter before the observers that write to it. Any arguments bundle puts
     * the fragment in search mode: the host's search bar and hint are shown and the adapter is
     * flagged, and that flag later keeps the exit button hidden in hideErrorView. Without
     * arguments the options menu is bound instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearFilterData()
        initUi()

        // searchListener is set only when the host context implements SearchListener; otherwise it
        // stays null and the search-bar calls below are skipped.
        if (context is SearchListener) {
            searchListener = context as SearchListener
        }
        arguments?.let {
            searchListener?.showPortfolioSearch()
            searchListener?.setSearchHint(getString(R.string.eq_find_pos))
            portfolioRVAdapter?.let { adapter -> adapter.search = true }
        } ?: run {
            portfolioRVAdapter?.search = false
            bindMenu()
        }
    }

    /**
     * The book is fetched again on every resume, so coming back to this screen from another one
     * reloads the positions.
     */
    override fun onResume() {
        super.onResume()
        fetchBookList()
        isRevisit = true
    }

    /**
     * The factory gets the equity repository and this fragment; ViewModelProvider returns the same
     * instance for this fragment on later calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        profileViewModel = ViewModelProvider(this, ProfileViewModel
            .provideFactory(OBInjection.getEquityRepository(), this))[ProfileViewModel::class.java]
    }

    /**
     * Clears the cart and DDPI state before the view is destroyed. The cart observer launches the
     * payment activity for any non-null cart it receives, and LiveData hands its latest value to
     * each new observer.
     */
    override fun onDestroyView() {
        profileViewModel.clearCart()
        profileViewModel.clearDDPI()
        chipView = null
        portfolioRVAdapter = null
        modalBottomSheetDialog = null
        super.onDestroyView()
    }

    /**
     * Ties equity_menu to viewLifecycleOwner. The search item navigates with
     * equityToPosition(true); the market-info item opens the investor top sheet unless
     * Utils.isFinished reports that the context is finished.
     */
    private fun bindMenu() {
        requireActivity().bindMenu(requireActivity(), R.menu.equity_menu, viewLifecycleOwner) {
            when (it.itemId) {
                R.id.search_stocks -> {
                    findNavController()
                        .safeNavigate(NavGraphDirections.equityToPosition(true))
                }

                R.id.market_info -> {
                    if (!Utils.isFinished(requireContext())) {
                        val topFrag = InvestorInfoTopSheetDialogFragment()
                        topFrag.show(
                            requireActivity().supportFragmentManager,
                            InvestorInfoTopSheetDialogFragment.TAG
                        )
                    }
                }
            }
        }
    }

    /**
     * When online, progress is shown and fetchPortfolio(3) is requested; the result comes back
     * through getPortfolioListData or failureLiveData, and their observers stop the refresh
     * spinner. When offline, the spinner is stopped here. Exceptions, such as requireActivity
     * being called while detached, are logged as handled and not thrown.
     */
    private fun fetchBookList() {
        try {
            if (Utils.isInternetConnected(requireActivity())) {
                showProgress()
                portfolioViewModel.fetchPortfolio(3)
            } else {
                // If the list is already hidden, the offline error view with retry replaces it; if
                // rows are visible, a snackbar is shown and the rows stay on screen.
                if (binding.rvPortfolio.isGone()) {
                    showErrorView(
                        getString(R.string.eq_offline),
                        getString(R.string.eq_no_internet)
                    )
                } else {
                    showError(getString(R.string.eq_no_internet))
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * Has to run after initRVAdapter, because LiveData delivers any value it already holds as soon
     * as an observer is added, and these observers write to the adapter.
     */
    private fun initObservers() {
        profileViewModel.run {
            userProfileData.observe(viewLifecycleOwner) {
                // The inner it is the pending documentId, not the profile data. An id equal to the
                // ddpi_error string shows the failure sheet; any other id shows the success sheet
                // with that id. Profile emissions with no pending id are ignored.
                documentId?.let {
                    documentId = null
                    if (it == getString(R.string.ddpi_error)) {
                        showDematFailureDialog()
                    } else {
                        showDematSuccessDialog(it)
                    }
                }
            }

            // A non-null cart starts EQPGActivity with the cart id and the stored user code.
            cart.observe(viewLifecycleOwner) {
                it ?: return@observe
                startActivity(EQPGActivity.getIntent(requireActivity(), it.cartId,
                    Preferences.getInstance(requireContext()).usercode))
            }

            // A non-null status opens the demat debit sheet. Its first callback hands the chosen
            // DDPI value to redirectToDDPI, and its second clears the DDPI state.
            ddpiStatus.observe(viewLifecycleOwner) {
                it ?: return@observe
                Utils.showDematDebitBottomSheet(this@PortfolioPositionFragment, it,
                    { data -> redirectToDDPI(data) }, {
                        clearDDPI()
                    })
            }

            ddpiError.observe(viewLifecycleOwner) {
                it ?: return@observe
                // The snackbar needs the parent fragment's view; without one, the error is not
                // shown.
                parentFragment?.view?.let { view ->
                    Utils.showSnackBar(requireContext(), view, it)
                }
            }
        }

        portfolioViewModel.run {
            getWebSocketMarketDepthLiveData().observe(viewLifecycleOwner) {
                try {
                    // Each socket depth update is passed to a new MarketDepthUpdateHandler. A
                    // failing update is logged, and later updates are still handled.
                    MarketDepthUpdateHandler(portfolioViewModel, this@PortfolioPositionFragment)(it)
                } catch (ex: Exception) {
                    CrashlyticsUtils.logHandledException(ex)
                }
            }

            // Last step of the row-tap chain (row tap, then symbol info, then depth). It is
            // ignored unless the view is resumed, and it needs the position stored by setPosition.
            // It re-shows the open sheet with 6 as its first argument and a status built from the
            // symbol's ASM/GSM fields, with an empty message when none is given.
            getSymbolMarketDepthLiveData().observe(viewLifecycleOwner) { data ->
                if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
                hideProgress()
                getPosition()?.let { position ->
                    val status = EQASMGSMStatus(getSymbolInfo()?.asmGsmMessage ?: "",
                        getSymbolInfo()?.asmGsm
                    )
                    modalBottomSheetDialog?.showBottomSheet(
                        6, position, getSymbolInfo(), data, status, null)
                }
            }

            // Symbol info that arrives while the view is resumed starts a market-depth request
            // with false as its last argument; the answer returns through
            // getSymbolMarketDepthLiveData above.
            getSymbolInfoLiveData().observe(viewLifecycleOwner) { info ->
                if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
                info?.let {
                    getSymbolMarketDepth(it.exchange,
                        it.symbol, it.segment, false)
                }
            }

            getPortfolioReview().observe(viewLifecycleOwner) {
                // A successful result whose description equals the eq_review_req string shows a
                // success snackbar; any other success shows the success dialog; a failure shows
                // the failure dialog. Every branch is skipped once the context is finished.
                if (it.result) {
                    if (!Utils.isFinished(requireContext())) {
                        if (it.description == getString(R.string.eq_review_req)) {
                            parentFragment?.view?.let { view ->
                                with(Utils) { requireContext().showSuccessSnackBar(view, it.description) }
                            }
                        } else {
                            EQSuccessDialog(requireContext()).showSuccessDialog(
                                getString(R.string.eq_review_success), it.description,
                                descriptionColor = R.color.green_color,
                                callback = {}
                            )
                        }
                    }
                } else if (!Utils.isFinished(requireContext())) {
                    EQFailureDialog(requireContext()).showFailureDialog(
                        getString(R.string.eq_review_failure), it.description,
                        descriptionColor = R.color.light_red_color, callback = {}
                    )
                }
            }

            snackBarError.observe(viewLifecycleOwner) { data ->
                hideProgress()
                parentFragment?.view?.let {
                    Utils.showSnackBar(requireContext(), it, data!!)
                }
            }

            // On a revisit with checked chips, rows are kept if any category in categorySet
            // matches them through shouldIncludeInFilteredData, and the copied list drives price
            // subscriptions, the badge and the adapter. Otherwise the full list does. The badge on
            // tab 1 counts only rows whose mtom is false, so rows with a null mtom are not
            // counted.
            getPortfolioListData().observe(viewLifecycleOwner) { data ->
                if (isRevisit && categorySet.isNotEmpty()) {
                    val filteredList = data!!.filter { item ->
                        categorySet.any { category ->
                            shouldIncludeInFilteredData(item, category)
                        }
                    }
                    isRevisit = false
                    ArrayList(filteredList).apply {
                        subscribePortfolioPosition(this)
                        (parentFragment as? PortfolioFragment)?.updateTabBadge(
                            1, filteredList.filter { it.mtom == false }.size
                        )
                        updatePortfolioRVAdapter(this)
                    }
                } else {
                    data!!.filter { it.mtom == false }.also {
                        (parentFragment as? PortfolioFragment)
                            ?.updateTabBadge(1, it.size)
                    }
                    subscribePortfolioPosition(data)
                    updatePortfolioRVAdapter(data)
                }

                // After the list is applied, a pending cancelled-callback flag resets chips, the
                // view-model filter and the scroll position, once per flag.
                if (isFromCancelledCallback) {
                    refreshPortfolioFilterData()
                    isFromCancelledCallback = false
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }

            // Failures that arrive while the view is not resumed are dropped, and so is their
            // progress hide. Code 10 is silent, code 11 shows its description as a snackbar, and
            // code 504 uses the activity's full error view, which requires the host to be an
            // EquityActivity.
            failureLiveData.observe(viewLifecycleOwner) { response ->
                if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
                hideProgress()
                response ?: return@observe
                binding.swipeRefreshLayout.isRefreshing = false
                when (response.code) {
                    10 -> {}

                    11 -> {
                        response.desc?.let { showError(it) }
                    }

                    504 -> {
                        (requireActivity() as EquityActivity).showFullErrorView(response.desc)
                    }

                    else -> {
                        // Code 12163 is rewritten to the offline title and text, so showErrorView
                        // picks the offline image and retry button for it.
                        if (response.code == 12163) {
                            response.name = getString(R.string.eq_offline)
                            response.desc = getString(R.string.eq_no_internet)
                        }
                        // A failure with a name gets a titled error view; one without a name gets
                        // the generic API-failure view. Both clear the view model's filtered list.
                        response.name?.let {
                            showErrorView(it, response.desc)
                        } ?: showGenericErrorView()
                        portfolioViewModel.setEmptyFilteredPortfolioList()
                    }
                }
            }
        }
    }

    /**
     * Example: the category "fno" matches any row whose segment is EQSegment.Nfo, whatever its
     * positionType; "All" matches every row. The FDT check looks for "FDT" in positionType with
     * case-sensitive contains; every other comparison ignores case.
     */
    private fun shouldIncludeInFilteredData(item: Portfolio, category: String) = when {
        category.equals("All", ignoreCase = true) -> true
        category.equals(item.positionType, ignoreCase = true) -> true
        category.equals("FDT", ignoreCase = true)
                && item.positionType.contains("FDT") -> true
        category.equals("FNO", ignoreCase = true)
                && item.segment == EQSegment.Nfo -> true
        category.equals("CDS", ignoreCase = true)
                && item.segment == EQSegment.Cds -> true
        else -> false
    }

    /**
     * Pull-to-refresh first calls checkSearchView on the host when it is an EquityActivity, then
     * refetches; the error view's retry button refetches directly.
     */
    private fun setPullToRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (requireActivity() is EquityActivity) {
                (requireActivity() as EquityActivity).checkSearchView()
            }
            fetchBookList()
        }
        binding.includeErrorContainer.tvErrorRetry.setOnClickListener {
            fetchBookList()
        }
    }

    /**
     * Each emission is an index and a list. Index -1, or an index past the end of data, is
     * ignored. Otherwise the row is refreshed only when both lists have the same scripCode at that
     * index, ignoring case, which guards against the shown list having been reordered or filtered.
     * Example: emission (2, list) with data of size 5, data[2] "ABC" and list[2] "abc" refreshes
     * row 2 from data. An index past the end of the emitted list throws and is logged by the
     * catch.
     */
    private fun subscribePortfolioPosition(data: ArrayList<Portfolio>) {
        val list = portfolioViewModel.subscribePortfolioPosition()
        list.observe(viewLifecycleOwner) {
            try {
                if (it.first < data.size && it.first != -1) {
                    if (data[it.first].scripCode.equals(
                            it.second[it.first].scripCode,
                            ignoreCase = true
                        )
                    ) {
                        portfolioRVAdapter?.refreshDataForPosition(
                            requireContext(), it.first, data
                        )
                        // The open sheet gets the new LTP and change only when it is showing and
                        // belongs to the same scrip; the change pair comes from the last traded
                        // and previous close prices.
                        modalBottomSheetDialog?.let { dialog ->
                            val portfolio = data[it.first]
                            if (dialog.isShowing
                                && dialog.getScripCode()
                                    ?.equals(portfolio.scripCode, ignoreCase = true) == true
                            ) {
                                val pair = Utils.getChangeAndChangePercentage(
                                    portfolio.lastTradedPrice, portfolio.prevClosePrice
                                )
                                dialog.setLtpPercentage(
                                    pair.first,
                                    pair.second,
                                    portfolio.lastTradedPrice,
                                    segment = portfolio.segment
                                )
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                CrashlyticsUtils.logHandledException(ex)
            }
        }
    }

    /**
     * The adapter takes three callbacks: a review request, which runs only when online; a row tap;
     * and a trailing callback that receives the row count after filtering. The row tap subscribes
     * market depth for that single scrip and stores the row and its exchange in the view model,
     * and the depth observer later reads them back.
     */
    private fun initRVAdapter() {
        portfolioRVAdapter = PortfolioPositionAdapter({
            if (Utils.isInternetConnected(requireContext())) {
                portfolioViewModel.getPortfolioReview()
            }
        }, { position, data ->
            val request = mutableListOf(
                MarketDepthReq(data.scripCode, data.segment.value, data.exchange)
            )
            portfolioViewModel.subscribeForMarketDepth(request)
            portfolioViewModel.setPosition(data)
            portfolioViewModel.currentExchange = data.exchange

            // The value 14 opens the MTF transaction-history sheet and returns before any position
            // sheet is built; the depth subscription and setPosition above have already run.
            if (position == 14) {
                MTFTransactionHistoryFragment
                    .newInstance(data.symbol, data.exchange, data.companyName)
                    .show(
                        requireActivity().supportFragmentManager,
                        MTFTransactionHistoryFragment.TAG
                    )
                return@PortfolioPositionAdapter
            }

            // "NA" is blanked on the Portfolio object itself, so the list item keeps the empty
            // name afterwards.
            if (data.companyName == "NA") data.companyName = ""
            // Only the value 6 builds a sheet with a callback, and that callback runs
            // checkDDPIStatus; every other value uses the plain constructor.
            modalBottomSheetDialog = if (6 == position) {
                ModalBottomSheetDialog(requireContext(), position) {
                    checkDDPIStatus()
                }
            } else {
                ModalBottomSheetDialog(requireContext())
            }
            // The sheet opens at once from the row. It is shown again with the symbol's quote once
            // symbol info arrives.
            modalBottomSheetDialog?.showBottomSheet(
                position, data,
                arrayList = emptyList()
            )
            // Rows with an empty exchange skip the lookup and keep the first sheet. Each tap adds
            // an observer on the LiveData returned for that lookup, and an emission for another
            // symbol is dropped.
            if (data.exchange.isNotEmpty()) {
                portfolioViewModel.getSymbolInfo(
                    data.exchange,
                    data.symbol, data.segment).observe(viewLifecycleOwner) {
                    if (it.symbol != data.symbol) return@observe
                    modalBottomSheetDialog?.let { dialog ->
                        dialog.showBottomSheet(
                            position, data, symbolInfo = it,
                            arrayList = emptyList())
                    }
                }
            }
        }) {
            // While search text is present, a count of zero hides the list and download option and
            // shows the no-result view. With no search text, the error container is hidden and the
            // list and download option are shown.
            if (!searchFor.isNullOrBlank()) {
                if (it == 0) {
                    binding.rvPortfolio.gone()
                    binding.ilDownloadOption.gone()
                    defaultUi(R.string.eq_try_with_diff_keyword)
                }
            } else {
                binding.includeErrorContainer.root.gone()
                binding.rvPortfolio.visible()
                binding.ilDownloadOption.visible()
            }
        }
        val layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        binding.rvPortfolio.layoutManager = layoutManager
        // Turning off change animations stops rows from cross-fading on every price refresh made
        // through refreshDataForPosition.
        binding.rvPortfolio.adapter = portfolioRVAdapter
        (binding.rvPortfolio.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false
    }

    /**
     * An empty list shows the empty view, clears the adapter and zeroes the header. If no row has
     * a non-null mtom, the list is shown as given, with no closed block. Otherwise rows are split
     * by mtom, and rows whose mtom is null are left out of the display.
     */
    private fun updatePortfolioRVAdapter(portfolioList: ArrayList<Portfolio>) {
        hideProgress()
        if (portfolioList.isEmpty()) {
            showEmptyErrorView()
            portfolioRVAdapter?.updatePortfolioRVAdapter(ArrayList())
            setTodayChange(ArrayList(), null)
        } else {
            hideErrorView()
            val closedPositions = portfolioList.filter { it.mtom != null }
            if (closedPositions.isEmpty()) {
                portfolioRVAdapter?.updatePortfolioRVAdapter(portfolioList)
                setTodayChange(portfolioList, null)
            } else {
                // Delivery sells that have mtom == true are moved to the open block.
                val sellPositions = mutableListOf<Portfolio>()
                // Rows with mtom true, transaction type sell (ignoring case) and positionType
                // equal to the upper-cased delivery label are set aside to join the open block.
                closedPositions.filter {
                    it.mtom == true
                }.filter {
                    it.transactionType.equals(getString(R.string.sell), ignoreCase = true)
                }.forEach {
                    if (it.positionType == getString(R.string.eq_delivery).uppercase()) {
                        sellPositions.add(it)
                    }
                }

                // The first sort by positionType only breaks ties, because the list is sorted
                // again by scripCode, a stable sort, after the delivery sells are added.
                val openPositions = closedPositions.filter { it.mtom == false }.sortedBy { it.positionType }
                    .toMutableList().also {
                        it.addAll(sellPositions)
                    }.sortedBy { it.scripCode }
                closedPositions.filter { it.mtom == true && it !in sellPositions }.sortedBy { it.scripCode }
                    .also { list ->
                        val openPosIndex = openPositions.size
                        // Example: open rows A and B and closed row C give an open index of 2 and
                        // a close index of 3, and the adapter receives A, B, C. With no closed
                        // rows, no close index is set.
                        val closePosIndex =
                            if (list.isNotEmpty()) openPositions.size + 1 else null
                        closePosIndex?.let {
                            portfolioRVAdapter?.setClosePositionIndex(it)
                        }
                        portfolioRVAdapter?.setOpenPositionIndex(openPosIndex)
                        val finalList = openPositions.plus(list)

                        portfolioRVAdapter?.updatePortfolioRVAdapter(ArrayList(finalList))
                        setTodayChange(ArrayList(openPositions), list.toMutableList())
                    }
                // Only this split path stops an active refresh spinner here and then resets the
                // chips and the view-model filter.
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    refreshPortfolioFilterData()
                }
            }
        }
    }

    /**
     * Totals are summed over the rows passed as open. The percentage is 100 × P&L ÷ invested, or 0
     * when nothing was invested. Example: value 1200, invested 1000, gain 200 gives 20% with the
     * plus format in dark green. Equal totals, including the empty list's zeros, take the red
     * branch.
     */
    private fun setTodayChange(
        portfolioList: ArrayList<Portfolio>,
        closedPos: MutableList<Portfolio>?
    ) {
        val totalCurrValue = portfolioList.sumOf { it.latestValue }
        val totalBuyPrice = portfolioList.sumOf { it.purchaseValue }
        val totalPnL = portfolioList.sumOf { it.totalGain }
        val gainPercentage = if (totalBuyPrice > 0) {
            100 * totalPnL / totalBuyPrice
        } else 0.0

        val currencyFormat: Format = NumberFormat
            .getCurrencyInstance(Locale(languageCode, countryCode))
        if (totalCurrValue > totalBuyPrice) {
            eqProfitLoss = getString(
                R.string.eq_gain_plus_percent_formatter,
                currencyFormat.format(BigDecimal(totalPnL)),
                roundOffGainPer(gainPercentage)
            )
            currentValueColor = ContextCompat.getColor(requireContext(), R.color.dark_green)
        } else {
            // The rupee sign is removed from the formatted amount and placed again by
            // eq_rupees_formatter_no_space, so the sign sits where that format puts it.
            eqProfitLoss = String.format(
                getString(R.string.eq_rupees_formatter_no_space),
                getString(
                    R.string.eq_gain_percent_formatter,
                    currencyFormat.format(BigDecimal(totalPnL)).replace(getString(R.string.rupee), ""),
                    roundOffGainPer(gainPercentage)
                )
            )
            currentValueColor = ContextCompat.getColor(requireContext(), R.color.dark_red)
        }
        // BigDecimal(double) keeps the exact binary value, and the en-IN currency format rounds it
        // for display.
        currencyFormat.format(BigDecimal(totalCurrValue))?.let { currentAmount = it }
        currencyFormat.format(BigDecimal(totalBuyPrice))?.let { investedAmount = it }

        // Reset first, so the closed text is null whenever no closed list is passed.
        closedPosProfitLoss = null
        closedPos?.let {
            val clPosTotalPnL = it.sumOf { pos -> pos.totalGain }
            // Closed P&L above zero is green and exactly zero is black, both using the plus
            // format; a loss is red with the rupee sign placed again as above.
            if (clPosTotalPnL > 0) {
                closedPosProfitLoss = getString(
                    R.string.eq_gain_plus_percent_format,
                    currencyFormat.format(BigDecimal(clPosTotalPnL))
                )
                closedPosValueColor = ContextCompat.getColor(requireContext(), R.color.dark_green)
            } else if (clPosTotalPnL == 0.0) {
                closedPosProfitLoss = getString(
                    R.string.eq_gain_plus_percent_format,
                    currencyFormat.format(BigDecimal(clPosTotalPnL))
                )
                closedPosValueColor = ContextCompat.getColor(requireContext(), R.color.black)
            } else {
                closedPosProfitLoss = String.format(
                    getString(R.string.eq_rupees_formatter_no_space),
                    getString(
                        R.string.eq_gain_plus_percent_format,
                        currencyFormat.format(BigDecimal(clPosTotalPnL)).replace(getString(R.string.rupee), "")
                    )
                )
                closedPosValueColor = ContextCompat.getColor(requireContext(), R.color.dark_red)
            }
        }
        // The header is updated only when all three strings are non-null; setTodayChange assigns
        // each of them above on every call.
        ifNotNull(currentAmount, investedAmount, eqProfitLoss) { currentAmount, investedAmount, eqProfitLoss ->
            portfolioRVAdapter?.updateHeader(
                currentAmount,
                investedAmount,
                eqProfitLoss,
                currentValueColor, closedPosProfitLoss, closedPosValueColor
            )
        }
    }

    /**
     * Shows the no-result title, the given message and image without hiding the list; callers that
     * need the list gone hide it themselves.
     */
    private fun defaultUi(message: Int) {
        val errorContainer = binding.includeErrorContainer
        errorContainer.root.visible()
        errorContainer.tvErrorTitle.text = getString(R.string.eq_no_result_found)
        errorContainer.tvErrorDesc.text = getString(message)
        errorContainer.ivErrorImage.setImageResource(R.drawable.ic_no_result)
    }

    /**
     * The filter runs only when the view model's list has entries, on the Default dispatcher; an
     * empty list shows the no-entries message instead.
     */
    private fun performSearch(searchText: String) {
        val portfolioList = portfolioViewModel.getPortfolioList()
        if (portfolioList.isNotEmpty()) {
            coroutineScope.launch(Dispatchers.Default) {
                portfolioRVAdapter?.filter?.filter(searchText)
            }
        } else {
            defaultUi(R.string.eq_there_are_no_entries)
        }
    }

    /**
     * Each call records the text and replaces the pending job. If the text is still the latest
     * after 800 ms and is not empty, the search runs; empty text clears the adapter filter with
     * null. Example: typing "TC" and then "TCS" within 800 ms cancels the "TC" job, and only "TCS"
     * is searched.
     */
    fun doSearch(searchText: String) {
        if (searchText.equals(searchFor, ignoreCase = true) || searchText.isEmpty()) {
            searchFor = searchText
        }
        searchFor = searchText
        searchJob?.cancel()
        // Debounce: only search if the text is unchanged after the wait time
        searchJob = coroutineScope.launch(errorHandler) {
            delay(waitTimeForDebounce)
            if (searchText.equals(searchFor, ignoreCase = true) && searchFor!!.isNotEmpty()) {
                performSearch(searchText)
            } else {
                portfolioRVAdapter?.filter?.filter(null)
            }
        }
    }

    /**
     * Clears the view-model filter, re-checks the chips and scrolls to the top; categorySet itself
     * is not changed here.
     */
    private fun refreshPortfolioFilterData() {
        portfolioViewModel.setEmptyFilteredPortfolioList()
        chipView?.setChipChecked()
        binding.rvPortfolio.smoothScrollToPosition(0)
    }

    private fun showError(message: String) {
        parentFragment?.view?.let {
            Utils.showSnackBar(requireContext(), it, message)
        }
    }

    /**
     * The offline title gets the offline image and the retry button; any other title gets the
     * failure image without retry. Both hide the list.
     */
    private fun showErrorView(title: String, message: String?) {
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

    /**
     * One checked category gives a message naming it. Intraday, delivery, MTF margin and margin
     * also invite a new order in that mode, while BTST, T1, FNO and CDS hide the description. A
     * single category that matches none of these, "All" included, gets the generic no-positions
     * message with a delivery prompt. More than one category gives the no-entries message.
     * Comparisons are exact against the string resources.
     */
    private fun showEmptyErrorView() {
        binding.includeErrorContainer.tvErrorDesc.visible()
        var description = ""
        val simpleCategory: String
        var message: String
        if (categorySet.size == 1) {
            simpleCategory = categorySet.first()
            message = getString(R.string.eq_there_are_no_specified_position, simpleCategory)
        } else {
            simpleCategory = ""
            message = ""
        }

        if (categorySet.size > 1) {
            message = getString(R.string.eq_there_are_no_entries)
            binding.includeErrorContainer.tvErrorDesc.gone()
        } else if (simpleCategory == getString(R.string.eq_intraday)) {
            description = getString(R.string.eq_place_new_order_specified_mode, simpleCategory)
        } else if (simpleCategory == getString(R.string.eq_delivery)) {
            description = getString(R.string.eq_place_new_order_specified_mode, simpleCategory)
        } else if (simpleCategory == getString(R.string.eq_mtf_margin)) {
            description = getString(R.string.eq_place_new_order_specified_mode, simpleCategory)
        } else if (simpleCategory == getString(R.string.eq_margin)) {
            description = getString(R.string.eq_place_new_order_specified_mode, simpleCategory)
        } else if (simpleCategory == getString(R.string.eq_btst)) {
            binding.includeErrorContainer.tvErrorDesc.gone()
        } else if (simpleCategory == getString(R.string.eq_t1)) {
            binding.includeErrorContainer.tvErrorDesc.gone()
        } else if (simpleCategory == getString(R.string.eq_fno)) {
            binding.includeErrorContainer.tvErrorDesc.gone()
        } else if (simpleCategory == getString(R.string.cds)) {
            binding.includeErrorContainer.tvErrorDesc.gone()
        } else {
            message = getString(R.string.eq_there_are_no_positions)
            description = getString(
                R.string.eq_place_new_order_specified_mode,
                getString(R.string.eq_delivery)
            )
        }

        binding.includeErrorContainer.run {
            ivErrorImage.setImageResource(R.drawable.ic_empty_list)
            tvErrorTitle.text = message
            tvErrorDesc.text = description
            tvErrorRetry.hide()
        }
        binding.rvPortfolio.gone()
        binding.includeErrorContainer.root.visible()
        // The empty view always hides the exit button.
        exitPosition(false)
    }

    /**
     * In search mode the exit button is hidden; otherwise, or when there is no adapter,
     * exitPosition decides its visibility.
     */
    private fun hideErrorView() {
        binding.rvPortfolio.visible()
        portfolioRVAdapter?.let {
            if (it.search) {
                exitPosition(false)
            } else {
                exitPosition(true)
            }
        } ?: exitPosition(true)
        binding.includeErrorContainer.root.gone()
    }

    private fun showGenericErrorView() {
        showErrorView(
            getString(R.string.api_failure_title),
            getString(R.string.api_failure_desc)
        )
    }

    /**
     * An empty tag list leaves the chips as they are and adds nothing to categorySet. Exceptions
     * from the chip view are logged and not thrown.
     */
    private fun showTopCategoryTabs(topCategoryList: List<String>) {
        try {
            if (topCategoryList.isNotEmpty()) {
                categorySet.add("All")
                chipView?.visible()
                chipView?.showFilterList(
                    topCategoryList,
                    addToFilterCallback = { category ->
                        filterCategory(category)
                    },
                    removeFromFilterCallback = { category, data ->
                        filterCategoryCount(category, data)
                    })
            }
        } catch (ex: Exception) {
            EquityLogger.logHandledException(ex)
        }
    }

    /**
     * Example: the set {All} plus a pick of "Intraday" becomes {Intraday}. The margin chip is sent
     * to the view model as "FDT", while categorySet keeps the chip's own name.
     */
    private fun filterCategory(category: String) {
        if (!category.equals("All", ignoreCase = true)) {
            categorySet.remove("All")
        }
        categorySet.add(category)
        if (category.equals(getString(R.string.eq_margin), ignoreCase = true)) {
            portfolioViewModel.addPortfolioFilterCategory("FDT")
        } else {
            portfolioViewModel.addPortfolioFilterCategory(category)
        }
    }

    /**
     * The view model is told only when a checked count is given, again mapping margin to "FDT".
     * Removing the last chip leaves categorySet empty, because "All" is not added back here.
     */
    private fun filterCategoryCount(category: String, checkedCount: Int?) {
        categorySet.remove(category)
        if (category.equals(getString(R.string.eq_margin), ignoreCase = true)) {
            checkedCount?.let {
                portfolioViewModel
                    .removePortfolioFilterCategory("FDT", it)
            }
        } else {
            checkedCount?.let { portfolioViewModel.removePortfolioFilterCategory(category, it) }
        }

    }

    private fun clearFilterData() {
        categorySet.clear()
        portfolioViewModel.setEmptyFilteredPortfolioList()
    }

    /**
     * Uses the cached list from view creation, before onResume's fetch. "5 Day" is dropped only
     * when MTF is enabled and no cached positionType starts with "FDT". Removal matches exact
     * strings, and a missing tag is ignored.
     */
    private fun checkIfFilterViewRequired() {
        val positionBookList = resources.getStringArray(R.array.position_book_tag_array)
            .toMutableList()
        if (portfolioViewModel.isMTFEnabled()) {
            // Remove 5 Day Tag if FDT Position type is not present
            if (!portfolioViewModel
                    .getCachedPortfolioList().any { it.positionType.startsWith("FDT") }
            ) {
                positionBookList.remove("5 Day")
            }
        }
        // Remove MTF Tag if Account is not MTF Enabled
        if (!portfolioViewModel.isMTFEnabled()) {
            positionBookList.remove("MTF")
        }
        // Remove FNO Tag if Account is not FNO Enabled
        if (!portfolioViewModel.isFNOSupported() && positionBookList.size > 0) {
            positionBookList.remove("FNO")
        }
        // Remove CDS Tag if Account is not CDS Enabled
        if (!portfolioViewModel.isCDSSupported() && positionBookList.size > 0) {
            positionBookList.remove("CDS")
        }
        showTopCategoryTabs(positionBookList)
    }

    /**
     * Exactly 0.0 uses the eq_zero string; any other value is passed through
     * Utils.getTwoDigitDecimalNumber.
     */
    private fun roundOffGainPer(gainPercentage: Double): String {
        return if (gainPercentage == 0.0) requireContext().getString(R.string.eq_zero) else {
            Utils.getTwoDigitDecimalNumber(gainPercentage).toString()
        }
    }

    /**
     * Public; the exit icon and its label both open the exit flow, with debounced clicks.
     */
    fun setOnClickListener() {
        binding.ivExit.setOnClickWithDebounce { launchExitPosition() }
        binding.tvExit.setOnClickWithDebounce { launchExitPosition() }
    }

    /**
     * For exit true, only rows with a non-null mtom count. The button is shown if any of them has
     * mtom false and is not T1, and hidden if none does. If no row has an mtom, visibility is left
     * unchanged. A set holding only the T1 chip then hides it in every case.
     */
    private fun exitPosition(exit: Boolean) {
        if (exit) {
            portfolioViewModel.getPortfolioList().filter { it.mtom != null }.apply {
                if (isNotEmpty()) {
                    filter { it.mtom == false }.filter { it.positionType != getString(R.string.eq_t1) }.apply {
                        if (isNotEmpty()) {
                            binding.ivExit.visible()
                            binding.tvExit.visible()
                        } else {
                            binding.ivExit.gone()
                            binding.tvExit.gone()
                        }
                    }
                }
            }
            if (categorySet.isNotEmpty()) {
                if(categorySet.size == 1 && categorySet.first() == getString(R.string.eq_t1)) {
                    binding.ivExit.gone()
                    binding.tvExit.gone()
                }
            }
        } else {
            binding.ivExit.gone()
            binding.tvExit.gone()

        }
    }

    /**
     * Collects the open, non-T1 rows sorted by positionType and passes them as
     * "selected_portfolio". The cast relies on toMutableList returning an ArrayList and on
     * Portfolio being Parcelable. An empty selection does not navigate.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launchExitPosition() {
        if (!isAdded) return

        val selectedPosition = portfolioViewModel.getPortfolioList().filter { it.mtom != null }.asSequence()
            .filter { it.mtom == false }
            .filter { it.positionType != requireContext().getString(R.string.eq_t1) }
            .sortedBy { it.positionType }
            .toList().toMutableList()

        if (selectedPosition.isNotEmpty()) {
            val bundle = Bundle().apply {
                putParcelableArrayList("selected_portfolio", selectedPosition as ArrayList<out Parcelable>)
            }
            findNavController()
                .safeNavigate(NavGraphDirections.positionToExitPosition(bundle))
        }
    }

    /**
     * Shows the DDPI dialog that matches the user's current DDPI status.
     */
    fun checkDDPIStatus() {
        // The status name is read from the cached user profile. A null status or an unmatched name
        // shows nothing. Inactive shows a dialog whose action calls fetchDDPIActivate; Rejected
        // shows the stored reason when there is one, or a no-reason message otherwise.
        profileViewModel.getDDDPIStatus(Injection.equityRepository.getCachedUserProfile())?.let {
            when (it) {
                DDPIStatus.Inactive.statusName -> {
                    Utils.showMTFDDPIDialog(
                        getString(R.string.eq_back),
                        this@PortfolioPositionFragment,
                        getString(R.string.mtf_order_message)
                    ) { profileViewModel.fetchDDPIActivate() }
                }

                DDPIStatus.Submitted.statusName -> {
                    Utils.showDDPIDialog(
                        this@PortfolioPositionFragment,
                        getString(R.string.ddpii_activation),
                        getString(R.string.ddpi_activation_msg)
                    )
                }

                DDPIStatus.Rejected.statusName -> {
                    profileViewModel.getDDDPIRejectedReason(Injection.equityRepository.getCachedUserProfile())
                        ?.let { data ->
                            Utils.showDDPIDialog(
                                this@PortfolioPositionFragment,
                                getString(R.string.rejected),
                                getString(R.string.ddpi_reject, data)
                            )
                        } ?: Utils.showDDPIDialog(
                        this@PortfolioPositionFragment,
                        getString(R.string.rejected),
                        getString(R.string.ddpi_reject_no_reason)
                    )
                }
            }
        }
    }

    /**
     * Call back from Dialog to redirect to DDPI Page
     * */
    fun redirectToDDPI(isActive: DDPI) {
        // DDPI state is cleared before moving to the DDPI screen, which receives the chosen DDPI
        // value as its argument.
        profileViewModel.clearDDPI()
        findNavController()
            .safeNavigate(NavGraphDirections.positionToDdpi(isActive))
    }

    /**
     * The stored id is used by the userProfileData observer when the profile arrives. The fetch
     * uses the selected investor index, or 0 when no profile is cached.
     */
    fun fetchUserProfile(documentID: String) {
        this.documentId = documentID
        profileViewModel.fetchUserProfile(portfolioViewModel
            .getUserProfile()?.selectedInvestorIndex ?: 0)
    }

    /**
     * Returns unless the fragment is attached and has an activity. Both MFUtils.isBottomSheetAdded
     * and findFragmentByTag are checked, so repeated emissions do not stack sheets. The sheet
     * dismisses itself from its callback.
     */
    private fun showDematSuccessDialog(documentId: String) {
        if (!isAdded || isDetached || activity == null) return
        childFragmentManager.let { fragmentManager ->
            if (!MFUtils.isBottomSheetAdded(fragmentManager, DematSuccessBottomSheet.TAG)) {
                DematSuccessBottomSheet().newInstance(documentId).apply {
                    setCallBack { dismiss() }
                }.also { fragment ->
                    if (fragmentManager.findFragmentByTag(DematSuccessBottomSheet.TAG) == null) {
                        fragment.show(fragmentManager, DematSuccessBottomSheet.TAG)
                    }
                }

            }
        }
    }

    /**
     * Same guards and duplicate checks as the success sheet, without a document id.
     */
    private fun showDematFailureDialog() {
        if (!isAdded || isDetached || activity == null) return
        childFragmentManager.let { fragmentManager ->
            if (!MFUtils.isBottomSheetAdded(fragmentManager, DematFailureBottomSheet.TAG)) {
                DematFailureBottomSheet().apply {
                    setCallBack { dismiss() }
                }.also { fragment ->
                    if (fragmentManager.findFragmentByTag(DematFailureBottomSheet.TAG) == null) {
                        fragment.show(fragmentManager, DematFailureBottomSheet.TAG)
                    }
                }
            }
        }
    }

    /**
     * chipView must be set before checkIfFilterViewRequired shows tags on it, and the adapter must
     * exist before the observers and click handlers use it.
     */
    private fun initUi() {
        chipView = binding.horizontalFilterViewTabs
        initRVAdapter()
        initObservers()
        checkIfFilterViewRequired()
        setPullToRefresh()
        setOnClickListener()
    }

    companion object {
        private val TAG: String = PortfolioPositionFragment::class.java.simpleName
    }
}
