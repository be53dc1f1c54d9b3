/*
 * Shows a top-sheet dialog with the investor's name, portfolio dashboard figures, a cash and
 * margin breakdown, and a horizontal strip of four market indices. When the view is created it
 * first draws the repository's cached dashboard and cash data. When the device is online it then
 * observes the view model's LiveData and redraws as fresh values arrive. Cash rows build up in the
 * shared cashList: getCashList rebuilds the base rows, and setUpCashMarginView appends the
 * utilized-margin rows after them. The index strip starts from values stored in EquityPrefWrapper;
 * live updates replace it, and each live nonzero value is written back to the preferences.
 */
package com.elsavo.equity.scenes.common.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fiadvisor.R
import com.elsavo.databinding.FragmentInvestorInfoBinding
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.toExchange
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.Exchange
import com.elsavo.equity.scenes.model.Market
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.scenes.watchlist.WatchlistViewModel
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isGone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import kotlinx.coroutines.launch

/**
 * Tapping an index dismisses the dialog and passes that index's lookup string to the host's
 * ChartListener.
 */
class InvestorInfoTopSheetDialogFragment : TopSheetDialogFragment() {

    companion object {
        val TAG: String = InvestorInfoTopSheetDialogFragment::class.java.simpleName
    }

    /**
     * Holds the view binding, which is created in onCreateView. The binding getter throws if it is
     * read before the view is inflated or while _binding is null.
     */
    private var _binding: FragmentInvestorInfoBinding? = null
    private val binding get() = _binding!!
    private val repository = Injection.equityRepository
    /**
     * Shared by getCashList, which clears and refills it, and setUpCashMarginView, which appends
     * to it. The adapter is always given this same list instance.
     */
    private val cashList = ArrayList<BottomSheet>()
    private lateinit var indicesAdapter: IndicesAdapter
    /**
     * Scroll state of the index strip, saved just before a data refresh and restored right after
     * it.
     */
    private var recyclerViewState: Parcelable? = null
    private var equityInvestor: EquityInvestors? = null
    private val viewModel: WatchlistViewModel by viewModels()
    /**
     * Set from the host context in onAttach and used only when an index item is tapped.
     */
    var chartListener: ChartListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Throws ClassCastException if the host context does not implement ChartListener.
                // The assignment runs each time the fragment reaches CREATED.
                chartListener = context as ChartListener
            }
        }
    }

    /**
     * Window flags are set before inflation so the status bar is drawn in white behind the top
     * sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.white_color))
        _binding = FragmentInvestorInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the cached values are drawn, because it creates indicesAdapter and seeds
        // it from the stored index values.
        initIndexedWebSocket()
        equityInvestor = Utils.getUserDetails()
        binding.tvInvestorName.text = equityInvestor?.name
        // Cached data is drawn first so the sheet has content at once, before any network result
        // arrives and even when offline.
        repository.getEquityInvestorDashboardCachedData()?.let { updateDashboardValues(it) }
        repository.getCachedAvailableCashMarginData()?.let { updateCashDetails(it) }
        initObserver()
    }

    /**
     * Network observers are registered only when a connection is available. The failure observer
     * is registered in every case, so it still hides the progress indicator and can trigger the
     * margin fallback.
     */
    private fun initObserver() {
        if (Utils.isInternetConnected(requireContext())) {
            visible(binding.progressDialog)
            viewModel.getInvestorDashboard().observe(this) { investorData ->
                investorData?.let {
                    gone(binding.progressDialog)
                    updateDashboardValues(it)
                }
            }
            // The dashboard observer may already have hidden the indicator, so it is shown again
            // while the cash request is still pending.
            if (binding.progressDialog.isGone()) visible(binding.progressDialog)
            viewModel.getAvailableCashMargin().observe(this) { cashMargin ->
                cashMargin?.let {
                    if (binding.progressDialog.isVisible())
                        gone(binding.progressDialog)
                    getCashList(cashMargin)
                    // The utilized-margin rows are requested only when Utils judges F&O supported
                    // for the cached profile's exchange and segment list and this investor's
                    // segment. Otherwise the base rows are shown alone.
                    if (Utils.isFnoSupported(getProfile(), getSegment())) {
                        getUtilizedCashMargin()
                    } else {
                        binding.cmvInvestor.setAdapter(requireContext(), cashList, false)
                    }
                }
            }
        }
        viewModel.failureLiveData.observe(this) {
            it?.let { failureResponse ->
                gone(binding.progressDialog)
                // Failure code 122 also triggers the utilized-margin request. Its rows are then
                // appended to whatever cashList holds at that moment, such as the cached rows.
                if (failureResponse.code == 122) {
                    getUtilizedCashMargin()
                }
            }
        }
    }

    /**
     * Returns an empty list when no profile is cached, so the F&O check gets an empty list rather
     * than null.
     */
    private fun getProfile() : List<String> {
        return viewModel.repo.getCachedUserProfile()?.availableExchangeAndSegments ?: listOf()
    }

    /**
     * Returns an empty string when there is no investor or the investor has no segment.
     */
    private fun getSegment(): String {
        val segment = equityInvestor?.segment
        segment?.let {
            return Utils.getSegmentsStringFromEnum(it)
        } ?: return ""

    }

    /**
     * Does nothing when offline. When online, each result hides the indicator and appends the
     * utilized rows to cashList.
     */
    private fun getUtilizedCashMargin() {
        if (Utils.isInternetConnected(requireContext())) {
            visible(binding.progressDialog)
            viewModel.getUtilizedCashMargin().observe(this) { utilizedData ->
                utilizedData?.let {
                    gone(binding.progressDialog)
                    setUpCashMarginView(utilizedData)
                }

            }
        }
    }

    /**
     * The adapter starts with an empty list and is seeded with stored values, so the strip shows
     * the last known indices before the first live update.
     */
    private fun initIndexedWebSocket() {
        val exchange: MutableList<Exchange> = mutableListOf()
        indicesAdapter = IndicesAdapter(exchange, this::setChangePercentageColor) {
            dismiss()
            chartListener?.showIndexChart(getIndexInfo(it.scripToken))
        }
        setStoredValue()
        binding.rvIndices.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvIndices.adapter = indicesAdapter
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and
        // binding.rvIndices is never used after that.
        viewModel.subscribeAllIndex().observe(viewLifecycleOwner) { exchanges ->
            if (exchanges.isNotEmpty()) {
                val exchange: MutableList<Exchange> = mutableListOf()
                // The strip always follows this fixed order, whatever order the incoming exchanges
                // use. For example, with exchanges [SENSEX, Nifty 50], the strip still shows Nifty
                // 50 first and SENSEX last.
                val listOfIndices = listOf("Nifty 50", "Nifty Bank", "Nifty Fin Service", "SENSEX")
                listOfIndices.forEach { indices ->
                    val index = exchanges.find { it.scripToken == indices }
                    // A live entry is always shown, but it is saved to the preferences only when
                    // its value converts to a nonzero number. A null or zero index value is
                    // therefore shown but not stored.
                    index?.let {
                        when (indices) {
                            "Nifty 50" -> saveNiftyValue(it.indexValue?.toDouble() ?: 0.0, it.change?.toDouble() ?: 0.0, it.percentChange?.toDouble() ?: 0.0, it.scripToken ?: "")
                            "SENSEX" -> saveSenSexValue(it.indexValue?.toDouble() ?: 0.0, it.change?.toDouble() ?: 0.0, it.percentChange?.toDouble() ?: 0.0, it.scripToken ?: "")
                            "Nifty Fin Service" -> saveFinNiftyValue(it.indexValue?.toDouble() ?: 0.0, it.change?.toDouble() ?: 0.0, it.percentChange?.toDouble() ?: 0.0, it.scripToken ?: "")
                            "Nifty Bank" -> saveBankNiftyValue(it.indexValue?.toDouble() ?: 0.0, it.change?.toDouble() ?: 0.0, it.percentChange?.toDouble() ?: 0.0, it.scripToken ?: "")
                        }
                        exchange.add(
                            Exchange(
                                indexValue = it.indexValue,
                                change = it.change,
                                percentChange = it.percentChange,
                                exchange = it.exchange,
                                scripToken = it.scripToken
                            )
                        )
                    } ?: run {
                        // An index missing from this update falls back to its stored Market value.
                        // If none has ever been stored, the index is left out of the strip.
                        when (indices) {
                            "Nifty 50" -> EquityPrefWrapper.getNiftyValue()
                            "SENSEX" -> EquityPrefWrapper.getSensexValue()
                            "Nifty Fin Service" -> EquityPrefWrapper.getFinNiftyValue()
                            "Nifty Bank" -> EquityPrefWrapper.getBankNiftyValue()
                            else -> null
                        }?.let { market ->
                            exchange.add(market.toExchange())
                        }
                    }
                }
                indicesAdapter.updateData(exchange)
                // The visible range is read before the update so the adapter can refresh only the
                // rows on screen. Both positions are -1 when there is no LinearLayoutManager.
                val layoutManager: LinearLayoutManager? = binding.rvIndices.layoutManager as? LinearLayoutManager
                val firstVisiblePosition: Int = layoutManager?.findFirstVisibleItemPosition() ?: -1
                val lastVisiblePosition: Int = layoutManager?.findLastVisibleItemPosition() ?: -1
                recyclerViewState = binding.rvIndices.layoutManager?.onSaveInstanceState()
                indicesAdapter.updateVisibleData(exchange, firstVisiblePosition, lastVisiblePosition)
                // Restoring the saved layout state keeps the user's horizontal scroll position
                // across each live update.
                binding.rvIndices.layoutManager?.onRestoreInstanceState(recyclerViewState)
            } else {
                // An empty update redraws the stored values, so the strip is never emptied by a
                // blank emission.
                setStoredValue()
            }
        }
    }

    /**
     * Colours every given view with the single colour chosen from the change value. It is passed
     * to the adapter as the colouring callback.
     */
    private fun setChangePercentageColor(change: Double, vararg views: TextView) {
        val color = Utils.getColorBasedOnChangePercent(change)
        views.forEach { it.setColor(color) }
    }

    /**
     * Rows appear in a fixed order, and any null field is skipped. The five-day margin row is
     * added only when MTF is disabled. The available-credit row passes three extra flags whose
     * effect is decided by the adapter.
     */
    private fun getCashList(cashMargin: CashMargin): ArrayList<BottomSheet> {
        cashList.clear()
        cashMargin.availableCash?.let {
            cashList.add(BottomSheet(getString(R.string.avl_cash), getRupeeString(it.toDouble())))
        }

        cashMargin.collateralMargin?.let {
            cashList.add(BottomSheet(getString(R.string.eq_avl_collateral_margin), getRupeeString(it.toDouble())))
        }

        cashMargin.mtm?.let {
            cashList.add(BottomSheet(getString(R.string.mtm_cash), getRupeeString(it.toDouble())))
        }

        cashMargin.availableCredit?.let {
            cashList.add(BottomSheet(getString(R.string.available_credit), getRupeeString(it.toDouble()), false, false, true))
        }

        if (!repository.isMTFEnabled()) {
            cashMargin.marginAvailableCash?.let {
                cashList.add(BottomSheet(getString(R.string.five_day_margin), getRupeeString(it.toDouble())))
            }
        }

        cashMargin.intraDayAvailableCash?.let {
            cashList.add(BottomSheet(getString(R.string.available_intraday_cash), getRupeeString(it.toDouble())))
        }
        return cashList
    }

    /**
     * Gray is used when either amount is zero or the two are equal, green when current exceeds
     * invested, and red otherwise. For example, current 120 with invested 100 gives green, and
     * current 0 with invested 100 gives gray.
     */
    private fun getColorCode(
        currentAmount : Double, investedAmount : Double
    ): Int {
        return if (currentAmount == 0.0 || investedAmount == 0.0)
            R.color.dark_gray_color
        else if (currentAmount > investedAmount)
            R.color.green_color
        else if (currentAmount < investedAmount)
            R.color.light_red_color
        else R.color.dark_gray_color
    }

    /**
     * The current-value colour stays gray unless both invested and current amounts are present.
     * The colour is always applied, even when the current amount is null.
     */
    private fun updateDashboardValues(investorData: EquityInvestorDashboard) {
        var color: Int = R.color.dark_gray_color

        investorData.investedAmount?.let {
            binding.tvInvestedValue.text = getRupeeString(it.toDouble())
            investorData.currentAmount?.let { current ->
                color = getColorCode(current.toDouble(), it.toDouble())
            }
        }
        investorData.currentAmount?.let { binding.tvCurrentValue.text = getRupeeString(it.toDouble()) }
        binding.tvCurrentValue.setColor(color)

        investorData.profitAndLoss?.let {
            binding.tvPnlValue.text = Utils.getChangePercentageText(requireContext(), it.toDouble(), investorData.overallProfitPercentage)
            binding.tvPnlValue.setColor(Utils.getColorBasedOnChangePercent(it.toDouble()))
        }
        // The P&L text and colour follow its sign, whereas the day-change text and colour are
        // always set from todayChange.
        binding.tvChangeValue.text = Utils.getChangePercentageText(requireContext(), investorData.todayChange, investorData.todayChangePercentage)
        binding.tvChangeValue.setColor(Utils.getColorBasedOnChangePercent(investorData.todayChange))
    }

    /**
     * Needs an attached context, because requireContext throws once the fragment is detached.
     */
    private fun getRupeeString(value: Double) = Utils.getRupeeFormattedDecimalString(requireContext(), value)

    private fun updateCashDetails(cashMargin: CashMargin) {
        binding.cmvInvestor.setAdapter(requireContext(), getCashList(cashMargin), false)
    }

    /**
     * Must run after getCashList has built the base rows. It appends a row built with empty
     * strings and a true flag, then four used-margin rows, the last of them with its own flag
     * pattern. The whole list is then handed to the view again.
     */
    private fun setUpCashMarginView(cashMargin: UtilizedCashMargin) {
        cashList.add(BottomSheet("", "", true))

        cashList.add(BottomSheet(getString(R.string.used_span_margin), getRupeeString(cashMargin.utilizedSpanMargin)))

        cashList.add(BottomSheet(getString(R.string.used_exposure_margin), getRupeeString(cashMargin.utilizedExposureMargin)))

        cashList.add(BottomSheet(getString(R.string.used_additional_margin), getRupeeString(cashMargin.utilizedAdditionalMargin)))

        cashList.add(BottomSheet(getString(R.string.used_total_margin), getRupeeString(cashMargin.utilizedTotalMargin), false, true, false))
        binding.cmvInvestor.setAdapter(requireContext(), cashList, false)
    }

    /**
     * Like the next three savers, this skips a zero index value so that a blank feed value never
     * overwrites a stored one.
     */
    private fun saveNiftyValue(indexValue: Double, change: Double, changePercentage: Double, scripToken: String) {
        if (indexValue != 0.0) {
            EquityPrefWrapper.setNiftyValue(Market(indexValue, change, changePercentage, scripToken))
        }
    }

    private fun saveSenSexValue(indexValue: Double, change: Double, changePercentage: Double, scripToken: String) {
        if (indexValue != 0.0) {
            EquityPrefWrapper.setSensexValue(Market(indexValue, change, changePercentage, scripToken))
        }
    }

    private fun saveFinNiftyValue(indexValue: Double, change: Double, changePercentage: Double, scripToken: String) {
        if (indexValue != 0.0) {
            EquityPrefWrapper.setFinNiftyValue(Market(indexValue, change, changePercentage, scripToken))
        }
    }

    private fun saveBankNiftyValue(indexValue: Double, change: Double, changePercentage: Double, scripToken: String) {
        if (indexValue != 0.0) {
            EquityPrefWrapper.setBankNiftyValue(Market(indexValue, change, changePercentage, scripToken))
        }
    }

    /**
     * Reads all four stored Market values and passes them to the adapter together.
     */
    private fun setStoredValue() {
        val niftyValue = EquityPrefWrapper.getNiftyValue()
        val sensexValue = EquityPrefWrapper.getSensexValue()
        val bankNiftyValue = EquityPrefWrapper.getBankNiftyValue()
        val finNiftyValue = EquityPrefWrapper.getFinNiftyValue()
        indicesAdapter.setStoredValue(niftyValue, sensexValue, bankNiftyValue, finNiftyValue)
    }

    /**
     * Maps each of the four known index tokens to a colon-separated lookup string. Any other
     * token, including null, throws IllegalArgumentException, which reaches the item click handler
     * right after dismiss.
     */
    private fun getIndexInfo(symbol: String?): String {
        return when (symbol) {
            "Nifty 50" -> "nse_cm:NIFTY 50:Nifty 50"
            "SENSEX" -> "bse_cm:SENSEX:SENSEX"
            "Nifty Bank" -> "nse_cm:NIFTY BANK:Nifty Bank"
            "Nifty Fin Service" -> "nse_cm:NIFTY FIN SERVICE:Nifty Fin Service"
            else -> throw IllegalArgumentException("Invalid Index: $symbol")
        }
    }
}
