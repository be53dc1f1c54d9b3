/*
 * Shows the user's equity watchlists as a live list that updates from websocket ticks, with
 * exchange filter chips, swipe-to-delete and a bottom sheet of market depth for a tapped scrip.
 * onViewCreated wires everything once, and each onResume calls getWatchList; results come back
 * through activity-scoped viewModel LiveData observed in observeLiveData and are pushed into both
 * the adapter and the watchList field. A tap goes through watchListItemClicked, which for the CASH
 * segment loads both exchanges' data and otherwise loads symbol info; either path ends in a depth
 * result that opens ModalBottomSheetDialog. The flags isExchangeSheetOpened, isExchangeTapped and
 * supportsMultipleExchanges decide whether that sheet is reused when the user switches between NSE
 * and BSE, and which websocket depth entries update it. Tick observers change watchList items in
 * place by position and then refresh only that adapter row.
 */
package com.elsavo.equity.scenes.watchlist

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentWatchListBinding
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.common.controller.SwipeController
import com.elsavo.equity.scenes.common.controller.SwipeControllerActions
import com.elsavo.equity.scenes.common.dialog.InvestorInfoTopSheetDialogFragment
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.ExchangeData
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.Market
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.more.AnnouncementListener
import com.elsavo.equity.scenes.search.SearchListener
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.bindMenu
import com.elsavo.scenes.visible
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils

/**
 * FragmentX inflates the binding with FragmentWatchListBinding::inflate. The progress overrides at
 * the bottom call the ShowHideProgress implementation through a qualified super.
 */
