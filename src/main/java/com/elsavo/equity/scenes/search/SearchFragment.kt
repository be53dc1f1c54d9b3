/*
 * Drives the symbol search screen against a WatchlistViewModel shared with the activity. It loads
 * cached stock and contract lists, remembers the last query, and sends the query to the view model
 * with the list for the selected tab. Results reach the adapter only through the
 * processed-watchlist LiveData. Tapping a row requests symbol info; onSymbolInfoChanged stores it
 * and requests market depth, and onMarketDepthChanged then opens or refreshes the bottom sheet.
 * Watchlist changes repost a flag to the view model and replay the last query so the check marks
 * update.
 */
package com.elsavo.equity.scenes.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentSearchLayoutBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.watchlist.WatchListRVAdapter
import com.elsavo.equity.scenes.watchlist.WatchlistViewModel
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.utils.Utils
import com.fiadvisor.R

/**
 * Symbol search of the equity screen. The activity's search bar sends each query to [doSearch];
 * the tabs pick the list searched (NSE and BSE stocks, F&O contracts, currency contracts). A tap
 * on a row opens the symbol sheet; the row's check mark adds it to, or removes it from, the
 * selected watchlist.
 */
class SearchFragment : FragmentX<FragmentSearchLayoutBinding>(SearchLayoutInflater), ShowHideProgress {

    /**
     * Scoped to the activity, so this fragment, the activity and any sibling fragment share one
     * view model and its LiveData.
     */
    val viewModel: WatchlistViewModel by activityViewModels()

    /**
     * Set only by onSymbolInfoChanged; handleExchangeClick and onMarketDepthChanged do nothing
     * while it is null.
     */
    var symbolInfo: SymbolInfo? = null
    /**
     * Reused while it is showing and cleared by its dismiss listener, so a dismissed sheet is
     * never reused.
     */
    var modalBottomSheetDialog: ModalBottomSheetDialog? = null

    private var searchAdapter: WatchListRVAdapter? = null
    /**
     * Each list stays empty until its loader or setter supplies data, and searches run against
     * whatever is present.
     */
    private var equityStocks: SearchFileGroups = SearchFileGroups()
    private var fnoContracts: List<SearchFile> = emptyList()
    private var cdsContracts: List<SearchFile> = emptyList()
    private var selectedTab: Tab = Tab.NSE
    /**
     * Kept even while the fragment is detached, so new data, a tab switch or a watchlist change
     * can replay the query.
     */
    private var lastQuery: String = ""

    private enum class Tab { NSE, BSE, NFO, CDS }

    private class SearchFileGroups(val nse: List<SearchFile> = emptyList(), val bse: List<SearchFile> = emptyList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Loaded before the adapter exists; a replay from here is harmless because results only
         * arrive later through LiveData.
         */
        loadCachedLists()
        searchAdapter = WatchListRVAdapter(
            isFromSearch = true,
            watchList = emptyList(),
            onItemClick = { exchange, symbol, segment, _, _, quantity ->
                if (exchange != null && symbol != null && segment != null) {
                    showProgress()
                    // The in-watchlist flag comes from the current result rows, not from a server
                    // lookup.
                    viewModel.getSymbolInfo(exchange, symbol, segment, isInWatchlist(symbol, exchange), quantity)
                }
            },
            onItemChecked = { exchange, symbol, scripCode, segment, isChecked ->
                if (exchange != null && symbol != null && scripCode != null && segment != null) {
                    // The row shows the new state: checked means "add", unchecked "remove".
                    WatchlistActionHandler(this)(exchange, symbol, scripCode, segment, !isChecked)
                }
            }
        )
        binding.rvEqSearch.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEqSearch.adapter = searchAdapter

        binding.tvNse.setOnClickListener { selectTab(Tab.NSE) }
        binding.tvBse.setOnClickListener { selectTab(Tab.BSE) }
        binding.tvNfo.setOnClickListener { selectTab(Tab.NFO) }
        binding.tvCds.setOnClickListener { selectTab(Tab.CDS) }
        /**
         * Every new view starts on the NSE tab, and a remembered query is searched again there.
         */
        selectTab(Tab.NSE)

        /**
         * Apart from clearViewModel's empty list, this observer is the only source of the
         * adapter's rows.
         */
        viewModel.getProcessedWatchListLiveData().observe(viewLifecycleOwner) { list ->
            searchAdapter?.setData(list)
        }
        /**
         * The unchecked casts let one observer class serve three LiveData value types.
         */
        @Suppress("UNCHECKED_CAST")
        viewModel.getSymbolInfoLiveData().observe(viewLifecycleOwner, SearchFragmentObserver(this, 0) as Observer<SymbolInfo>)
        @Suppress("UNCHECKED_CAST")
        viewModel.getSymbolMarketDepthLiveData().observe(viewLifecycleOwner, SearchFragmentObserver(this, 1) as Observer<SymbolMarketDepth>)
        @Suppress("UNCHECKED_CAST")
        viewModel.failureLiveData.observe(viewLifecycleOwner, SearchFragmentObserver(this, 2) as Observer<FailureResponse>)
    }

