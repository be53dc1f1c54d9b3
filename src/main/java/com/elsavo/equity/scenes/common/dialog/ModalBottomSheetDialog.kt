/*
 * Refills one inflated bottom sheet layout for several kinds of equity item: a symbol, a holding
 * or position, an order or trade book entry, the span, valuation and contract results, the
 * investor picker and the pledge options. Each showBottomSheet overload stores its kind in
 * position and calls hideAll to reset every optional view and relabelled button. It then binds
 * only what that kind needs and calls show only when the sheet is not yet on screen, so an open
 * sheet can be refilled in place. Order, chart, history, conversion, pledge and SIP actions go to
 * the host found along the context chain, as OrderInfo or request maps built from the shown model,
 * after which the sheet dismisses. Results the caller must hear about go through the callbacks
 * given to the constructors or setters, and live ticks arrive through setWebSocketData, filtered
 * by scripCode.
 */
package com.elsavo.equity.scenes.common.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.elsavo.databinding.ViewModalBottomSheetBinding
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.scenes.model.FnoContractInfo
import com.elsavo.equity.scenes.model.FnoSpanCalculator
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.ValuationCalculator
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.scenes.order.OrderInfo
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQASMGSMStatus
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.fiadvisor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * The equity action sheet. [showBottomSheet] fills it for one of these kinds (the first argument):
 * 1 watchlist symbol (with NSE/BSE switch), 5 holding, 6 position, 8 investor picker, 9 span
 * calculator result, 10 valuation calculator result, 11 F&O contract info, 12 symbol info,
 * 13 pledge options; an order book / trade book row is shown through the Transaction overload.
 * Order actions go to the hosting activity through [EQBottomSheetInterface]:
 * 20 buy, 21 sell, 22 modify, 23 repeat.
 */
class ModalBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.Widget_AppTheme_BottomSheet) {

    /**
     * Inflated once; every kind reuses these views, which is why hideAll must reset each optional
     * one.
     */
    private val binding: ViewModalBottomSheetBinding =
        ViewModalBottomSheetBinding.inflate(LayoutInflater.from(context))

    /** The transaction history entry's label as inflated; the pledge sheet replaces it. */
    private val transactionHistoryLabel: CharSequence = binding.tvTransactionHistory.text

    /** The action (or row kind) the sheet was built for; -1 when none was given. */
    private var position: Int = -1

    /**
     * Order-book sheets get the order id to cancel (an empty id means "just reload"); the
     * position sheet of kind 6 uses it to start the DDPI check before a delivery sell.
     */
    private var deleteOrderInterface: ((String) -> Unit)? = null

    /** Set by the investor picker (kind 8): receives the picked investor index. */
    private var investorSelection: ((Int) -> Unit)? = null

    /**
     * Handed to the host with each position conversion request in convertPosition.
     */
    private var holdingsCallback: (() -> Unit)? = null

    /** Told the symbol and exchange after a pledge or unpledge, so the caller reloads them. */
    private var pledgeCallback: ((String, String) -> Unit)? = null

    /**
     * Kept so live ticks can overwrite its last-trade fields and redraw them.
     */
    private var symbolMarketDepth: SymbolMarketDepth? = null
    private var currentPortfolio: Portfolio? = null
    private var currentSegment: EQSegment? = null
    /**
     * Reused by setRows while still attached; setOrderBookTradeBookDetailForFNO reads its current
     * list to append rows.
     */
    private var rowsAdapter: ModalBottomSheetRvAdapter? = null

    /** Scrip code of the symbol on screen; live ticks for other scrips are ignored by callers. */
    @get:JvmName("scripCodeValue")
    var scripCode: String? = null
        /**
         * Set by the symbol, portfolio and transaction sheets.
         */
        private set

    /** True while the sheet is on screen. */
    val isVisible: Boolean
        get() = isShowing

    constructor(context: Context, position: Int, deleteOrderInterface: (String) -> Unit) : this(context) {
        // Replaced by the kind passed to whichever showBottomSheet overload runs next.
        this.position = position
        this.deleteOrderInterface = deleteOrderInterface
    }

    /**
     * Used with kind 8; the picked index is delivered by onSheetDialogClick.
     */
    constructor(context: Context, investorSelection: (Int) -> Unit) : this(context) {
        this.investorSelection = investorSelection
    }