class WatchListFragment :
    FragmentX<FragmentWatchListBinding>(FragmentWatchListBinding::inflate), ShowHideProgress {

    private var _listener: AnnouncementListener? = null
    /**
     * True after a depth result for a multi-exchange (CASH) scrip has been shown, because it is
     * copied from supportsMultipleExchanges. watchListItemClicked resets it. While it is true,
     * websocket depth entries are matched to viewModel.currentExchange instead of taking the first
     * entry.
     */
    private var isExchangeSheetOpened: Boolean = false
    /**
     * Set when NSE or BSE is picked inside the sheet, so the next depth result reuses the open
     * sheet. It is cleared when the sheet is dismissed and in onDestroyView.
     */
    private var isExchangeTapped: Boolean = false
    /**
     * Shared with the host activity through activityViewModels. Its state, such as
     * currentExchange, the selected watchlist and the cached exchange data, therefore outlives
     * this fragment's view.
     */
    private val viewModel: WatchlistViewModel by activityViewModels()
    /**
     * The single depth sheet in use. It is set to null on dismiss, so the next normal tap builds a
     * fresh one.
     */
    private var modalBottomSheetDialog: ModalBottomSheetDialog? = null
    /**
     * Set in setResultLauncher and set back to null in onDestroyView, so it is null outside the
     * view's lifetime.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Taken from the host context only when that context implements SearchListener. The search
     * button and some activity results open search through it.
     */
    var searchListener: SearchListener? = null
    /**
     * True only while a CASH segment scrip is being shown. It sends depth loading through
     * handleExchange instead of the symbol info observer, and it makes a sheet dismiss reload the
     * watchlist.
     */
    private var supportsMultipleExchanges: Boolean = false
    private lateinit var swipeController: SwipeController
    private var watchListAdapter: WatchListRVAdapter? = null
    /**
     * Holds the last non-empty processed list. Tick observers update its items by position, so its
     * order must match the adapter rows.
     */
    private var watchList: List<WatchList> = ArrayList()

    /**
     * Inflates the watchlist menu bound to viewLifecycleOwner, so the menu entries are removed
     * together with the view, and maps the three items to their dialogs.
     */
    private fun bindMenu() {
        val menuHost = requireActivity()
        menuHost.bindMenu(
            requireActivity(),
            R.menu.watchlist_menu,
            viewLifecycleOwner
        ) { menuitem ->
            when (menuitem.itemId) {
                R.id.edit_watchlist -> {
                    val dialogFragment = EditWatchListFragment().also {
                        // BindMenuItemClick wraps this fragment and serves as the edit dialog's
                        // callback.
                        it.setCallBack(BindMenuItemClick(this))
                    }
                    val bundle = Bundle()
                    // The edit dialog receives the selected watchlist index under "action". Its
                    // callback opens the edit screen for the watchlist picked.
                    bundle.putInt("action", viewModel.getSelectedWatchList())
                    dialogFragment.arguments = bundle
                    dialogFragment.show(
                        requireActivity().supportFragmentManager,
                        EditWatchListFragment.TAG
                    )
                }

                R.id.filter -> {
                    // The sort dialog gets no arguments and no callback from this fragment.
                    val sortFragment = SortWatchListFragment()
                    sortFragment.show(
                        requireActivity().supportFragmentManager,
                        SortWatchListFragment.TAG
                    )
                }

                R.id.market_info -> {
                    // The investor info sheet is only shown while Utils.isFinished returns false
                    // for this context.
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

    private fun disableClose() {
        if (requireActivity() is EquityActivity) {
            (requireActivity() as EquityActivity).enableClose(true)
        }
    }

    private fun handleExchange(exchange: List<ExchangeData>?, segment: EQSegment) {
        // A null list becomes empty, which yields no symbol infos and therefore no action.
        val symbolInfos = viewModel.mapBothExchangeDataToSymbolInfo(exchange.orEmpty(), segment)
        val first = symbolInfos.find {
            it.exchange == viewModel.currentExchange
        }
        // Nothing happens when no entry matches the current exchange or when the scrip is
        // single-exchange. For example, with currentExchange BSE and both NSE and BSE entries
        // present, the BSE entry is published and its depth is requested. The depth observer then
        // opens the sheet.
        if (first != null && supportsMultipleExchanges) {
            viewModel.symbolInfo.value = first
            viewModel.getSymbolMarketDepth(first.exchange, first.symbol, first.segment, false)
        }
    }


    /**
     * Runs when NSE or BSE is picked inside the open sheet. The exchange is recorded first so that
     * later lookups and websocket filtering use it. isExchangeTapped makes the depth observer
     * reuse the current sheet. The method returns without further change when there is no cached
     * exchange data or no entry for that exchange.
     */
    fun handleExchangeClick(exchange: EQExchange, segment: String) {
        viewModel.currentExchange = exchange.value
        isExchangeTapped = true
        // The cached value is a pair, and its first element is the list of exchange data for both
        // exchanges.
        val contract = viewModel.getInternalExchangeData().value?.first ?: return
        val symbolInfo = viewModel.mapBothExchangeDataToSymbolInfo(
            bothExchangeDataList = contract, segment = EQSegment(segment)
        )
            .find { it.exchange == viewModel.currentExchange } ?: return
        viewModel.symbolInfo.value = symbolInfo
        // A BSE pick listens on the selected-stock subscription, and an NSE pick listens on the
        // whole-watchlist subscription.
        if (exchange == EQExchange.Bse) subscribeBSEWatchlist() else subscribeWatchlist()
        // Replaying the click resets the multi-exchange flags and runs the CASH flow again. That
        // flow reuses the cached exchange data when the symbol and scripCode still match.
        watchListItemClicked(
            symbolInfo.exchange,
            symbolInfo.symbol,
            symbolInfo.segment,
            symbolInfo.scripCode,
            symbolInfo.withheldQuantity
        )
    }

    /**
     * Collects the exchanges and segments the user can trade and shows filter chips only when
     * there are at least two. For example, a user with NSE and BSE but neither FNO nor CDS gets
     * the All, NSE and BSE chips. With one or none, every chip is hidden and the saved filter is
     * not reapplied. Any exception is logged and leaves chip visibility unchanged.
     */
    private fun hideFiltersIfSingleExchange() = binding.apply {
        // activity holds the viewModel and is used only to reach its repo's cached profile.
        val activity = viewModel
        try {
            val userDetails = Utils.getUserDetails()
            val availableExchanges = arrayListOf<String>()
            var exchange = userDetails?.exchange
            val cachedUserProfile = activity.repo.getCachedUserProfile()
            cachedUserProfile?.also { profile ->
                val availableExchangeAndSegments = profile.availableExchangeAndSegments
                // FNO and CDS are only checked when both the profile's exchange and segment list
                // and the user's segment are known.
                if (availableExchangeAndSegments != null && userDetails != null) {
                    userDetails.segment?.let {
                        if (Utils.isFnoSupported(
                                availableExchangeAndSegments,
                                Utils.getSegmentsStringFromEnum(it)
                            )
                        ) availableExchanges.add("FNO")
                        if (Utils.isCDSSupported(
                                availableExchangeAndSegments,
                                Utils.getSegmentsStringFromEnum(it)
                            )
                        ) availableExchanges.add("CDS")
                    }
                }
            }
            exchange?.also {
                // The exchange string is matched by substring, so a value that names both
                // exchanges adds both.
                if (it.contains("NSE")) availableExchanges.add("NSE")
                if (it.contains("BSE")) availableExchanges.add("BSE")
            }
            if (availableExchanges.size > 1) {
                tvAll.visible()
                for (i in availableExchanges) {
                    when (i) {
                        "NSE" -> tvNse.visible()
                        "BSE" -> tvBse.visible()
                        "FNO" -> tvNfo.visible()
                        "CDS" -> tvCds.visible()
                    }
                }
                // Reapplies the filter saved for the selected watchlist by clicking its chip.
                updateWatchListFilter()
            } else {
                tvAll.gone()
                tvNse.gone()
                tvBse.gone()
                tvNfo.gone()
                tvCds.gone()
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Swaps the list for the error container. showRecyclerView does the reverse.
     */
    private fun hideRecyclerView() = binding.apply {
        rvWatchlist.gone()
        includeErrorContainer.root.visible()
    }

    private fun initAdapter() = binding.apply {
        rvWatchlist.layoutManager = LinearLayoutManager(requireContext())
        // Taps are forwarded only when exchange, symbol, segment and scripCode are all non-null.
        // The fifth tap argument is ignored, and checkbox events are dropped because this is not
        // the search list.
        watchListAdapter = WatchListRVAdapter(
            isFromSearch = false,
            watchList = watchList,
            onItemClick = { exchange, symbol, segment, scripCode, _, qnt ->
                if (exchange != null && symbol != null && segment != null && scripCode != null) {
                    watchListItemClicked(
                        exchange,
                        symbol,
                        segment,
                        scripCode,
                        qnt
                    )
                }
            },
            onItemChecked = { _, _, _, _, _ -> },
        )
        rvWatchlist.adapter = watchListAdapter
        // With no item animator, the per-row refreshes driven by ticks redraw without change
        // animations.
        rvWatchlist.itemAnimator = null
    }

    /**
     * Observes index ticks and stores four named indices in EquityPrefWrapper. Entries without a
     * token are skipped, and missing numbers become 0.0. The save helpers skip a 0.0 index value,
     * so a tick without a value keeps the previously stored one.
     */
    private fun initIndexedWebSocket() = binding.apply {
        val response = viewModel.subscribeForIndex()
        response.observe(viewLifecycleOwner) {
            it?.apply {
                for (value in this) {
                    if (value.scripToken != null) {
                        val indexValue = value.indexValue ?: 0.0
                        val change = value.change ?: 0.0
                        val changePercentage = value.percentChange ?: 0.0
                        val name = value.scripToken ?: ""
                        // Tokens are compared exactly, and any other index name is ignored.
                        when (value.scripToken) {
                            "Nifty 50" -> saveNiftyValue(
                                indexValue = indexValue,
                                change = change,
                                changePercentage = changePercentage,
                                name = name
                            )

                            "Nifty Bank" -> saveBankNiftyValue(
                                indexValue = indexValue,
                                change = change,
                                changePercentage = changePercentage,
                                name = name
                            )

                            "SENSEX" -> saveSensexValue(
                                indexValue = indexValue,
                                change = change,
                                changePercentage = changePercentage,
                                name = name
                            )

                            "Nifty Fin Service" -> saveFinNiftyValue(
                                indexValue = indexValue,
                                change = change,
                                changePercentage = changePercentage,
                                name = name
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers every observer once per view, each bound to viewLifecycleOwner so that it stops
     * with the view.
     */
    private fun observeLiveData() = binding.apply {
        viewModel.getShowBanner().observe(viewLifecycleOwner) {
            showBanner()
        }
        viewModel.getScripAddedOrDeleted().observe(viewLifecycleOwner) {
            if (it == true) {
                // The flag is reset before refreshing, so a later observer that receives the
                // stored value does not trigger another refresh.
                viewModel.getScripAddedOrDeleted().value = false
                refreshFragment()
            }
        }
        // Each processed list hides progress and the refresh spinner. A non-empty list replaces
        // watchList and the adapter data and starts tick updates. A null or empty list shows the
        // empty-state message for the current filter.
        viewModel.getProcessedWatchListLiveData().observe(viewLifecycleOwner) { list ->
            hideProgress()
            if (swprlWatchlist.isRefreshing) {
                swprlWatchlist.isRefreshing = false
            }
            if (!list.isNullOrEmpty()) {
                showRecyclerView()
                this@WatchListFragment.watchList = list
                watchListAdapter?.setData(list)
                subscribeWatchlist()
                return@observe
            }
            showMessageOnEmptyList()
        }
        viewModel.failureLiveData.observe(viewLifecycleOwner) { response ->
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            hideProgress()
            swprlWatchlist.isRefreshing = false
            // Code 10 shows the empty-list view, and 11 shows the description in a snackbar only
            // if one is present. 504 passes the description to the activity's full error view. Any
            // other code shows the first error's description, else the response description, else
            // a generic message.
            when (response.code) {
                10 -> showMessageOnEmptyList()

                11 -> response.desc?.also {
                    Utils.showSnackBar(requireContext(), parentView, it)
                }

                504 -> (requireActivity() as EquityActivity).showFullErrorView(response.desc)

                else -> {
                    var message = getString(R.string.eq_something_went_wrong)
                    if (!response.errors.isNullOrEmpty()) {
                        response.errors?.get(0)?.desc?.also { message = it }
                    } else if (!response.desc.isNullOrEmpty()) {
                        message = response.desc.toString()
                    }
                    Utils.showSnackBar(requireContext(), parentView, message)
                }
            }
        }
        viewModel.getSymbolInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            // Single-exchange scrips request depth from the symbol info result. Multi-exchange
            // scrips have their depth requested in handleExchange instead.
            if (!supportsMultipleExchanges && info != null) {
                viewModel.getSymbolMarketDepth(info.exchange, info.symbol, info.segment, false)
            }
        }
        // Each depth result opens the sheet or refreshes it. When a multi-exchange sheet is open
        // or an exchange was just tapped, the existing sheet is shown again with the new depth.
        // The sheet's NSE and BSE callbacks call handleExchangeClick with the depth's segment.
        viewModel.getSymbolMarketDepthLiveData().observe(viewLifecycleOwner) { depth ->
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return@observe
            hideProgress()
            // A new sheet is only created when no exchange switch is in progress
            if (!isExchangeSheetOpened && !isExchangeTapped) {
                modalBottomSheetDialog = ModalBottomSheetDialog(requireContext())
            }
            // Dismissing clears the sheet reference and the tap flag, and for multi-exchange
            // scrips it fetches the watchlist again. isExchangeSheetOpened is not reset here;
            // watchListItemClicked resets it on the next tap.
            modalBottomSheetDialog?.setOnDismissListener {
                if (modalBottomSheetDialog != null) {
                    modalBottomSheetDialog = null
                    isExchangeTapped = false
                }
                if (supportsMultipleExchanges) {
                    getWatchList()
                }
            }
            modalBottomSheetDialog?.showBottomSheet(
                1,
                viewModel.getSymbolInfoLiveData().value,
                null,
                depth,
                null,
                viewModel.getInternalExchangeData().value?.first,
                { handleExchangeClick(EQExchange.Nse, depth.segment.orEmpty()) },
                { handleExchangeClick(EQExchange.Bse, depth.segment.orEmpty()) }
            )
            // The sheet counts as an open exchange sheet only for multi-exchange scrips. That
            // count switches the websocket depth matching below to filtering by exchange.
            isExchangeSheetOpened = supportsMultipleExchanges
        }
        viewModel.getWebSocketMarketDepthLiveData().observe(viewLifecycleOwner) { data ->
            data?.apply {
                val item: MarketDepthData? = if (isExchangeSheetOpened) {
                    // For example, current exchange "BSE" matches an entry whose exchange contains
                    // "bse". Without an exchange sheet, the first entry is used.
                    find { it.exchange?.contains(viewModel.currentExchange.lowercase()) == true }
                } else firstOrNull()
                item?.apply data@{
                    val symbolMarketDepth =
                        viewModel.getSymbolMarketDepthLiveData().value
                    if (symbolMarketDepth != null) {
                        if (isExchangeSheetOpened) {
                            // Drops the tick when the cached depth belongs to a different exchange
                            // from the one selected, so a late tick for the previous exchange does
                            // not overwrite the new one.
                            if (symbolMarketDepth.exchange != viewModel.currentExchange) return@data
                        }
                        // Bids and asks on the cached depth object are replaced in place. The
                        // object is then pushed to the sheet only while the sheet is showing.
                        symbolMarketDepth.bids = Utils.mapMarketWebSocketBuyData(
                            symbolMarketDepth,
                            this@data
                        )
                        symbolMarketDepth.asks = Utils.mapMarketWebSocketSellData(
                            symbolMarketDepth,
                            this@data
                        )
                        // Totals are only overwritten when the tick carries a non-empty value, so
                        // blank fields keep the previous totals.
                        totalBuyQuantity?.takeIf { it.isNotEmpty() }?.let {
                            symbolMarketDepth.totalBidQuantityFormatted = it
                        }
                        totalSellQuantity?.takeIf { it.isNotEmpty() }?.let {
                            symbolMarketDepth.totalAskQuantityFormatted = it
                        }
                        modalBottomSheetDialog?.takeIf { it.isShowing }
                            ?.setSymbolMarketDepth(symbolMarketDepth)
                    }
                }
            }
        }
        viewModel.getSingleWebSocketObserver().observe(viewLifecycleOwner) { socketData ->
            val modal = modalBottomSheetDialog
            if (modal != null && watchList.isNotEmpty() && modal.isShowing) {
                // A tick reaches the sheet only when its token equals both a watchlist item's
                // scripCode and the sheet's scripCode.
                watchList.find {
                    it.scripCode == socketData.scripToken && it.scripCode == modal.scripCode
                }?.also {
                    modal.setWebSocketData(socketData)
                }
            }
        }
        viewModel.getSingleBSEWebSocketObserver().observe(viewLifecycleOwner) { socketData ->
            if (socketData.exchange.equals("bse_cm", ignoreCase = true)) {
                val modal = modalBottomSheetDialog ?: return@observe
                val exchangeList = viewModel.getInternalExchangeData().value?.first
                if (!exchangeList.isNullOrEmpty() && modal.isShowing) {
                    exchangeList.find {
                        it.scripCode == socketData.scripToken && it.scripCode == modal.scripCode
                    }?.also {
                        modal.setWebSocketData(socketData)
                    }
                }
            }
        }
        // Exchange data for a tapped CASH scrip goes to handleExchange, with the segment string
        // wrapped in EQSegment.
        viewModel.getExchangeData().observe(viewLifecycleOwner) {
            it?.also { data ->
                handleExchange(exchange = data.first, segment = EQSegment(data.second))
            }
        }
    }

    /**
     * Clears viewModel data and forces a reload. The processed-list observer hides the progress
     * shown here when the result arrives.
     */
    private fun refreshFragment() {
        viewModel.clearData()
        showProgress()
        viewModel.getWatchList(shouldForceRefresh = true)
    }

    /**
     * The four save helpers differ only in the preference they write to, and none of them stores a
     * 0.0 index value.
     */
    private fun saveBankNiftyValue(
        indexValue: Double, change: Double, changePercentage: Double, name: String
    ) {
        val market = Market(indexValue, change, changePercentage, name)
        if (indexValue != 0.0)
            EquityPrefWrapper.setBankNiftyValue(market)
    }

    private fun saveFinNiftyValue(
        indexValue: Double, change: Double, changePercentage: Double, name: String
    ) {
        val market = Market(indexValue, change, changePercentage, name)
        if (indexValue != 0.0)
            EquityPrefWrapper.setFinNiftyValue(market)
    }

    private fun saveNiftyValue(
        indexValue: Double, change: Double, changePercentage: Double, name: String
    ) {
        val market = Market(indexValue, change, changePercentage, name)
        if (indexValue != 0.0)
            EquityPrefWrapper.setNiftyValue(market)
    }

    private fun saveSensexValue(
        indexValue: Double, change: Double, changePercentage: Double, name: String
    ) {
        val market = Market(indexValue, change, changePercentage, name)
        if (indexValue != 0.0)
            EquityPrefWrapper.setSensexValue(market)
    }

    /**
     * Gives the selected chip a blue filled background and white text. setBackgroundInActive gives
     * every other chip the gray style.
     */
    private fun setBackgroundActive(view: TextView) = view.apply {
        backgroundDrawable(R.drawable.bg_rectangle_blue_filled)
        setColor(R.color.white)
    }

    private fun setBackgroundInActive(vararg views: TextView) {
        for (view in views) {
            view.apply {
                backgroundDrawable(R.drawable.bg_rectangle_gray)
                setColor(R.color.dark_gray_color)
            }
        }
    }

    private fun onFilterSelection(selectedView: View, vararg views: TextView) {
        // The clicked view is cast to TextView, so this must only be wired to the chips.
        setBackgroundActive((selectedView as TextView))
        setBackgroundInActive(*views)
    }

    /**
     * A chip click restyles the chips, stores that chip's filter at the index of the selected
     * watchlist, and then sorts and republishes the filtered list. updateWatchListFilter reaches
     * the same path through performClick.
     */
    private fun setOnClickListener() = binding.apply {
        tvAll.setOnClickListener { view ->
            onFilterSelection(view, tvBse, tvNse, tvNfo, tvCds)
            viewModel.getWatchListFilterOption().set(viewModel.getSelectedWatchList(), WatchlistFilterOption.ALL)
            viewModel.performSortFilter()
            viewModel.updateFilteredWatchList()
        }
        tvBse.setOnClickListener { view ->
            onFilterSelection(view, tvAll, tvNse, tvNfo, tvCds)
            viewModel.getWatchListFilterOption().set(viewModel.getSelectedWatchList(), WatchlistFilterOption.BSE)
            viewModel.performSortFilter()
            viewModel.updateFilteredWatchList()
        }
        tvNse.setOnClickListener { view ->
            onFilterSelection(view, tvAll, tvBse, tvNfo, tvCds)
            viewModel.getWatchListFilterOption().set(viewModel.getSelectedWatchList(), WatchlistFilterOption.NSE)
            viewModel.performSortFilter()
            viewModel.updateFilteredWatchList()
        }
        tvNfo.setOnClickListener { view ->
            onFilterSelection(view, tvAll, tvNse, tvBse, tvCds)
            viewModel.getWatchListFilterOption().set(viewModel.getSelectedWatchList(), WatchlistFilterOption.NFO)
            viewModel.performSortFilter()
            viewModel.updateFilteredWatchList()
        }
        tvCds.setOnClickListener { view ->
            onFilterSelection(view, tvAll, tvNse, tvBse, tvNfo)
            viewModel.getWatchListFilterOption().set(viewModel.getSelectedWatchList(), WatchlistFilterOption.CDS)
            viewModel.performSortFilter()
            viewModel.updateFilteredWatchList()
        }
        ivCloseInfo.setOnClickWithDebounce {
            // The info close button only hides itself.
            ivCloseInfo.visibility = View.GONE
        }
        search.setOnClickWithDebounce {
            // The filtered list is republished before the host is asked to show search.
            viewModel.updateFilteredWatchList()
            searchListener?.showSearch()
        }
    }

    /**
     * Pull-to-refresh reinitialises the websocket with forceInit only when it is not acknowledged,
     * then forces a reload. The list observer or the failure observer stops the spinner.
     */
    private fun setPullToRefresh() = binding.apply {
        swprlWatchlist.setOnRefreshListener {
            if (!viewModel.isWebSocketAcknowledged()) viewModel.initWebSocket(forceInit = true)
            viewModel.getWatchList(shouldForceRefresh = true)
        }
    }


    private fun setResultLauncher() {
        // registerForActivityResult has to run before the fragment is started, which a call from
        // onViewCreated satisfies. Code 1 clears the raw list and reloads. 4 does the same and
        // opens search. 0 applies the returned rename, and -1 opens search. 10 applies the rename
        // and reloads without clearing. Any other code does nothing.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when (it.resultCode) {
                    1 -> {
                        viewModel.clearRawWatchList()
                        viewModel.getWatchList(shouldForceRefresh = true)
                    }

                    4 -> {
                        viewModel.clearRawWatchList()
                        viewModel.getWatchList(shouldForceRefresh = true)
                        searchListener?.showSearch()
                    }

                    0 -> {
                        updateRename(it)
                    }

                    -1 -> {
                        searchListener?.showSearch()
                    }

                    10 -> {
                        updateRename(it)
                        viewModel.getWatchList(shouldForceRefresh = true)
                    }
                }
            }
    }

    private fun setScrollListener() = binding.apply {
        rvWatchlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the search button and scrolling up shows it. A dy of 0
                // leaves it as it is.
                if (dy > 0) {
                    if (search.isShown) {
                        search.hide()
                    }
                } else if (dy < 0) {
                    if (!search.isShown) {
                        search.show()
                    }
                }
            }
        })
    }

    /**
     * ItemTouchHelper drives SwipeController on the list, and the controller's right action
     * deletes the row at the reported position. The item decoration forwards every list draw to
     * swipeController.onDraw, so the controller can paint over the rows.
     */
    private fun setSwipeController() = binding.apply {
        swipeController = SwipeController(requireContext(), object : SwipeControllerActions() {
            override fun onRightClicked(position: Int) {
                onItemDelete(position)
            }
        })
        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(rvWatchlist)
        rvWatchlist.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.onDraw(c)
            }
        })
    }

    private fun shouldSkipUpdate(position: Int, webSocketData: ExchangeData?): Boolean {
        // Conditions are checked in order, so watchList is only indexed after the bounds check.
        // For example, position 3 in a three-item list is skipped before any indexing. A row whose
        // scripCode differs from the tick's, ignoring case, is also skipped.
        return position == -1 || webSocketData == null || position >= watchList.size || !watchList[position].scripCode.equals(webSocketData.scripCode, ignoreCase = true)
    }

    private fun showBanner() {
        // Acts only when the host context implements AnnouncementListener. Otherwise the banner
        // event is ignored.
        if (context is AnnouncementListener) {
            _listener = context as AnnouncementListener
            (context as AnnouncementListener).showAuthBanner()
        }
    }

    /**
     * Hides the list and fills the error container. The offline image is chosen only when the
     * title equals the offline string exactly. A null desc keeps the previous description text.
     */
    private fun showErrorView(title: String, desc: String?) =
        binding.includeErrorContainer.apply {
            hideRecyclerView()
            if (title == getString(R.string.eq_offline)) {
                ivErrorImage.setImageResource(R.drawable.ic_offline)
            } else {
                ivErrorImage.setImageResource(R.drawable.ic_failure)
            }

            tvErrorTitle.text = title
            desc?.also {
                tvErrorDesc.text = it
            }
        }

    /**
     * Picks the empty-state text and image from the selected watchlist's filter. BSE, NSE, NFO and
     * CDS format the exchange name into a shared "no entries found" string. Any other filter
     * clears the texts and sets image resource 0. When the selected index is outside the filter
     * list, the list is still hidden but the container keeps its old content.
     */
    private fun showMessageOnEmptyList() = viewModel.apply {
        hideRecyclerView()
        if (getSelectedWatchList() >= 0 && getSelectedWatchList() < getWatchListFilterOption().size) {
            val filterOption = getWatchListFilterOption().get(getSelectedWatchList())
            val image: Int
            val heading: String
            val subHeading: String
            when (filterOption) {
                WatchlistFilterOption.ALL -> {
                    heading = getString(R.string.eq_empty_watchlist)
                    subHeading = getString(R.string.eq_empty_watchlist_desc)
                    image = R.drawable.ic_empty_list
                }

                WatchlistFilterOption.BSE -> {
                    heading = String.format(
                        getString(R.string.eq_no_specified_entries_found),
                        getString(R.string.bse)
                    )
                    subHeading = getString(R.string.eq_search_for_entries_and_add_them)
                    image = R.drawable.ic_empty_data
                }

                WatchlistFilterOption.NSE -> {
                    heading = String.format(
                        getString(R.string.eq_no_specified_entries_found),
                        getString(R.string.nse)
                    )
                    subHeading = getString(R.string.eq_search_for_entries_and_add_them)
                    image = R.drawable.ic_empty_data
                }

                WatchlistFilterOption.NFO -> {
                    heading = String.format(
                        getString(R.string.eq_no_specified_entries_found),
                        getString(R.string.nfo)
                    )
                    subHeading = getString(R.string.eq_search_for_entries_and_add_them)
                    image = R.drawable.ic_empty_data
                }

                WatchlistFilterOption.CDS -> {
                    heading = String.format(
                        getString(R.string.eq_no_specified_entries_found),
                        getString(R.string.cds)
                    )
                    subHeading = getString(R.string.eq_search_for_entries_and_add_them)
                    image = R.drawable.ic_empty_data
                }

                else -> {
                    heading = ""
                    subHeading = ""
                    image = 0
                }
            }

            binding.includeErrorContainer.apply {
                tvErrorTitle.text = heading
                tvErrorDesc.text = subHeading
                ivErrorImage.setImageResource(image)
            }
        }
    }

    private fun showRecyclerView() = binding.apply {
        rvWatchlist.visible()
        includeErrorContainer.root.gone()
    }

    /**
     * Applies BSE stock ticks to the watchList row at the given position. It proceeds only when
     * some entry in the tick list is for viewModel.currentExchange. The entry at that position
     * supplies the previous close and the LTP, with a missing LTP becoming 0.0. Change and
     * percentage are recomputed and the row is refreshed.
     */
    private fun subscribeBSEWatchlist() {
        val liveData = viewModel.subscribeSelectedStock()
        liveData.observe(viewLifecycleOwner) { pair ->
            val position = pair.first
            val webSocketData: ExchangeData? = pair.second.getOrNull(position)
            if (shouldSkipUpdate(position, webSocketData)) return@observe
            pair.second.find { it.exchange == viewModel.currentExchange }?.also {
                val data = viewModel.getInternalExchangeData().value?.first
                val item: ExchangeData = pair.second[position]
                watchList[position].prevClosePrice = item.prevClosePrice
                watchList[position].lastTradedPrice = item.lastTradedPrice ?: 0.0
                val watchListItem = watchList[position]
                val (change, changePercentage) = Utils.getChangeAndChangePercentage(
                    watchListItem.lastTradedPrice,
                    watchListItem.prevClosePrice ?: 0.0
                )
                watchList[position].change = change
                watchList[position].changePercentage = changePercentage
                watchListAdapter?.refreshDataForPosition(position, watchList)

                // The sheet's price line and last-traded depth fields change only when the sheet
                // is showing and its scrip is in the cached exchange list.
                modalBottomSheetDialog?.also { modal ->
                    val selected = data?.find { ex -> ex.scripCode == modal.scripCode }
                    if (selected != null && modal.isShowing) {
                        modal.setLtpPercentage(
                            change = change,
                            changePercentage = changePercentage,
                            ltp = watchListItem.lastTradedPrice,
                            segment = watchListItem.segment
                        )
                        viewModel.getSymbolMarketDepthLiveData().value?.also { depth ->
                            item.lastTradedQuantity?.also { depth.lastTradedQuantityFormatted = it }
                            item.lastTradedTime?.also { depth.lastTradedTime = it }
                            val openInterest = item.openInterest?.toString().orEmpty()
                            // Open interest is converted to a string and parsed back to Long only
                            // when the string is non-empty.
                            if (openInterest.isNotEmpty()) depth.openInterest = openInterest.toLong()
                            item.volume?.also { depth.tradedVolumeFormatted = it }
                            modal.setMarketDepthLastTradedValues(depth)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same update path for ticks of every watchlist item, without the exchange check. The
     * tick at pair.first must match that row's scripCode, ignoring case, or it is ignored. The
     * sheet changes only when its scripCode matches the row.
     */
    private fun subscribeWatchlist() {
        viewModel.subscribeAllWatchListItem().observe(viewLifecycleOwner) { pair ->
            val position = pair.first
            val data = pair.second.getOrNull(position) ?: return@observe
            if ((position < watchList.size) && (watchList[position].scripCode.equals(data.scripCode, ignoreCase = true))) {
                watchList[position].prevClosePrice = data.prevClosePrice
                watchList[position].lastTradedPrice = data.lastTradedPrice
                val watchListItem = watchList[position]
                val (change, changePercentage) = Utils.getChangeAndChangePercentage(
                    watchListItem.lastTradedPrice,
                    watchListItem.prevClosePrice ?: 0.0
                )
                watchList[position].change = change
                watchList[position].changePercentage = changePercentage

                watchListAdapter?.refreshDataForPosition(position, watchList)

                val modal = modalBottomSheetDialog
                if (modal != null && watchList.isNotEmpty() && modal.isShowing) {
                    val scripCode = modal.scripCode
                    if (scripCode != null && scripCode.equals(watchList[position].scripCode, ignoreCase = true)) {
                        modal.setLtpPercentage(
                            change = change,
                            changePercentage = changePercentage,
                            ltp = watchListItem.lastTradedPrice,
                            segment = watchListItem.segment
                        )
                        viewModel.getSymbolMarketDepthLiveData().value?.also { symbol ->
                            data.lastTradedQuantity?.also { symbol.lastTradedQuantityFormatted = it }
                            data.lastTradedTime?.also { symbol.lastTradedTime = it }
                            data.openInterest?.also { if (it.isNotEmpty()) symbol.openInterest = it.toLong() }
                            data.volume?.also { symbol.tradedVolumeFormatted = it }
                            modal.setMarketDepthLastTradedValues(symbol)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the watchlist index, which defaults to 0 when the extra is missing, and the new title
     * from the result intent. A result without data gives null for both. It renames the tab only
     * when hosted by EquityActivity.
     */
    private fun updateRename(result: ActivityResult) {
        val position = result.data?.getIntExtra("selected_watchlist", 0)
        val title = result.data?.getStringExtra("title")

        if (requireActivity() is EquityActivity) {
            (requireActivity() as EquityActivity).renameWatchListTab(
                selected = position,
                title = title
            )
        }
    }

    /**
     * Restores the chip for the selected watchlist's saved filter by clicking it, which also sorts
     * and republishes the list. When the filtered list has no watchlist names, it republishes,
     * selects All and logs a handled exception. When the name has no saved filter, or the filtered
     * list or the name is null, it only republishes.
     */
    private fun updateWatchListFilter() {
        binding.apply {
            viewModel.getFilteredWatchList()?.also {
                viewModel.getSelectedWatchListName()?.also { name ->
                    if (it.watchListName.isNullOrEmpty()) {
                        viewModel.updateFilteredWatchList()
                        tvAll.performClick()
                        CrashlyticsUtils.logHandledException(Exception("updateWatchListFilter Empty WatchList Name${it.watchListName}"))
                        return
                    }
                    val watchListFilter =
                        it.watchListName.find { data ->
                            data.name == name
                        }?.watchListFilter?.filter
                    if (watchListFilter != null) {
                        when (watchListFilter) {
                            WatchlistFilterOption.ALL -> tvAll.performClick()
                            WatchlistFilterOption.BSE -> tvBse.performClick()
                            WatchlistFilterOption.NSE -> tvNse.performClick()
                            WatchlistFilterOption.NFO -> tvNfo.performClick()
                            WatchlistFilterOption.CDS -> tvCds.performClick()
                        }
                        return
                    }
                }
            }
            viewModel.updateFilteredWatchList()
        }
    }

    /**
     * Entry point for opening a scrip's sheet. It stores the exchange and clears both
     * multi-exchange flags before loading. CASH scrips reuse the cached exchange data when its
     * first entry has the same symbol and scripCode, and fetch it otherwise. Other segments
     * request symbol info, and its observer then requests depth.
     */
    private fun watchListItemClicked(
        exchange: String,
        symbol: String,
        segment: EQSegment,
        scripCode: String,
        withHeldQuantity: Int
    ) {
        viewModel.currentExchange = exchange
        isExchangeSheetOpened = false
        supportsMultipleExchanges = false
        val marketDepthRequests = mutableListOf(
            MarketDepthReq(
                scripCode = scripCode,
                segment = segment.value,
                exchange = exchange
            )
        )

        // The depth subscription is made before the connectivity check, so it also happens when
        // offline.
        viewModel.subscribeForMarketDepth(marketDepthRequests)
        if (Utils.isInternetConnected(requireActivity())) {
            showProgress()
            if (segment.value == "CASH") {
                supportsMultipleExchanges = true
                viewModel.getInternalExchangeData().value?.first?.also { first ->
                    if (first.isEmpty()) {
                        viewModel.fetchExchange(segment, symbol)
                    } else if (symbol == first.first().symbol && scripCode == first.first().scripCode) {
                        handleExchange(first, segment)
                    } else viewModel.fetchExchange(segment, symbol)
                } ?: run {
                    viewModel.fetchExchange(segment, symbol)
                }
            } else {
                supportsMultipleExchanges = false
                viewModel.getSymbolInfo(exchange, symbol, segment, false, withHeldQuantity)
            }
        }
    }

    fun getWatchList() {
        // When offline it shows the offline error instead of loading. When online it refreshes the
        // chip visibility before a non-forced load. The sheet dismiss listener also calls this.
        if (Utils.isInternetConnected(requireContext())) {
            showProgress()
            hideFiltersIfSingleExchange()
            viewModel.getWatchList(shouldForceRefresh = false)
        } else {
            val title = getString(R.string.eq_offline)
            showErrorView(title = title, desc = getString(R.string.eq_no_internet))
        }
    }

    override fun hideProgress() {
        super<ShowHideProgress>.hideProgress()
    }

    /**
     * The dismiss listener is removed before dismissing, so closing the sheet here does not start
     * a watchlist reload for a view that is going away. The sheet, the tap flag and the launcher
     * are then cleared.
     */
    override fun onDestroyView() {
        modalBottomSheetDialog?.setOnDismissListener(null)
        modalBottomSheetDialog?.dismiss()
        isExchangeTapped = false
        modalBottomSheetDialog = null
        resultLauncher = null
        super.onDestroyView()
    }

    /**
     * Deletes the swiped row, looking it up by position in watchList. A position of -1 is ignored,
     * and exceptions, including a position beyond watchList, are logged. The returned message is
     * shown as a toast, with a default text when it is null or empty.
     */
    fun onItemDelete(position: Int) {
        if (position == -1) return
        try {
            if (Utils.isInternetConnected(requireActivity())) {
                showProgress()
                watchList[position].also {
                    viewModel.deleteWatchList(position, it.symbol, it.exchange, it.scripCode, it.segment).observe(this) { msg ->
                        Utils.showToast(
                            context = requireContext(),
                            message = if (msg.isNullOrEmpty()) getString(R.string.deleted_from_watchlist) else msg
                        )
                    }
                }
            } else {
                val title = getString(R.string.eq_offline)
                showErrorView(title = title, desc = getString(R.string.eq_no_internet))
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onResume() {
        // Each resume starts a load and then clears the adapter. Rows come back when the
        // processed-list observer sets the new data.
        getWatchList()
        watchListAdapter?.clearData()
        super.onResume()
    }

    /**
     * The adapter is built before observeLiveData, so the first list emission has an adapter to
     * fill. The websocket is only initialised when not yet acknowledged. Progress is shown up
     * front only when no user profile is cached and the device is online. The result launcher is
     * registered here, while the fragment is not yet started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Watchlist")
        if (context is SearchListener) searchListener = (context as SearchListener)
        if (!viewModel.isWebSocketAcknowledged()) viewModel.initWebSocket(forceInit = false)
        initAdapter()
        if (viewModel.repo.getCachedUserProfile() == null && Utils.isInternetConnected(requireContext()))
            showProgress()
        observeLiveData()
        initIndexedWebSocket()
        setSwipeController()
        setOnClickListener()
        setPullToRefresh()
        bindMenu()
        disableClose()
        setResultLauncher()
        setScrollListener()
    }


    companion object {
        private const val TAG: String = "WatchListFragment"
    }

    override fun showProgress() {
        super<ShowHideProgress>.showProgress()
    }
}