    /**
     * A loader that returns null leaves that list as it was; the CDS list is stored without
     * triggering a search.
     */
    private fun loadCachedLists() {
        Utils.loadEquityStocksFromFile(requireContext())?.let { setEquityStocks(it) }
        Utils.loadFNOContractFromFile(requireContext())?.let { setFNOContracts(it) }
        Utils.loadCDSContractFromFile(requireContext())?.let {
            cdsContracts = Utils.processSearchCDSContracts(it, requireContext())
        }
    }

    /** The stock list, as the JSON the activity downloaded. */
    fun setEquityStocks(json: String) {
        // context can be null when the fragment is detached and is passed through as it is.
        val response = Utils.processEquityStocks(json, context)
        equityStocks = SearchFileGroups(response.nse, response.bse)
        // Both exchange lists change together, so the query is replayed whichever tab is selected.
        if (isAdded && lastQuery.isNotEmpty()) doSearch(lastQuery)
    }

    /** The F&O contracts, as the JSON the activity parsed. */
    fun setFNOContracts(json: String) {
        fnoContracts = Utils.processFNOContracts(json, context)
        // The F&O list is used only by the NFO tab, so other tabs are not searched again.
        if (isAdded && lastQuery.isNotEmpty() && selectedTab == Tab.NFO) doSearch(lastQuery)
    }

    fun doSearch(query: String) {
        // The query is recorded before the isAdded check, so a query sent while detached runs
        // later on a replay.
        lastQuery = query
        if (!isAdded) return
        when (selectedTab) {
            // Queries are lowercased before matching; the exchange lists pass through unchanged.
            Tab.NSE -> viewModel.searchStocks(EQExchange.NSE, query.lowercase(), equityStocks.nse)
            Tab.BSE -> viewModel.searchStocks(EQExchange.BSE, query.lowercase(), equityStocks.bse)
            Tab.NFO -> viewModel.searchFNOAndCDS(query.lowercase(), fnoContracts)
            Tab.CDS -> viewModel.searchFNOAndCDS(query.lowercase(), cdsContracts)
        }
    }

    /** Empties the result list when search closes. */
    fun clearViewModel() {
        // Clearing the query stops later replays; the selected tab is kept.
        lastQuery = ""
        searchAdapter?.setData(emptyList())
    }

    private fun selectTab(tab: Tab) {
        selectedTab = tab
        listOf(Tab.NSE to binding.tvNse, Tab.BSE to binding.tvBse, Tab.NFO to binding.tvNfo, Tab.CDS to binding.tvCds)
            .forEach { (t, view) ->
                view.isSelected = t == tab
                // requireContext throws if the fragment is detached, so this runs only from
                // onViewCreated and tab clicks.
                view.setTextColor(requireContext().getColor(if (t == tab) R.color.colorPrimary else R.color.black))
            }
        if (lastQuery.isNotEmpty()) doSearch(lastQuery)
    }