    init {
        setContentView(binding.root)
        // Each time the sheet shows, it opens fully expanded and skips the collapsed state, so
        // dragging down dismisses it instead of leaving it half open.
        setOnShowListener {
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    fun getScripCode(): String? = scripCode

    fun setHoldingsCallback(callback: () -> Unit) {
        holdingsCallback = callback
    }

    fun setPledgeCallback(callback: (String, String) -> Unit) {
        pledgeCallback = callback
    }

    /**
     * Walks the wrapper chain, e.g. a theme wrapper whose baseContext is the activity yields the
     * activity. It returns null when no context implements the interface; callers use ?. so the
     * action is dropped but the sheet still dismisses.
     */
    private val host: EQBottomSheetInterface?
        get() {
            var ctx: Context? = context
            while (ctx != null) {
                if (ctx is EQBottomSheetInterface) return ctx
                ctx = (ctx as? ContextWrapper)?.baseContext
            }
            return null
        }

    // ---------------------------------------------------------------- symbol sheets (1, 12)

    fun showBottomSheet(
        type: Int,
        symbolInfo: SymbolInfo? = null,
        portfolio: Portfolio? = null,
        symbolMarketDepth: SymbolMarketDepth? = null,
        transaction: Transaction? = null,
        exchangeData: List<*>? = null,
        onNseClick: (() -> Unit)? = null,
        onBseClick: (() -> Unit)? = null,
        userProfile: UserProfile? = null,
        valuationCalculatorResponse: ValuationCalculator? = null
    ) {
        // Stored first because handlers read it later, e.g. Portfolio.toOrderInfo derives
        // isPosition from it and the sell handler checks for 6.
        this.position = type
        hideAll()
        // Order decides the sheet: kinds 8 and 10 win only when their data is given, then
        // portfolio, then transaction, then symbol. Kind 1 with a portfolio therefore gets the
        // portfolio sheet; with none of these nothing is shown, though hideAll has already run.
        when {
            type == 8 && userProfile != null -> showInvestorPicker(userProfile)
            type == 10 && valuationCalculatorResponse != null -> showValuation(valuationCalculatorResponse)
            // The portfolio sheet gets the depth here, but not the symbol info.
            portfolio != null -> showBottomSheet(type, portfolio, null, symbolMarketDepth, null)
            transaction != null -> showBottomSheet(type, transaction)
            symbolInfo != null -> showSymbol(type, symbolInfo, symbolMarketDepth, exchangeData, onNseClick, onBseClick)
            else -> return
        }
        // Skipped when already showing, so a refill does not call show again.
        if (!isShowing) show()
    }

    private fun showSymbol(
        type: Int,
        info: SymbolInfo,
        depth: SymbolMarketDepth?,
        exchangeData: List<*>?,
        onNseClick: (() -> Unit)?,
        onBseClick: (() -> Unit)?
    ) {
        scripCode = info.scripCode
        currentSegment = info.segment
        setHeader(info.symbol, info.companyName, info.exchange)
        setLtpPercentage(info.change, info.changePercentage, info.lastTradedPrice, info.companyName, info.segment)
        depth?.let { setSymbolMarketDepth(it) }

        // The exchange switch shows only for a symbol listed on more than one exchange.
        val names = ArrayList<String>()
        // Items may be SymbolInfo, ExchangeData or anything else, which is turned into text; null
        // or empty names are skipped.
        exchangeData?.forEach { item ->
            val name = when (item) {
                is SymbolInfo -> item.exchange
                is com.elsavo.equity.scenes.model.ExchangeData -> item.exchange
                else -> item?.toString()
            }
            if (!name.isNullOrEmpty()) names.add(name)
        }
        // For example, names NSE and BSE with kind 1 show the switch; one name, or kind 12, leaves
        // it hidden.
        if (type == 1 && names.size > 1) {
            binding.exchangeContainer.visible()
            binding.nse.visible()
            binding.bse.visible()
            val selected = ContextCompat.getDrawable(context, R.drawable.blue_rounded_corner)
            // Without the drawable, the switch buttons are shown but get no listeners.
            if (selected != null) {
                // The empty actions stand in when the caller gave no exchange callback.
                val nseAction = WatchListNseClickAction(binding, selected, names, onNseClick ?: BottomSheetEmptyAction1)
                val bseAction = WatchListBseClickAction(binding, selected, names, onBseClick ?: BottomSheetEmptyAction2)
                binding.nse.setOnClickListener { nseAction(it) }
                binding.bse.setOnClickListener { bseAction(it) }
                // Any exchange containing "bse", in any case, highlights BSE; every other exchange
                // highlights NSE.
                if (info.exchange.contains("bse", ignoreCase = true)) {
                    binding.bse.background = selected
                    binding.nse.setBackgroundResource(0)
                } else {
                    binding.nse.background = selected
                    binding.bse.setBackgroundResource(0)
                }
            }
        }

        // Buy and sell open the order sheet for this symbol on the exchange shown.
        binding.viewBuySell.root.visible()
        binding.viewBuySell.tvCancel.gone()
        binding.viewBuySell.tvBuy.visible()
        binding.viewBuySell.tvSell.visible()
        // The trailing number tells apart the four buttons that share this listener class.
        binding.viewBuySell.tvBuy.setOnClickListener(SymbolClickListener(this, info, 0))
        binding.viewBuySell.tvSell.setOnClickListener(SymbolClickListener(this, info, 1))
        binding.llChartSip.root.visible()
        binding.llChartSip.tvChart.setOnClickListener(SymbolClickListener(this, info, 2))
        bindStartSip(info.symbol, info.exchange)
        binding.tvTransactionHistory.visible()
        binding.tvTransactionHistory.setOnClickListener(SymbolClickListener(this, info, 3))
    }

    private fun bindStartSip(symbol: String, exchange: String) {
        // The SIP button shows only when the eligible list holds an entry whose s equals the
        // symbol, ignoring case; a null list hides it.
        val scrip = Injection.equityRepository.getEligibleStocksForSIP()
            ?.firstOrNull { it.s.equals(symbol, ignoreCase = true) }
        if (scrip == null) {
            binding.llChartSip.tvStartSip.gone()
        } else {
            binding.llChartSip.tvStartSip.visible()
            binding.llChartSip.tvStartSip.setOnClickListener { onStartSipClick(this, symbol, exchange, scrip, it) }
        }
    }

    private fun setHeader(symbol: String, companyName: String?, exchange: String) {
        binding.tvSymbol.text = symbol
        binding.tvCompanyName.text = companyName.orEmpty()
        // The company line is hidden when there is no name.
        if (companyName.isNullOrEmpty()) binding.tvCompanyName.gone() else binding.tvCompanyName.visible()
        binding.tvExchange.text = exchange.uppercase()
    }

    /** Shows the last traded price and the day's change, coloured by sign. */
    fun setLtpPercentage(
        change: Double,
        changePercentage: Double,
        ltp: Double,
        companyName: String? = null,
        segment: EQSegment? = null
    ) {
        // Segment and company name change only when given, so ticks, which pass neither, keep the
        // header as it is.
        segment?.let { currentSegment = it }
        companyName?.takeIf { it.isNotEmpty() }?.let {
            binding.tvCompanyName.text = it
            binding.tvCompanyName.visible()
        }
        binding.tvPrice.text = Utils.getRupeeFormattedDecimalString(context, ltp)
        binding.tvPriceChange.text = Utils.getChangePercentageText(context, change, changePercentage)
        // Colour is picked from the sign of the absolute change, not the percentage.
        binding.tvPriceChange.setTextColor(
            ContextCompat.getColor(context, Utils.getColorBasedOnChangePercent(change))
        )
    }

    /**
     * Full bind that also makes the depth view visible.
     */
    fun setSymbolMarketDepth(symbolMarketDepth: SymbolMarketDepth) {
        this.symbolMarketDepth = symbolMarketDepth
        binding.marketDepthView.visible()
        binding.marketDepthView.setMarketDepthData(context, symbolMarketDepth, true)
    }

    /**
     * Updates only the last-traded values, leaving visibility and the rest of the depth unchanged.
     */
    fun setMarketDepthLastTradedValues(symbolMarketDepth: SymbolMarketDepth) {
        this.symbolMarketDepth = symbolMarketDepth
        binding.marketDepthView.updateLastTradedValues(symbolMarketDepth)
    }

    /** Applies a live tick for the scrip on screen: price, change and the depth's last trade. */
    fun setWebSocketData(data: WebSocketData) {
        // A tick is dropped only when both codes are known and differ, e.g. token 500 against
        // scripCode 600; if either is null the tick is applied.
        if (data.scripToken != null && scripCode != null && data.scripToken != scripCode) return
        // A missing previous close is passed on as 0.0.
        val (change, percentage) = Utils.getChangeAndChangePercentage(data.lastTradePrice, data.prevClosePrice ?: 0.0)
        setLtpPercentage(change, percentage, data.lastTradePrice)
        // Only non-empty tick fields overwrite the stored depth before it is redrawn.
        symbolMarketDepth?.let { depth ->
            data.lastTradeQuantity?.takeIf { it.isNotEmpty() }?.let { depth.lastTradedQuantityFormatted = it }
            data.lastUpdateTime?.takeIf { it.isNotEmpty() }?.let { depth.lastTradedTime = it }
            data.volume?.takeIf { it.isNotEmpty() }?.let { depth.tradedVolumeFormatted = it }
            binding.marketDepthView.updateLastTradedValues(depth)
        }
    }

    /**
     * Search results: the sheet offers to add the symbol to the watchlist, or to remove it when it
     * is already there. The callback gets whether the symbol is in the watchlist now.
     */
    fun setWatchlistOption(isInWatchlist: Boolean, onToggle: (Boolean) -> Unit) {
        binding.tvAddToWatchlist.visible()
        if (isInWatchlist) {
            binding.ivRemoveWatchlist.visible()
            binding.ivWatchlist.gone()
        } else {
            binding.ivWatchlist.visible()
            binding.ivRemoveWatchlist.gone()
        }
        binding.tvAddToWatchlist.setOnClickListener {
            // The value is read before the icons change. A click while the add icon shows passes
            // false, then swaps to the remove icon; a click while the remove icon shows passes
            // true and leaves the icons for hideRemoveToWatchlistOption to reset.
            onToggle(binding.ivRemoveWatchlist.visibility == View.VISIBLE)
            if (binding.ivWatchlist.visibility == View.VISIBLE) {
                binding.ivWatchlist.gone()
                binding.ivRemoveWatchlist.visible()
            }
        }
    }

    /**
     * Puts the icons back to the add state.
     */
    fun hideRemoveToWatchlistOption() {
        binding.ivRemoveWatchlist.gone()
        binding.ivWatchlist.visible()
    }

    // ---------------------------------------------------------------- holdings / positions

    fun showBottomSheet(
        type: Int,
        portfolio: Portfolio,
        symbolInfo: SymbolInfo? = null,
        symbolMarketDepth: SymbolMarketDepth? = null,
        asmGSMStatus: EQASMGSMStatus? = null,
        arrayList: List<BottomSheet>? = null
    ) {
        this.position = type
        hideAll()
        currentPortfolio = portfolio
        scripCode = portfolio.scripCode
        currentSegment = portfolio.segment
        setHeader(portfolio.symbol, portfolio.companyName, portfolio.exchange)
        val info = symbolInfo
        // Live symbol prices are used only when the symbol matches the holding; otherwise the
        // portfolio's stored price and change are shown.
        if (info != null && info.symbol == portfolio.symbol) {
            setLtpPercentage(info.change, info.changePercentage, info.lastTradedPrice, info.companyName, info.segment)
        } else {
            setLtpPercentage(portfolio.change, portfolio.changePercentage, portfolio.lastTradedPrice)
        }
        symbolMarketDepth?.let { setSymbolMarketDepth(it) }
        // Without a given status, one is built from the symbol info's fields, with an empty
        // message when there is no symbol info.
        val status = asmGSMStatus ?: EQASMGSMStatus(info?.asmGsmMessage ?: "", info?.asmGsm)

        // Kind 13 shows only the three pledge choices: no rows, no buy or sell, no chart.
        if (type == 13) {
            showPledgeOptions(portfolio)
            if (!isShowing) show()
            return
        }

        // Five fixed rows, with the caller's extra rows appended after them.
        val rows = ArrayList<BottomSheet>()
        rows.add(BottomSheet(context.getString(R.string.eq_sheet_quantity), portfolio.quantityFormatted))
        rows.add(BottomSheet(context.getString(R.string.eq_avg_price), portfolio.averagePurchaseValueFormatted))
        rows.add(BottomSheet(context.getString(R.string.eq_sheet_invested), portfolio.purchaseValueFormatted))
        rows.add(BottomSheet(context.getString(R.string.eq_sheet_current_value), portfolio.latestValueFormatted))
        rows.add(BottomSheet(context.getString(R.string.eq_sheet_pnl), portfolio.totalGainFormatted, showBoldFont = true))
        arrayList?.let { rows.addAll(it) }
        setRows(rows)

        binding.viewBuySell.root.visible()
        binding.viewBuySell.tvCancel.gone()
        // Shared by the buy and sell listeners; the position handlers set it true before handing
        // the order to the host.
        val flag = Ref.BooleanRef()
        val token = portfolio.scripCode
        binding.viewBuySell.tvBuy.visible()
        binding.viewBuySell.tvSell.visible()
        binding.viewBuySell.tvBuy.setOnClickListener(
            ActionClickListener(this, Ref.ObjectRef<Any>(), portfolio, flag, status, token)
        )
        binding.viewBuySell.tvSell.setOnClickListener(
            ClickDispatcher(portfolio, this, flag, status, token, 0)
        )

        binding.llChartSip.root.visible()
        // A null argument keeps the portfolio's own transaction type for the chart.
        binding.llChartSip.tvChart.setOnClickListener { onChartClick(portfolio.toOrderInfo(null)) }
        bindStartSip(portfolio.symbol, portfolio.exchange)
        binding.tvTransactionHistory.visible()
        binding.tvTransactionHistory.setOnClickListener {
            host?.onTransactionHistory(portfolio.symbol, portfolio.scripCode, portfolio.companyName)
            dismiss()
        }

        if (type == 5 && portfolio.pledgeable) {
            binding.tvUnpledgeCount.visible()
            binding.tvUnpledgeCount.text = context.getString(R.string.eq_pledge)
            // Refills this same sheet as kind 13 without symbol info or depth, so the price comes
            // from the portfolio.
            binding.tvUnpledgeCount.setOnClickListener { showBottomSheet(13, portfolio) }
        }

        // Intraday positions can be converted to delivery, delivery positions to margin.
        if (type == 6) {
            val ref = Ref.ObjectRef<Any>()
            binding.tvConversionLabel.visible()
            // A delivery product, compared with the localised label ignoring case, offers margin;
            // any other product offers delivery.
            if (portfolio.product.equals(context.getString(R.string.eq_delivery), ignoreCase = true)) {
                binding.tvConvertToMargin.visible()
                binding.tvConvertToMargin.setOnClickListener(PortfolioClickListener(this, ref, portfolio))
            } else {
                binding.tvConvertToDelivery.visible()
                // The two conversion listeners are told apart only by the order of their first two
                // arguments.
                binding.tvConvertToDelivery.setOnClickListener(PortfolioClickListener(ref, this, portfolio))
            }
        }
        if (!isShowing) show()
    }

    private fun showPledgeOptions(portfolio: Portfolio) {
        // The ids are ordered pledge, unpledge, history; onPledgeOptionClick acts on the index of
        // the clicked view's id.
        val options = arrayListOf(binding.tvHoldings.id, binding.tvPositions.id, binding.tvTransactionHistory.id)
        binding.tvHoldings.visible()
        binding.tvHoldings.text = context.getString(R.string.eq_pledge)
        binding.tvPositions.visible()
        binding.tvPositions.text = context.getString(R.string.eq_unpledge)
        binding.tvTransactionHistory.visible()
        // The history label is put back from transactionHistoryLabel by hideAll.
        binding.tvTransactionHistory.text = context.getString(R.string.eq_pledge_history)
        binding.tvHoldings.setOnClickListener { onPledgeOptionClick(this, options, portfolio, it) }
        binding.tvPositions.setOnClickListener { onPledgeOptionClick(this, options, portfolio, it) }
        binding.tvTransactionHistory.setOnClickListener { onPledgeOptionClick(this, options, portfolio, it) }
    }

    // ---------------------------------------------------------------- order book / trade book

    fun showBottomSheet(position: Int, transactionData: Transaction, status: EQASMGSMStatus? = null) {
        this.position = position
        hideAll()
        scripCode = transactionData.scripCode
        currentSegment = transactionData.segment
        setHeader(transactionData.symbol, transactionData.companyName, transactionData.exchange)
        val rows = arrayListOf(
            BottomSheet(context.getString(R.string.eq_sheet_order_id), transactionData.orderId),
            BottomSheet(context.getString(R.string.eq_order_type), transactionData.orderType),
            BottomSheet(context.getString(R.string.eq_sheet_quantity), transactionData.quantityFormatted),
            BottomSheet(context.getString(R.string.eq_sheet_price), transactionData.priceFormatted),
            BottomSheet(context.getString(R.string.eq_sheet_status), transactionData.status, showBoldFont = true)
        )
        // The reason row appears only when the reason is non-empty.
        if (transactionData.reason.isNotEmpty()) {
            rows.add(BottomSheet(context.getString(R.string.eq_sheet_reason), transactionData.reason))
        }
        setRows(rows)

        val flag = Ref.BooleanRef()
        val asmGsm = status ?: EQASMGSMStatus()
        binding.viewBuySell.root.visible()
        // Matching ignores case, so "OPEN" counts as pending and "Complete" falls to the repeat
        // branch.
        val pending = transactionData.status.equals(OPEN_STATUS, ignoreCase = true) ||
                transactionData.status.equals(PENDING_STATUS, ignoreCase = true)
        // Open orders can be modified or cancelled; finished ones repeated.
        if (pending) {
            binding.viewBuySell.tvBuy.visible()
            binding.viewBuySell.tvBuy.text = context.getString(R.string.eq_sheet_modify)
            // The trailing number tells apart modify and repeat, which share this listener class.
            binding.viewBuySell.tvBuy.setOnClickListener(TransactionClickListener2(this, transactionData, flag, asmGsm, 0))
            binding.viewBuySell.tvCancel.visible()
            binding.viewBuySell.tvCancel.setOnClickListener(TransactionClickListener(this, transactionData, 0))
            binding.viewBuySell.tvSell.gone()
        } else {
            binding.viewBuySell.tvBuy.gone()
            binding.viewBuySell.tvCancel.gone()
            binding.viewBuySell.tvSell.visible()
            binding.viewBuySell.tvSell.text = context.getString(R.string.eq_sheet_repeat)
            binding.viewBuySell.tvSell.setOnClickListener(TransactionClickListener2(this, transactionData, flag, asmGsm, 1))
        }
        binding.llChartSip.root.visible()
        // SIP is never offered from the order or trade book.
        binding.llChartSip.tvStartSip.gone()
        binding.llChartSip.tvChart.setOnClickListener(TransactionClickListener(this, transactionData, 1))
        if (!isShowing) show()
    }

    /** F&O orders: the lot size and contract details come from the symbol info. */
    fun setOrderBookTradeBookDetailForFNO(symbolInfo: SymbolInfo) {
        // Appends to the rows on screen, starting from an empty list when no rows adapter exists
        // yet; a strike of 0.0 adds no strike row.
        val list = ArrayList(rowsAdapter?.getList() ?: emptyList())
        list.add(BottomSheet(context.getString(R.string.eq_expiry_date), symbolInfo.expiryDate))
        if (symbolInfo.strikePrice != 0.0) {
            list.add(BottomSheet(context.getString(R.string.eq_strike_price),
                Utils.getRupeeFormattedDecimalString(context, symbolInfo.strikePrice)))
        }
        list.add(BottomSheet(context.getString(R.string.eq_sheet_lot_size), symbolInfo.lotSize.toString()))
        setRows(list)
        setLtpPercentage(symbolInfo.change, symbolInfo.changePercentage, symbolInfo.lastTradedPrice, symbolInfo.companyName, symbolInfo.segment)
    }

    // ---------------------------------------------------------------- calculators (9, 10, 11)

    fun showBottomSheet(type: Int, span: FnoSpanCalculator) {
        this.position = type
        hideAll()
        // The calculator title goes in the symbol line; no price or company line is filled.
        binding.tvSymbol.text = context.getString(R.string.eq_span_calculator)
        setRows(
            listOf(
                BottomSheet(context.getString(R.string.eq_sheet_span_margin), span.spanMarginFormatted),
                BottomSheet(context.getString(R.string.eq_sheet_exposure_margin), span.exposureMarginFormatted),
                BottomSheet(context.getString(R.string.eq_sheet_premium), span.premiumFormatted),
                BottomSheet(context.getString(R.string.eq_sheet_spread_benefit), span.spreadBenefitFormatted),
                BottomSheet(context.getString(R.string.eq_sheet_total_required), span.totalAmountRequiredFormatted, showBoldFont = true)
            )
        )
        if (!isShowing) show()
    }

    fun showBottomSheet(type: Int, contract: FnoContractInfo) {
        this.position = type
        hideAll()
        // A null company name hides the company line.
        setHeader(contract.symbol, null, contract.exchange)
        setLtpPercentage(contract.change, contract.changePercentage, contract.lastTradedPrice)
        setRows(
            listOf(
                BottomSheet(context.getString(R.string.eq_sheet_open), contract.openPriceFormatted),
                BottomSheet(context.getString(R.string.eq_high), contract.highPriceFormatted),
                BottomSheet(context.getString(R.string.eq_low), contract.lowPriceFormatted),
                BottomSheet(context.getString(R.string.eq_close), contract.prevClosePriceFormatted),
                BottomSheet(context.getString(R.string.volume), contract.tradedVolumeFormatted),
                BottomSheet(context.getString(R.string.eq_sheet_open_interest), contract.openInterest.toString()),
                BottomSheet(context.getString(R.string.eq_expiry_date), contract.expiryDate)
            )
        )
        if (!isShowing) show()
    }

    /**
     * Reached from the first overload after hideAll, so only the fair price headline and these
     * rows show.
     */
    private fun showValuation(valuation: ValuationCalculator) {
        binding.tvFairPrice.visible()
        binding.tvFairPrice.text = context.getString(R.string.eq_sheet_fair_price)
        binding.tvFairPriceValue.visible()
        binding.tvFairPriceValue.text = valuation.fairPriceFormatted
        setRows(
            listOf(
                BottomSheet(context.getString(R.string.eq_sheet_basic_price), valuation.basicPriceFormatted),
                BottomSheet(context.getString(R.string.eq_sheet_delta), valuation.delta.toString()),
                BottomSheet(context.getString(R.string.eq_sheet_gamma), valuation.gamma.toString()),
                BottomSheet(context.getString(R.string.eq_sheet_theta), valuation.theta.toString()),
                BottomSheet(context.getString(R.string.eq_sheet_vega), valuation.vega.toString()),
                BottomSheet(context.getString(R.string.eq_sheet_rho), valuation.rho.toString())
            )
        )
    }

    // ---------------------------------------------------------------- investor picker (8)

    private fun showInvestorPicker(profile: UserProfile) {
        binding.tvChangeInvestor.visible()
        binding.tvChangeInvestor.text = context.getString(R.string.select_investor)
        // onSheetDialogClick reads the tag back as the picked index; it starts at the profile's
        // current index.
        binding.tvChangeInvestor.tag = profile.selectedInvestorIndex
        // Investors with no name appear as empty strings, and a null list gives an empty picker.
        val names = profile.equityInvestors.orEmpty().map { it.name.orEmpty() }
        val adapter = ChangeUserRVAdapter(context, names, R.layout.item_change_investor, ChangeInvestorTagAction(binding))
        adapter.selectedPosition = profile.selectedInvestorIndex
        binding.rvBottomSheet.visible()
        binding.rvBottomSheet.layoutManager = Utils.getLayoutManager(context)
        binding.rvBottomSheet.adapter = adapter
        binding.viewBuySell.root.visible()
        binding.viewBuySell.tvBuy.gone()
        binding.viewBuySell.tvCancel.gone()
        binding.viewBuySell.tvSell.visible()
        binding.viewBuySell.tvSell.text = context.getString(R.string.eq_sheet_confirm)
        // Confirm is the only button; buy and cancel stay hidden.
        binding.viewBuySell.tvSell.setOnClickListener(BottomSheetClickListener(this, 0))
    }

    // ---------------------------------------------------------------- helpers

    private fun setRows(rows: List<BottomSheet>) {
        binding.rvBottomSheet.visible()
        val adapter = rowsAdapter
        // The rows adapter is reused only while it is still attached; after the investor picker
        // installs its own adapter, the next rows sheet builds a fresh one.
        if (adapter == null || binding.rvBottomSheet.adapter !== adapter) {
            rowsAdapter = ModalBottomSheetRvAdapter(context, rows)
            binding.rvBottomSheet.layoutManager = Utils.getLayoutManager(context)
            binding.rvBottomSheet.adapter = rowsAdapter
        } else {
            adapter.setData(rows)
        }
    }

    /**
     * Kinds rename buttons (modify, repeat, confirm, pledge history), so the default buy, sell and
     * history labels are restored here along with hiding every optional view.
     */
    private fun hideAll() {
        listOf(
            binding.exchangeContainer, binding.nse, binding.bse, binding.tvHoldings, binding.tvPositions,
            binding.tvTransactionHistory, binding.tvUnpledgeCount, binding.tvConversionLabel,
            binding.tvConvertToDelivery, binding.tvConvertToMargin, binding.tvChangeInvestor,
            binding.tvFairPrice, binding.tvFairPriceValue, binding.marketDepthView, binding.cashMarginView,
            binding.llChartSip.root, binding.viewBuySell.root, binding.rvBottomSheet, binding.etQuantity,
            binding.tvQuantity, binding.tvQuantityValue, binding.btnRepeat, binding.tvAddToWatchlist,
            binding.ivWatchlist, binding.ivRemoveWatchlist
        ).forEach { it.gone() }
        binding.viewBuySell.tvBuy.text = context.getString(R.string.eq_buy)
        binding.viewBuySell.tvSell.text = context.getString(R.string.eq_sell)
        binding.tvTransactionHistory.text = transactionHistoryLabel
    }

    private fun onChartClick(orderInfo: OrderInfo) {
        // The chart opens in the host and the sheet closes.
        host?.onChartSelection(orderInfo)
        dismiss()
    }

    /**
     * Must run with this dialog as receiver, because isPosition reads the dialog's current kind;
     * the holdings count is the quantity.
     */
    private fun Portfolio.toOrderInfo(transactionType: String?) = OrderInfo(
        symbol = symbol,
        exchange = exchange,
        transactionType = transactionType ?: this.transactionType,
        quantity = quantity,
        product = product,
        scripCode = scripCode,
        lastTradedPrice = lastTradedPrice,
        change = change,
        changePercentage = changePercentage,
        isPosition = position == 6,
        lotSize = lotSize,
        segment = segment,
        pledgedQuantity = pledgedQuantity,
        holdingsCount = quantity,
        withheldQuantity = withheldQuantity,
        companyName = companyName
    )

    private fun SymbolInfo.toOrderInfo(transactionType: String?) = OrderInfo(
        symbol = symbol,
        exchange = exchange,
        transactionType = transactionType ?: this.transactionType.orEmpty(),
        scripCode = scripCode,
        lastTradedPrice = lastTradedPrice,
        change = change,
        changePercentage = changePercentage,
        lotSize = lotSize,
        segment = segment,
        pledgedQuantity = pledgedQuantity,
        holdingsCount = holdingsCount,
        withheldQuantity = withheldQuantity,
        asmGsmMessage = asmGsmMessage,
        asmGsm = asmGsm,
        tickSize = tickSize,
        companyName = companyName
    )

    /**
     * The ASM/GSM fields come from the given status, not from the transaction.
     */
    private fun Transaction.toOrderInfo(status: EQASMGSMStatus?) = OrderInfo(
        symbol = symbol,
        exchange = exchange,
        transactionType = transactionType,
        quantity = quantity,
        orderId = orderId,
        validity = validity,
        limitPrice = limitPrice,
        product = product,
        orderType = orderType,
        scripCode = scripCode,
        status = this.status,
        stopLossPrice = stopLossPrice,
        triggerPrice = triggerPrice,
        price = price,
        disclosedQuantity = disclosedQuantity,
        lastTradedPrice = lastTradedPrice,
        lotSize = lotSize,
        segment = segment,
        asmGsmMessage = status?.asmGsmMessage,
        asmGsm = status?.asmGsm,
        companyName = companyName
    )

    companion object {
        private const val OPEN_STATUS = "Open"
        private const val PENDING_STATUS = "Pending"
        // Action codes passed to the host with each order.
        const val ACTION_BUY = 20
        const val ACTION_SELL = 21
        const val ACTION_MODIFY = 22
        const val ACTION_REPEAT = 23

        // Click and layout handlers, called by the shared listener classes of this package.

        @JvmStatic
        fun onSymbolPrimaryClick(dialog: ModalBottomSheetDialog, info: SymbolInfo, v: View?) {
            // The buy label doubles as the order's transaction type.
            dialog.host?.onBuySell(ACTION_BUY, info.toOrderInfo(dialog, dialog.context.getString(R.string.eq_buy)),
                info.exchange, dialog.context.getString(R.string.eq_buy), null)
            dialog.dismiss()
        }

        @JvmStatic
        fun onSymbolSecondaryClick(dialog: ModalBottomSheetDialog, info: SymbolInfo, v: View?) {
            dialog.host?.onBuySell(ACTION_SELL, info.toOrderInfo(dialog, dialog.context.getString(R.string.eq_sell)),
                info.exchange, dialog.context.getString(R.string.eq_sell), null)
            dialog.dismiss()
        }

        @JvmStatic
        fun onSymbolTertiaryClick(dialog: ModalBottomSheetDialog, info: SymbolInfo, v: View?) {
            dialog.onChartClick(info.toOrderInfo(dialog, null))
        }

        @JvmStatic
        fun onSymbolQuaternaryClick(dialog: ModalBottomSheetDialog, info: SymbolInfo, v: View?) {
            dialog.host?.onTransactionHistory(info.symbol, info.scripCode, info.companyName)
            dialog.dismiss()
        }

        // Lets companion code reach the dialog's member extension through with(dialog).
        private fun SymbolInfo.toOrderInfo(dialog: ModalBottomSheetDialog, type: String?) =
            with(dialog) { this@toOrderInfo.toOrderInfo(type) }

        @JvmStatic
        fun onPositionBuyClick(
            dialog: ModalBottomSheetDialog, ref: Ref.ObjectRef<*>, portfolio: Portfolio,
            flag: Ref.BooleanRef, status: EQASMGSMStatus, token: String, v: View?
        ) {
            val buy = dialog.context.getString(R.string.eq_buy)
            val order = with(dialog) { portfolio.toOrderInfo(buy) }
            order.asmGsmMessage = status.asmGsmMessage
            // Marked true before the order is handed to the host.
            flag.element = true
            dialog.host?.onBuySell(ACTION_BUY, order, portfolio.exchange, buy, null)
            dialog.dismiss()
        }

        @JvmStatic
        fun onPositionSellClick(
            portfolio: Portfolio, dialog: ModalBottomSheetDialog, flag: Ref.BooleanRef,
            status: EQASMGSMStatus, token: String, v: View?
        ) {
            val sell = dialog.context.getString(R.string.eq_sell)
            // A delivery sell from the position sheet needs DDPI: without an active DDPI the
            // caller's DDPI check runs instead of the order.
            val ddpiActive = Injection.equityRepository.getSelectedInvestor()?.ddpiStatus == DDPIStatus.Active
            // The DDPI path needs all four conditions. For example, a kind 6 delivery position
            // whose investor's DDPI is not active passes the scrip code to the callback and places
            // no order, while an intraday position goes straight to the sell.
            if (dialog.position == 6 && dialog.deleteOrderInterface != null && !ddpiActive &&
                portfolio.product.equals(dialog.context.getString(R.string.eq_delivery), ignoreCase = true)
            ) {
                dialog.deleteOrderInterface?.invoke(token)
                dialog.dismiss()
                return
            }
            val order = with(dialog) { portfolio.toOrderInfo(sell) }
            order.asmGsmMessage = status.asmGsmMessage
            flag.element = true
            // Unlike buy, sell passes the held quantity as the last argument.
            dialog.host?.onBuySell(ACTION_SELL, order, portfolio.exchange, sell, portfolio.quantity)
            dialog.dismiss()
        }

        @JvmStatic
        fun onConvertToDeliveryClick(dialog: ModalBottomSheetDialog, ref: Ref.ObjectRef<*>, portfolio: Portfolio, v: View?) {
            convertPosition(dialog, portfolio, dialog.context.getString(R.string.eq_delivery))
        }

        @JvmStatic
        fun onConvertToMarginClick(dialog: ModalBottomSheetDialog, ref: Ref.ObjectRef<*>, portfolio: Portfolio, v: View?) {
            convertPosition(dialog, portfolio, dialog.context.getString(R.string.eq_margin))
        }

        private fun convertPosition(dialog: ModalBottomSheetDialog, portfolio: Portfolio, toProduct: String) {
            // Request map sent to the host; the segment travels as its value.
            val request = hashMapOf<String, Any>(
                "symbol" to portfolio.symbol,
                "exchange" to portfolio.exchange,
                "scripCode" to portfolio.scripCode,
                "quantity" to portfolio.quantity,
                "transactionType" to portfolio.transactionType,
                "fromProduct" to portfolio.product,
                "toProduct" to toProduct,
                "segment" to portfolio.segment.value
            )
            // holdingsCallback is passed along inside a lambda; whether and when it runs is up to
            // the host.
            dialog.host?.onConvertToPosition(request) { dialog.holdingsCallback?.invoke() }
            dialog.dismiss()
        }

        @JvmStatic
        fun onPledgeOptionClick(dialog: ModalBottomSheetDialog, options: ArrayList<*>, portfolio: Portfolio, v: View?) {
            val host = dialog.host
            // An id not in the list, or a null view, gives -1 and does nothing, though the sheet
            // still dismisses.
            when (options.indexOf(v?.id)) {
                0 -> host?.onPledgeSelection(portfolio) { symbol, exchange -> dialog.pledgeCallback?.invoke(symbol, exchange) }
                1 -> host?.onUnPledgeSelection(portfolio) { symbol, exchange -> dialog.pledgeCallback?.invoke(symbol, exchange) }
                2 -> host?.onPledgeHistorySelection(portfolio)
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun onStartSipClick(dialog: ModalBottomSheetDialog, symbol: String, exchange: String, scrip: ScripInfo, v: View?) {
            // The SIP entry's i is passed through as it stands.
            dialog.host?.onStartSIPSelection(symbol, exchange, scrip.i)
            dialog.dismiss()
        }

        /** Order book: modify an open order. */
        @JvmStatic
        fun onOrderBookBuyClick(
            dialog: ModalBottomSheetDialog, transaction: Transaction, flag: Ref.BooleanRef,
            status: EQASMGSMStatus, v: View?
        ) {
            flag.element = true
            val order = with(dialog) { transaction.toOrderInfo(status) }
            // Ids the host reports back go to deleteOrderInterface.
            dialog.host?.onModifyOrRepeat(ACTION_MODIFY, order) { dialog.deleteOrderInterface?.invoke(it) }
            dialog.dismiss()
        }

        /** Order book: place the same order again. */
        @JvmStatic
        fun onOrderBookRepeatClick(
            dialog: ModalBottomSheetDialog, transaction: Transaction, flag: Ref.BooleanRef,
            status: EQASMGSMStatus, v: View?
        ) {
            flag.element = true
            val order = with(dialog) { transaction.toOrderInfo(status) }
            dialog.host?.onModifyOrRepeat(ACTION_REPEAT, order) { dialog.deleteOrderInterface?.invoke(it) }
            dialog.dismiss()
        }

        /** Cancel asks for a confirmation in a second sheet. */
        @JvmStatic
        fun onTransactionPrimaryClick(dialog: ModalBottomSheetDialog, transaction: Transaction, v: View?) {
            // A separate plain bottom sheet with its own binding of the same layout; the order
            // sheet stays open below it.
            val confirm = BottomSheetDialog(dialog.context, R.style.Widget_AppTheme_BottomSheet)
            val confirmBinding = ViewModalBottomSheetBinding.inflate(LayoutInflater.from(dialog.context))
            listOf(
                confirmBinding.exchangeContainer, confirmBinding.marketDepthView, confirmBinding.cashMarginView,
                confirmBinding.llChartSip.root, confirmBinding.rvBottomSheet, confirmBinding.etQuantity,
                confirmBinding.tvAddToWatchlist, confirmBinding.ivWatchlist, confirmBinding.ivRemoveWatchlist,
                confirmBinding.tvTransactionHistory, confirmBinding.tvConvertToDelivery, confirmBinding.tvConvertToMargin
            ).forEach { it.gone() }
            confirmBinding.tvSymbol.text = dialog.context.getString(R.string.eq_sheet_cancel_order_confirm)
            confirmBinding.tvCompanyName.text = transaction.symbol
            confirmBinding.viewBuySell.tvBuy.gone()
            // The sell and cancel buttons are relabelled as yes and no.
            confirmBinding.viewBuySell.tvSell.text = dialog.context.getString(R.string.yes)
            confirmBinding.viewBuySell.tvCancel.text = dialog.context.getString(R.string.no)
            confirmBinding.viewBuySell.tvSell.setOnClickListener { onCancelOrderConfirmClick(dialog, confirm, transaction, it) }
            confirmBinding.viewBuySell.tvCancel.setOnClickListener { confirm.dismiss() }
            confirm.setContentView(confirmBinding.root)
            confirm.show()
        }

        @JvmStatic
        fun onCancelOrderConfirmClick(
            dialog: ModalBottomSheetDialog, confirm: BottomSheetDialog, transaction: Transaction, v: View?
        ) {
            // The confirmation closes first, then the order id goes to the caller, then the order
            // sheet closes.
            confirm.dismiss()
            dialog.deleteOrderInterface?.invoke(transaction.orderId)
            dialog.dismiss()
        }

        /** Chart of the order's symbol. */
        @JvmStatic
        fun onTransactionSecondaryClick(dialog: ModalBottomSheetDialog, transaction: Transaction, v: View?) {
            dialog.onChartClick(with(dialog) { transaction.toOrderInfo(null) })
        }

        /** Investor picker confirm: hands the picked index to the caller. */
        @JvmStatic
        fun onSheetDialogClick(sheet: BottomSheetDialog, v: View?) {
            // Any other dialog type is left untouched and not dismissed.
            val dialog = sheet as? ModalBottomSheetDialog ?: return
            val picked = dialog.binding.tvChangeInvestor.tag as? Int
            // A tag that is not an Int skips the callback, but the sheet still dismisses.
            if (picked != null) dialog.investorSelection?.invoke(picked)
            dialog.dismiss()
        }

        @JvmStatic
        fun onSheetAnimationUpdate(dialog: ModalBottomSheetDialog, animator: ValueAnimator) {
            // Non-Int animated values are ignored; otherwise the scroll view's height follows the
            // animation.
            val value = animator.animatedValue as? Int ?: return
            dialog.binding.scrollView.layoutParams = dialog.binding.scrollView.layoutParams.apply { height = value }
        }

        @JvmStatic
        fun applySheetLayout(binding: ViewModalBottomSheetBinding, dialog: ModalBottomSheetDialog) {
            // Scrolls the sheet content back to the top.
            binding.scrollView.smoothScrollTo(0, 0)
        }

        @JvmStatic
        fun adjustSheetLayout(binding: ViewModalBottomSheetBinding, dialog: ModalBottomSheetDialog) {
            // Scrolls the sheet content to its bottom.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