    private fun isInWatchlist(symbol: String, exchange: String): Boolean =
        searchAdapter?.getList()?.any { it.symbol == symbol && it.exchange == exchange && it.isSelected == true } == true

    /** Called when a listed exchange tab of the symbol sheet is tapped. */
    fun handleExchangeClick(exchange: EQExchange, symbolExchange: String) {
        val info = symbolInfo ?: return
        // Tapping the exchange already shown does nothing; the comparison ignores case.
        if (info.exchange.equals(exchange.value, ignoreCase = true)) return
        showProgress()
        // currentExchange is set before the request, so the view model holds the new exchange when
        // the response arrives.
        viewModel.currentExchange = exchange.value
        viewModel.getSymbolInfo(exchange.value, info.symbol, info.segment, info.isChecked)
    }

    fun addToWatchListCallback(exchange: String, symbol: String, scripCode: String, segment: EQSegment, fromSheet: Boolean) {
        // Each call adds its own observer, bound to the view lifecycle, to the LiveData that
        // addToWatchList returns.
        viewModel.addToWatchList(symbol, exchange, scripCode, segment).observe(viewLifecycleOwner) { result ->
            notifyScripChange()
            // An empty or missing server description falls back to the default message, so a ""
            // description shows the default text.
            val message = result.obj?.description?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.added_to_watchlist)
            Utils.showToast(requireContext(), message)
            // Updates the cached info so a reopened sheet shows the symbol as added.
            if (fromSheet) symbolInfo?.isChecked = true
        }
    }

    /** Watchlist contents changed: the watchlist screen reloads, and the results are searched again. */
    fun notifyScripChange() {
        // postValue allows this to be called from any thread.
        viewModel.getScripAddedOrDeleted().postValue(true)
        if (lastQuery.isNotEmpty()) doSearch(lastQuery)
    }

    private fun showSymbolSheet(info: SymbolInfo, depth: SymbolMarketDepth?) {
        // An open sheet is refreshed in place rather than stacking a second dialog.
        val sheet = modalBottomSheetDialog?.takeIf { it.isShowing } ?: ModalBottomSheetDialog(requireContext()).also {
            it.setOnDismissListener { modalBottomSheetDialog = null }
            modalBottomSheetDialog = it
        }
        sheet.showBottomSheet(
            12, info, null, depth, null, null,
            SelectNseExchange(depth, this), SelectBseExchange(depth, this)
        )
        sheet.setWatchlistOption(info.isChecked) { isInWatchlist ->
            WatchlistActionHandler(this)(info.exchange, info.symbol, info.scripCode, info.segment, isInWatchlist)
        }
    }

    companion object {
        @JvmStatic
        fun onSymbolInfoChanged(fragment: SearchFragment, info: SymbolInfo?) {
            // The info is stored before depth is requested so the depth handler can find it; a
            // null value changes nothing.
            info ?: return
            fragment.symbolInfo = info
            fragment.viewModel.getSymbolMarketDepth(info.exchange, info.symbol, info.segment, info.isChecked)
        }

        @JvmStatic
        fun onMarketDepthChanged(fragment: SearchFragment, depth: SymbolMarketDepth?) {
            // Outside RESUMED it returns before hideProgress, so no sheet opens over a paused
            // screen; a null depth still shows the sheet.
            if (fragment.viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return
            fragment.hideProgress()
            val info = fragment.symbolInfo ?: return
            fragment.showSymbolSheet(info, depth)
        }

        @JvmStatic
        fun onFailureResponse(fragment: SearchFragment, failure: FailureResponse?) {
            fragment.hideProgress()
            // A null failure falls back to the generic error string.
            val message = failure?.let { Utils.getFailureMessage(it) } ?: fragment.getString(R.string.eq_something_went_wrong)
            Utils.showToast(fragment.requireContext(), message)
        }
    }
}
