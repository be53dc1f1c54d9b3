/*
 * Shows a bottom-sheet form for a lot-based derivatives order, fills it with live prices, and
 * checks and submits what the user enters. WatchlistViewModel supplies symbol info, market depth
 * and socket ticks, which update the last traded price `ltp`, `orderInfo` and the header and depth
 * views. Edits to lots, limit and trigger go through focus-loss, IME-done and IME-back handlers
 * that recompute the amount, margin and brokerage. `validateAndProceed` writes the checked values
 * into the shared `orderInfo` and hands it to OrderViewModel to post or modify. The call order is
 * `newInstance` to store arguments, then `onCreate` to read them, then `bind`; the companion
 * fields `ACTION`, `transactionType` and `quantity` steer every branch after that.
 */
package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.MarketDepthData
import kotlin.jvm.internal.Ref
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.DialogOrderValidationBinding
import com.elsavo.databinding.FragmentOrderFnoBinding
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.accountaggregator.dashboard.extensions.DecimalDigitsInputFilter
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setBuyColorStateList
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setSellColorStateList
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.scenes.model.Cash
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.watchlist.WatchlistViewModel
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.elsavo.utils.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.math.BigDecimal
import java.util.Locale

/**
 * Implements the IME-back listener so that closing the keyboard on a field runs the same checks as
 * leaving that field.
 */
class FnoOrderFragment :
    BottomSheetDialogFragmentX<FragmentOrderFnoBinding>(FragmentOrderFnoBinding::inflate),
    EditTextBackEvent.EditTextImeBackListener {

    /**
     * Source of symbol info, market depth, socket ticks, cash margin and brokerage; also holds
     * `currentExchange`, which `bind` sets from `orderInfo` before any subscription uses it.
     */
    private val viewModel by viewModels<WatchlistViewModel>()
    /**
     * Owns order posting, order modification and cart creation. Its LiveData drive the success
     * animation and the jump to the payment screen.
     */
    val orderViewModel by viewModels<OrderViewModel>()

    /**
     * Read from the `data` argument in `onCreate`. If that fails, it stays uninitialised and
     * `bind` returns at once. Validation and brokerage refreshes overwrite its fields in place, so
     * it always holds the latest form state.
     */
    private lateinit var orderInfo: OrderInfo
    /**
     * Last amount passed to `setAmount`. `setBrokerageData` later copies it into
     * `orderInfo.price`.
     */
    private var totalPrice: Double = 0.0
    /**
     * Last traded price. It starts from symbol info or `orderInfo` and is replaced by each
     * non-zero socket tick. It is the price for market orders and the reference for every trigger
     * and limit check against the market.
     */
    private var ltp = 0.0
    // The latest depth from the socket, published by MarketDepthCallback once filled in.
    internal var symbolMarketDepth: SymbolMarketDepth? = null

    /**
     * Run three seconds after the success dialog for new buy or sell orders. Set through
     * `setCallback`.
     */
    private var buySellOrderConfirmCallback: (() -> Unit)? = null
    /**
     * Run for modify and repeat orders after the success dialog. Set through
     * `setOrderBookCallback`.
     */
    private var modifyRepeatOrderBookCallback: ((orderId: String) -> Unit)? = null

    /**
     * One listener serves the buy/sell toggle and all five radio buttons. The toggle branch
     * refreshes margin and colours. The radio branch fires for both the button being checked and
     * the one being unchecked, so `handlePrePopulateQty` runs twice on each switch.
     */
    val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView.id) {
                // Switching side resets or pre-fills the quantity first, so that the margin
                // request below sends the quantity that matches the new side.
                R.id.cb_buy_sell -> {
                    handlePrePopulateQty()
                    callCashMarginAPI(getSelectedMode())
                    if (isChecked) {
                        setBuyBackground()
                    } else {
                        setSellBackground()
                    }
                }

                else -> {
                    // Mode buttons (normal and intraday) also land here. They only change font
                    // weight, because the inner `when` matches only order-type ids.
                    handlePrePopulateQty()
                    if (isChecked) {
                        buttonView.setFontBold()
                        when (buttonView.id) {
                            // Market order: limit and trigger are hidden and cleared, the spacer
                            // grows, and the amount becomes quantity times `ltp`.
                            R.id.rb_order_type_market -> {
                                disableLimit()
                                disableTrigger()
                                setMarginViewForMarketOrder()
                                calculateAmountForMarketOrder()
                                binding.tvErrorTrigger.hide()
                                binding.tvErrorLimit.hide()
                            }

                            // For a repeat order, the saved limit price is restored only when it
                            // is non-zero, so a zero is never written into the field.
                            R.id.rb_order_type_limit -> {
                                enableLimit()
                                disableTrigger()
                                setMarginView()
                                // Repeat order
                                if (ModalBottomSheetDialog.ACTION_REPEAT == ACTION) {
                                    if (orderInfo.limitPrice != 0.0) {
                                        binding.etLimit.setText(orderInfo.limitPrice.toString())
                                    }
                                }
                                calculateAmountForLimitOrder()
                            }

                            // `enableLimit` runs before `enableTrigger`, so the limit label ends
                            // up as the stop-loss-limit text. This branch does not recompute the
                            // amount; that happens when a field loses focus.
                            R.id.rb_order_type_stop_loss -> {
                                enableLimit()
                                enableTrigger()
                                setMarginView()
                                // Repeat order
                                if (ModalBottomSheetDialog.ACTION_REPEAT == ACTION) {
                                    // For a repeat order, the limit field is filled from
                                    // `stopLossPrice` and the trigger field from `triggerPrice`. A
                                    // zero trigger leaves the trigger field empty.
                                    if (orderInfo.limitPrice != 0.0) {
                                        binding.etLimit.setText(orderInfo.stopLossPrice.toString())
                                    }
                                    if (orderInfo.triggerPrice != 0.0) {
                                        binding.etTrigger.setText(orderInfo.triggerPrice.toString())
                                    }
                                }
                            }
                        }
                    } else {
                        buttonView.setFontRegular()
                    }
                }
            }
        }
    /**
     * Acts only when a field loses focus, so checks run after the user has finished typing rather
     * than on every key.
     */
    val focusListener = View.OnFocusChangeListener { view, isFocused ->
        if (isFocused) return@OnFocusChangeListener
        when (view.id) {
            R.id.et_limit -> onLimitFocusChange()
            R.id.et_no_of_lots -> onQuantityFocusChange()
            R.id.et_trigger -> validateTriggerPrice()
        }
    }

    /**
     * Called with the binding ready. It registers every observer, starts the live feeds and then
     * builds the form. Because `initUI` sets the toggle and radio states before `initListener`
     * attaches the listeners, that initial setup does not fire `onCheckedChangeListener`.
     */
    override fun bind() {
        // Guards against `onCreate` failing to read the parcelable, which would otherwise make
        // every later `orderInfo` access throw.
        if (!::orderInfo.isInitialized) return
        binding.tvProceed.text =
            if (orderInfo.transactionType.equals(
                    context?.resources?.getString(R.string.buy),
                    true
                )
            ) context?.resources?.getString(R.string.buy) else context?.resources?.getString(R.string.sell)
        // When the caller passed a side and quantity and the order's side differs, the lots field
        // is pre-filled. The text watcher is not attached yet, so `etQty` keeps `holdingsCount`
        // instead of being recomputed from the lots.
        transactionType.ifNotNull(quantity) { type, qty ->
            if (!type.equals(orderInfo.transactionType, true)) {
                // For example, a quantity of 150 with a lot size of 50 gives 3 lots.
                val lots = qty / orderInfo.lotSize
                binding.etNoOfLots.setText(lots.toString())
                binding.etQty.setText(orderInfo.holdingsCount.toString())
            }
        }
        // Must be set before the subscriptions and symbol-info calls below, which all read
        // `currentExchange`.
        viewModel.currentExchange = orderInfo.exchange
        EquityAnalytics.trackScreen(requireActivity(), "Equity_OrderScreen_FNO")
        // -1 by -1 is MATCH_PARENT in both directions. The height is then replaced with the full
        // screen height, so the sheet opens at full size.
        binding.bottomSheet.layoutParams =
            (ConstraintLayout.LayoutParams(-1, -1)).apply {
                height = Utils.getScreenHeight()
            }

        // Starts the socket only when the repository has no acknowledged connection, so reopening
        // the sheet does not open a second one.
        if (!viewModel.repo.isWebSocketAcknowledged) viewModel.repo.initWebSocket(true)
        // Asks for depth updates for this scrip. They arrive through
        // `getWebSocketMarketDepthLiveData`, which is observed further down.
        orderInfo.segment?.let {
            viewModel.subscribeForMarketDepth(
                mutableListOf(
                    MarketDepthReq(
                        orderInfo.scripCode,
                        it.value,
                        viewModel.currentExchange
                    )
                )
            )
        }
        // Live ticks for this one scrip. A tick whose last trade price is 0.0 is ignored, so an
        // empty tick never zeroes `ltp` or the header.
        orderInfo.segment?.let {
            viewModel.subscribeForSingleWatchlistItem(
                orderInfo.scripCode,
                viewModel.currentExchange,
                it
            ).observe(this) { webSocketData ->

                if (webSocketData.lastTradePrice != 0.0) {
                    // The pair returned here is read as `first` = change and `second` =
                    // percentage. A missing previous close is passed as 0.0.
                    val percentageData =
                        Utils.getChangeAndChangePercentage(
                            webSocketData.lastTradePrice, webSocketData.prevClosePrice?.toDouble()
                                ?: 0.0
                        )
                    ltp = webSocketData.lastTradePrice
                    orderInfo.changePercentage = percentageData.second
                    orderInfo.change = percentageData.first
                    orderInfo.lastTradedPrice = ltp

                    setLtpChangePercent()
                    viewModel.getSymbolMarketDepthLiveData().value?.let { marketDepth ->
                        webSocketData.lastTradeQuantity?.let {
                            marketDepth.lastTradedQuantityFormatted = it
                        }
                        webSocketData.lastUpdateTime?.let {
                            marketDepth.lastTradedTime = it
                        }
                        webSocketData.openInterest?.let {
                            // Open interest arrives as a string and is parsed with `toLong` only
                            // when it is non-empty.
                            if (it.isNotEmpty()) marketDepth.openInterest = it.toLong()
                        }
                        webSocketData.volume?.let {
                            marketDepth.tradedVolumeFormatted = it
                        }
                        // Ticks patch the last-traded fields of the depth already loaded over
                        // REST. Before that depth exists, these fields are skipped.
                        setMarketDepthLastTradedValues(marketDepth)
                    }
                }
            }
        }

        viewModel.getProcessedWatchListLiveData().observe(this) { }

        // Modify and repeat attach the observer before requesting symbol info. The else branch
        // requests first and then observes; the LiveData still delivers the latest value once the
        // observer starts.
        if (ModalBottomSheetDialog.ACTION_MODIFY == ACTION || ModalBottomSheetDialog.ACTION_REPEAT == ACTION) {
            viewModel.getSymbolInfoLiveData().observe(this) {
                EquityLogger.d(TAG, it.toString())
                ltp = it.lastTradedPrice
                orderInfo.lastTradedPrice = ltp
                orderInfo.change = it.change
                orderInfo.changePercentage = it.changePercentage
                // Each symbol-info result triggers a REST market-depth load. That load feeds
                // `getSymbolMarketDepthLiveData`, which is the value the tick and socket handlers
                // patch.
                viewModel.getSymbolMarketDepth(it.exchange, it.symbol, it.segment, false)
            }
            // Offline, no request is made, and `ltp` keeps whatever `orderInfo` already held.
            if (Utils.isInternetConnected(requireContext())) {
                orderInfo.segment?.let { segmentType ->
                    viewModel.getSymbolInfo(
                        viewModel.currentExchange,
                        orderInfo.symbol,
                        segmentType, false
                    )
                }
            }
        } else {
            if (Utils.isInternetConnected(requireContext())) {
                orderInfo.segment?.let {
                    viewModel.getSymbolInfo(
                        viewModel.currentExchange, orderInfo.symbol, it,
                        false
                    )
                }
            }

            viewModel.getSymbolInfoLiveData().observe(this) {
                EquityLogger.d(TAG, it.toString())
                ltp = it.lastTradedPrice
                orderInfo.lastTradedPrice = ltp

                orderInfo.change = it.change
                orderInfo.changePercentage = it.changePercentage
                setLtpChangePercent()
                viewModel.getSymbolMarketDepth(it.exchange, it.symbol, it.segment, false)
            }
        }

        // Shows the message derived from the failure, or a generic one when none can be derived.
        viewModel.failureLiveData.observe(this) {
            (Utils.getFailureMessage(it) ?: getString(R.string.eq_something_went_wrong)).also { message ->
                showSnackBar(message)
            }
        }

        // A non-null cart comes from `createCart`, which the add-cash link starts. It opens the
        // payment activity for that cart and closes this sheet.
        orderViewModel.getCart().observe(this) { cart ->
            cart?.let {
                val orderInfo = EQPGActivity.getIntent(requireActivity(), it.cartId, Preferences.getInstance(requireContext()).getUsercode())
                startActivity(orderInfo)
                dismiss()
                return@observe
            }
        }

        // On a placed order, the proceed icon slides 500 px right over one second. The sheet is
        // dismissed and the success dialog shown only when that animation ends.
        orderViewModel.getOrderListLiveData().observe(this) {
            ObjectAnimator.ofFloat(binding.ivProceed, "translationX", 0f, 500f).apply {
                duration = 1000
                addListener(FnoOrderFragmentAnimatorListener(this@FnoOrderFragment)) } .start()

        }

        // Every REST depth result makes the depth view visible and redraws it in full.
        viewModel.getSymbolMarketDepthLiveData().observe(this) {
            it?.let { setSymbolMarketDepth(it) }
        }

        // Only the first socket entry is looked at. It is applied when its exchange string
        // contains the lower-cased current exchange, and only when REST depth has already loaded.
        viewModel.getWebSocketMarketDepthLiveData().observe(this) { list ->
            list?.let {
                list.firstOrNull()?.exchange?.let { exchange ->
                    if (exchange.contains(viewModel.currentExchange.lowercase(Locale.ROOT))) {
                        // The entry is wrapped in a reference holder because `MarketDepthCallback`
                        // takes one. After the callback, only the last-traded values are redrawn.
                        val marketDepth = Ref.ObjectRef<MarketDepthData>()
                        marketDepth.element = list.first()
                        viewModel.getSymbolMarketDepthLiveData().value?.let {
                            MarketDepthCallback(marketDepth, this)(it)
                            setMarketDepthLastTradedValues(it)
                        }
                    }
                }
            }
        }
        // UI state first, then margins of the depth view, then listeners, then brokerage.
        // `setBrokerage` reads the `orderInfo` that `initUI` may have filled.
        initUI()
        setMarketDepthView()
        initListener()
        setBrokerage()
    }

    /**
     * Sets header, side, lot size and field states from `orderInfo` and `ACTION`, before any
     * listener exists.
     */
    private fun initUI() {
        setMarginViewForMarketOrder()
        val transactionType = orderInfo.transactionType
        binding.topView.bse.hide()
        binding.topView.nse.hide()
        // The F&O exchange tag is always shown here and the other two are always hidden, whatever
        // the segment.
        binding.topView.nfo.show()

        binding.tvInvestorName.text = Utils.getUserDetails()?.name

        binding.topView.tvStockName.text = orderInfo.symbol
        // Nfo and Cds orders show the segment's value as the exchange label; other segments show
        // `currentExchange`.
        val exchange =
            if (orderInfo.segment == EQSegment.Nfo || orderInfo.segment == EQSegment.Cds) {
                orderInfo.segment?.value
            } else {
                viewModel.currentExchange
            }

        binding.topView.tvExchange.text = exchange
        binding.topView.tvExchange.setColor(Utils.getExchangeTextColor(exchange))

        // The side comes from `orderInfo`; `eq_buy` is compared ignoring case. Any other value
        // leaves the toggle unchecked, which means sell.
        binding.topView.cbBuySell.isChecked =
            transactionType.equals(getString(R.string.eq_buy), true)

        binding.tvLotSize.text = String.format(
            getString(R.string.lot_size_text),
            orderInfo.lotSize
        )

        // Only sell needs restyling here, because the buy colours are not applied unless the
        // toggle changes.
        if (transactionType.equals(getString(R.string.eq_sell), true)) setSellBackground()

        // Buy and sell hide the price fields and use `ltp`. Modify also locks side and mode.
        // Repeat fills the form but leaves everything editable. Other values of `ACTION` change
        // nothing here.
        when (ACTION) {
            ModalBottomSheetDialog.ACTION_BUY -> {
                disableViewsForBuySell()
            }

            ModalBottomSheetDialog.ACTION_SELL -> {
                disableViewsForBuySell()
            }

            ModalBottomSheetDialog.ACTION_MODIFY -> {
                enableDisableViewForModifyOrder()
            }

            ModalBottomSheetDialog.ACTION_REPEAT -> {
                populateValuesForRepeatOrder()
            }
        }

        // When the action's side is not allowed, the toggle is locked and its sell label greyed,
        // so the user cannot switch.
        if (!Utils.isTransactionTypeAllowed(requireContext(), ACTION)) {
            binding.topView.cbBuySell.isEnabled = false
            binding.topView.tvTypeSell.setColor(R.color.gray_disable_color)
        }

        // Cds orders hide the cash/margin panel entirely.
        if (orderInfo.segment != null && orderInfo.segment == EQSegment.Cds) binding.clCash.hide()
        binding.rlBottom.isEnabled = true
    }

    /**
     * Shows the brokerage view with a -6 dp start margin when the view model returns brokerage for
     * the current `orderInfo`, and hides it otherwise. `setBrokerageData` calls this again after
     * updating `orderInfo`.
     */
    private fun setBrokerage() {
        val brokerage = viewModel.getBrokerage(orderInfo)
        if (brokerage != null) {
            // The margin is applied only while the fragment has a context. Without one, the
            // existing margin stays.
            val start = context?.let { Utils.dpToPx(-6,it) }
            val layoutParams = binding.brokerageView.layoutParams as ViewGroup.MarginLayoutParams
            if (start != null) {
                layoutParams.marginStart = start
            }
            binding.brokerageView.visible()
            binding.brokerageView.setBrokerageData(brokerage, true, viewModel.isNreInvestor())
        } else binding.brokerageView.gone()
    }

    /**
     * Both negative margins are written into the same `MarginLayoutParams` object, read twice from
     * the depth view.
     */
    private fun setMarketDepthView() {
        val marketDepthStart = context?.let { Utils.dpToPx(-11, it) }
        val layoutParams = binding.marketDepthView.layoutParams as ViewGroup.MarginLayoutParams
        if (marketDepthStart != null) {
            layoutParams.marginStart = marketDepthStart
        }
        val marketDepthEnd = context?.let { Utils.dpToPx(-6, it) }
        val layoutParamsEnd = binding.marketDepthView.layoutParams as ViewGroup.MarginLayoutParams
        if (marketDepthEnd != null) {
            layoutParamsEnd.marginEnd = marketDepthEnd
        }
    }

    private fun setMarketDepthLastTradedValues(symbolMarketDepth: SymbolMarketDepth) {
        binding.marketDepthView.updateLastTradedValues(symbolMarketDepth)
    }

    /**
     * Market orders grow the spacer under the order-type row to `dimen_4`. Limit and stop-loss
     * shrink it to `dimen_0` through `setMarginView`, with the same 300 ms animation.
     */
    private fun setMarginViewForMarketOrder() {
        smoothHeightChange(
            binding.viewDottedLine6,
            resources.getDimensionPixelSize(R.dimen.dimen_4)
        )
    }

    /**
     * New buy or sell: starts as a market order priced at the `ltp` already stored in `orderInfo`,
     * and the first margin request uses the normal product label.
     */
    private fun disableViewsForBuySell() {
        disableLimit()
        disableTrigger()
        ltp = orderInfo.lastTradedPrice
        setLtpChangePercent()
        callCashMarginAPI(getString(R.string.normal))
    }

    /**
     * Modify fills the fields from the existing order and then locks the side toggle and every
     * mode button, so only quantity and prices can change.
     */
    private fun enableDisableViewForModifyOrder() {
        setOrderMode()
        setQuantityAndAmount()
        setOrderType()

        binding.topView.cbBuySell.isEnabled = false
        for (i in 0 until binding.rgMode.childCount) {
            val view = binding.rgMode.getChildAt(i)
            view.disable()
        }
    }

    private fun populateValuesForRepeatOrder() {
        setOrderMode()
        setQuantityAndAmount()
        setOrderType()
    }

    /**
     * Also clears the trigger text, so moving to market or limit never leaves an old trigger value
     * behind. Limit uses GONE, which frees its space; `disableTrigger` uses INVISIBLE, which keeps
     * it.
     */
    private fun disableLimit() {
        binding.etLimit.visibility = View.GONE
        binding.tvLimit.visibility = View.GONE
        binding.etTrigger.text?.clear()
        binding.viewDottedLine7.hide()
        binding.etLimit.text?.clear()
    }

    private fun disableTrigger() {
        binding.etTrigger.visibility = View.INVISIBLE
        binding.tvTrigger.visibility = View.INVISIBLE
        binding.etTrigger.text?.clear()
    }

    /**
     * Resets the label to plain limit text. `enableTrigger` switches it to the stop-loss-limit
     * text, so the order of these two calls decides the label.
     */
    private fun enableLimit() {
        binding.tvLimit.setColor(R.color.dark_sub_color)
        binding.etLimit.show()
        binding.tvLimit.show()
        binding.viewDottedLine7.show()
        binding.tvLimit.text = context?.resources?.getString(R.string.limit)
    }

    private fun enableTrigger() {
        binding.tvTrigger.setColor(R.color.dark_sub_color)
        binding.etTrigger.show()
        binding.tvTrigger.show()
        binding.viewDottedLine7.show()
        binding.tvLimit.text = context?.resources?.getString(R.string.sl_limit)
    }

    /**
     * Cds shows `ltp` with four-digit formatting and its own percentage text. Other segments use
     * the rupee decimal format. Both texts take the colour chosen from `orderInfo.change`.
     */
    private fun setLtpChangePercent() {
        val colorBasedOnChangePercent = Utils.getColorBasedOnChangePercent(orderInfo.change)
        val topView = binding.topView
        if (orderInfo.segment == EQSegment.Cds) {
            topView.tvLtp.text = context?.getString(R.string.eq_rupees_formatter_no_space)?.let {
                String.format(it, Utils.getFourDigitFormattedString(ltp))
            }
            topView.tvChangePercent.text = Utils.getPercentageTextForCDS(
                requireContext(),
                orderInfo.change,
                orderInfo.changePercentage
            )
        } else {
            topView.tvChangePercent.text = Utils.getPercentageText(
                requireContext(),
                orderInfo.change,
                orderInfo.changePercentage
            )
            topView.tvLtp.text = getRupeeString(ltp)
        }
        topView.tvChangePercent.setColor(colorBasedOnChangePercent)
        topView.tvLtp.setColor(colorBasedOnChangePercent)
    }

    /**
     * Checks and enables only the mode button whose label matches `orderInfo.product`, ignoring
     * case; any other product leaves both buttons as they were. Margin is then fetched for that
     * product, and with `isModeAll` the other mode is enabled again but left unchecked.
     */
    private fun setOrderMode() {
        val product = orderInfo.product
        if (product.equals(getString(R.string.normal), true)) {
            configureRadioButton(binding.rbModeNormal, true, true, true)
            configureRadioButton(binding.rbModeIntraday, false, false, false)
        } else if (product.equals(getString(R.string.eq_intraday), true)) {
            configureRadioButton(binding.rbModeNormal, false, false, false)
            configureRadioButton(binding.rbModeIntraday, true, true, true)
        }
        callCashMarginAPI(product)
        if (orderInfo.isModeAll == true) {
            enableAllModes()
        }
    }

    /**
     * A disabled button is always regular weight and grey, whatever `isBold` says. `isBold` only
     * matters for enabled buttons.
     */
    private fun configureRadioButton(
        radioButton: RadioButton,
        isEnabled: Boolean,
        isChecked: Boolean,
        isBold: Boolean
    ) {
        radioButton.isChecked = isChecked

        if (isEnabled) {
            radioButton.enable()
            if (isBold) {
                radioButton.setFontBold()
            } else {
                radioButton.setFontRegular()
            }
        } else {
            radioButton.disable()
            radioButton.setFontRegular()
            radioButton.setColor(R.color.gray_disable_color)
        }
    }

    /**
     * Re-enables the mode that is not the order's product, in the normal sub-text colour, so the
     * user may switch.
     */
    private fun enableAllModes() {
        val orderMode = orderInfo.product
        if (orderMode.equals(getString(R.string.normal), true)) {
            configureRadioButton(binding.rbModeIntraday, true, false, false)
            binding.rbModeIntraday.setColor(R.color.dark_sub_color)
        } else if (orderMode.equals(getString(R.string.eq_intraday), true)) {
            configureRadioButton(binding.rbModeNormal, true, false, false)
            binding.rbModeNormal.setColor(R.color.dark_sub_color)
        }
    }

    /**
     * Matches the saved type against three fixed strings, ignoring case. The matched button is
     * checked and bold, and the others are made regular. A type that matches none leaves every
     * button unchecked by this method.
     */
    private fun setOrderType() {
        val orderType = orderInfo.orderType
        if ("MARKET_ORDER".equals(orderType, true)) {
            binding.rbOrderTypeMarket.isChecked = true
            binding.rbOrderTypeMarket.setFontBold()
            disableTrigger()
            disableLimit()
        } else {
            binding.rbOrderTypeMarket.setFontRegular()
        }

        // A limit order restores the saved limit price and shows only the limit field.
        if ("LIMIT_ORDER".equals(orderType, true)) {
            binding.rbOrderTypeLimit.isChecked = true
            binding.rbOrderTypeLimit.setFontBold()
            binding.etLimit.setText(orderInfo.limitPrice.toString())
            binding.etLimit.isSelected = true
            enableLimit()
            disableTrigger()
        } else {
            binding.rbOrderTypeLimit.setFontRegular()
        }

        // Stop-loss restores both prices, but this branch does not change the visibility of either
        // field.
        if ("STOP_LOSS_ORDER".equals(orderType, true)) {
            binding.rbOrderTypeStopLoss.isChecked = true
            binding.rbOrderTypeStopLoss.setFontBold()
            binding.etLimit.setText(orderInfo.limitPrice.toString())
            binding.etTrigger.setText(orderInfo.triggerPrice.toString())
            binding.etLimit.isSelected = true
            binding.etTrigger.isSelected = true
        } else {
            binding.rbOrderTypeStopLoss.setFontRegular()
        }
    }

    /**
     * Runs after `initUI` has set the lot-size label, so the "X lot =" form written here replaces
     * that text for modify and repeat.
     */
    private fun setQuantityAndAmount() {
        try {
            // For example, a price of 100.5 and a quantity of 50 show an amount of 5025.0.
            setAmount(orderInfo.price * orderInfo.quantity)
            binding.tvLotSize.text = "X  ${orderInfo.lotSize}  = "
            binding.etQty.setText(orderInfo.quantity.toString())
            // Any exception while filling these fields is logged, and the fields set before it
            // keep their values.
            val lots = orderInfo.quantity / orderInfo.lotSize
            binding.etNoOfLots.setText(lots.toString())
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Despite the parameter name, every caller passes a product mode label: the checked mode, the
     * normal label or `orderInfo.product`.
     */
    private fun callCashMarginAPI(orderType: String) {
        var quantity = binding.etQty.text.toString()
        // An empty quantity or "0" is sent as "1", so margin is always asked for at least one
        // unit.
        quantity = if (!Utils.isStringEmpty(quantity) && quantity.toInt() != 0) quantity else "1"
        var price = ltp
        // Modify or repeat order
        if (ModalBottomSheetDialog.ACTION_MODIFY == ACTION || ModalBottomSheetDialog.ACTION_REPEAT == ACTION) {
            price = orderInfo.price
        }
        // Side comes from the toggle at call time, so after a side change the request uses the new
        // side.
        val requestMap = viewModel.getCashRequestMap(
            orderInfo,
            quantity.toInt(),
            price, getTransactionType(), orderType
        )
        // Offline, nothing is requested and the cash panel keeps its last figures.
        if (Utils.isInternetConnected(requireContext())) {
            // Each call observes a fresh LiveData returned by the view model and sends its result
            // to the cash panel.
            viewModel.getCashMarginForSymbol(requestMap).observe(this) {
                EquityLogger.d(TAG, it.toString())
                setAmountInfo(it)
            }
        }
    }

    private fun setAmountInfo(cash: Cash) {
        binding.clCash.setCashMarginData(cash, true)
    }

    /**
     * Also stores the amount in `totalPrice`, which `setBrokerageData` later copies into
     * `orderInfo.price`.
     */
    private fun setAmount(amount: Double) {
        totalPrice = amount
        binding.tvAmountValue.text = getRupeeString(amount)
    }

    /**
     * Does nothing unless the caller supplied both a side and a quantity. On the caller's own side
     * both fields are cleared. On the other side they are filled from that quantity, e.g. 100
     * units with a lot size of 25 gives 4 lots.
     */
    private fun handlePrePopulateQty() {
        transactionType.ifNotNull(quantity) { type, qty ->
            if (type.equals(getTransactionType(), true)) {
                binding.etNoOfLots.setText(null)
                binding.etQty.setText(null)
            } else {
                val lots = qty / orderInfo.lotSize
                binding.etQty.setText(qty.toString())
                binding.etNoOfLots.setText(lots.toString())
            }
        }
    }

    /**
     * One shared listener object serves both the toggle and the radio buttons. Three entry points
     * (focus loss, IME back and the Done action) lead to the same per-field handlers.
     */
    private fun initListener() {
        binding.topView.cbBuySell.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbModeNormal.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbModeIntraday.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbOrderTypeMarket.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbOrderTypeLimit.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbOrderTypeStopLoss.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.etNoOfLots.onFocusChangeListener = focusListener
        binding.etTrigger.onFocusChangeListener = focusListener
        binding.etLimit.onFocusChangeListener = focusListener

        binding.rlBottom.setOnClickListener {
            validateAndProceed()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.etNoOfLots.setOnEditTextImeBackListener(this)
        binding.etTrigger.setOnEditTextImeBackListener(this)
        binding.etLimit.setOnEditTextImeBackListener(this)

        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs after the check.
        binding.etLimit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onLimitFocusChange()
            false
        }
        binding.etTrigger.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) validateTriggerPrice()
            false
        }
        binding.etNoOfLots.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onQuantityFocusChange()
            false
        }
        // Only lots are typed. The unit quantity is derived on every change, e.g. 3 lots with a
        // lot size of 25 sets the quantity field to 75.
        binding.etNoOfLots.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charsequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(
                charsequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // Each non-empty change also hides the lots error, so the message clears as soon
                // as the user types.
                val lots = binding.etNoOfLots.getPriceString()
                if (!Utils.isStringEmpty(lots)) {

                    val quantity = lots.toInt() * orderInfo.lotSize
                    binding.etQty.setText(quantity.toString())

                    if (binding.tvErrorNoOfLots.isVisible()) binding.tvErrorNoOfLots.gone()
                } else {
                    // Emptying lots also empties the quantity, so later code treats the quantity
                    // as missing and falls back to lots times lot size.
                    binding.etQty.setText(null)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // Filters are set after the listeners and only when the segment is known.
        setInputFilter()

        // The add-cash link only asks for a cart. The cart observer in `bind` then opens payment
        // and dismisses the sheet.
        binding.brokerageView.findViewById<TextView>(R.id.tv_addCash).setOnClickListener {
            orderViewModel.createCart()
        }
    }

    /**
     * Both overloads show their message in the limit error line and hide any trigger error, so
     * only one price error is visible at a time.
     */
    private fun setLimitFieldValidationText(id: Int, tickSize: Double) {
        binding.tvErrorLimit.visible()
        binding.tvErrorLimit.text =
            getString(id, tickSize)
        if (binding.tvErrorTrigger.isVisible()) binding.tvErrorTrigger.gone()
    }

    private fun setLimitFieldValidationText(id: Int) {
        binding.tvErrorLimit.visible()
        binding.tvErrorLimit.text = getString(id)
        if (binding.tvErrorTrigger.isVisible()) binding.tvErrorTrigger.gone()
    }

    /**
     * Mirror of the limit version: it shows the trigger error and hides any limit error.
     */
    private fun setTriggerFieldValidationText(id: Int) {
        binding.tvErrorTrigger.visible()
        binding.tvErrorTrigger.text = getString(id)
        if (binding.tvErrorLimit.isVisible()) binding.tvErrorLimit.gone()
    }

    /**
     * Limit and trigger get the same filter. Cds uses the (6, 4) configuration, and other segments
     * use (8, 2).
     */
    private fun setInputFilter() {
        orderInfo.segment?.let {
            if (it == EQSegment.Cds) {
                binding.etLimit.filters =
                    (arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 4)))
                binding.etTrigger.filters =
                    (arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 4)))
            } else {
                binding.etLimit.filters =
                    (arrayOf<InputFilter>(DecimalDigitsInputFilter(8, 2)))
                binding.etTrigger.filters =
                    (arrayOf<InputFilter>(DecimalDigitsInputFilter(8, 2)))
            }
        }
    }

    /**
     * Returns the label of the checked mode button. That label is what is sent as the product, so
     * renaming the resource changes the request.
     */
    private fun getSelectedMode(): String {
        return binding.root.findViewById<AppCompatRadioButton>(binding.rgMode.checkedRadioButtonId).text.toString()
    }

    /**
     * Upper-cases the buy or sell label with the default locale, so the side string follows the
     * label resources.
     */
    private fun getTransactionType(): String {
        return getString(if (isBuyOrder()) R.string.eq_buy else R.string.eq_sell).uppercase(
            Locale.getDefault()
        )
    }

    private fun isBuyOrder(): Boolean {
        return binding.topView.cbBuySell.isChecked
    }

    private fun isMarketOrderType(): Boolean {
        return binding.rbOrderTypeMarket.isChecked
    }

    private fun isLimitOrderType(): Boolean {
        return binding.rbOrderTypeLimit.isChecked
    }

    private fun isStopLossOrderType(): Boolean {
        return binding.rbOrderTypeStopLoss.isChecked
    }

    private fun setBuyBackground() {
        binding.tvProceed.text = context?.resources?.getString(R.string.buy)
        binding.rbModeIntraday.backgroundDrawable(R.drawable.bg_green_selector_no_corner)
        binding.rbOrderTypeMarket.backgroundDrawable(R.drawable.bg_green_selector_left_rounded_corner)
        binding.rbOrderTypeLimit.backgroundDrawable(R.drawable.bg_green_selector_no_corner)
        binding.rbOrderTypeStopLoss.backgroundDrawable(R.drawable.bg_green_selector_right_rounded_corner)
        binding.rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_green)
        binding.rbModeIntraday.setBuyColorStateList()
        binding.rbOrderTypeMarket.setBuyColorStateList()
        binding.rbOrderTypeLimit.setBuyColorStateList()
        binding.rbOrderTypeStopLoss.setBuyColorStateList()
    }

    private fun setSellBackground() {
        binding.tvProceed.text = context?.resources?.getString(R.string.sell)
        binding.rbModeIntraday.backgroundDrawable(R.drawable.bg_red_selector)
        binding.rbOrderTypeMarket.backgroundDrawable(R.drawable.bg_red_selector_left_rounded_corner)
        binding.rbOrderTypeLimit.backgroundDrawable(R.drawable.bg_red_selector)
        binding.rbOrderTypeStopLoss.backgroundDrawable(R.drawable.bg_red_selector_right_rounded_corner)
        binding.rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_red)
        binding.rbModeIntraday.setSellColorStateList()
        binding.rbOrderTypeMarket.setSellColorStateList()
        binding.rbOrderTypeLimit.setSellColorStateList()
        binding.rbOrderTypeStopLoss.setSellColorStateList()
    }

    /**
     * A market amount is quantity times `ltp`, e.g. 75 × 210.5 = 15787.5. An empty quantity leaves
     * the previous amount in place.
     */
    private fun calculateAmountForMarketOrder() {
        val qty = binding.etQty.text.toString()
        try {
            if (Utils.isStringEmpty(qty)) return

            val amount = qty.toDouble() * ltp
            setAmount(amount)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Multiplies quantity by the limit field. When either field is empty, the shown amount is left
     * unchanged.
     */
    private fun calculateAmountForLimitOrder() {
        val qty = binding.etQty.text.toString()
        val limit = binding.etLimit.getPriceString()
        try {
            if (Utils.isStringEmpty(qty) || Utils.isStringEmpty(limit)) return
            val amount = qty.toDouble() * Utils.parseToDouble(limit)
            setAmount(amount)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Multiplies quantity by the trigger field. Sell stop-loss uses this amount, and buy stop-loss
     * uses the limit version.
     */
    private fun calculateAmountForStopLossOrder() {
        val qty = binding.etQty.text.toString()
        val trigger = binding.etTrigger.getPriceString()
        try {
            if (Utils.isStringEmpty(qty) || Utils.isStringEmpty(trigger)) return
            val amount = qty.toDouble() * Utils.parseToDouble(trigger)
            setAmount(amount)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    private fun getRupeeString(amount: Double) =
        Utils.getRupeeFormattedDecimalString(requireContext(), amount)

    /**
     * Runs when the trigger field loses focus or gets Done or IME back. An empty trigger returns
     * before any check. A trigger that is not a tick multiple shows its message in the limit error
     * line.
     */
    private fun validateTriggerPrice() {
        val limit = binding.etLimit.getPriceString()
        val checkForLimit = Utils.parseToDouble(limit)

        if (Utils.isStringEmpty(binding.etTrigger.getPriceString())) return

        val trigger = binding.etTrigger.getPriceString()
        val checkForTrigger = Utils.parseToDouble(trigger)

        if(checkEnteredValuesMultiplesOf(binding.etTrigger.text.toString())) {
            setLimitFieldValidationText(R.string.price_should_be_multiples_of,orderInfo.tickSize ?: 0.0025)
            return
        } else binding.tvErrorLimit.gone()

        // Buy: the trigger must not be below `ltp`. When the trigger passes that check, a zero
        // limit shows the limit error, and a trigger above a non-zero limit shows a trigger error.
        if (isBuyOrder()) {
            when {
                (checkForTrigger < ltp) -> setTriggerFieldValidationText(R.string.error_trigger_price_greater_than_ltp)
                (checkForLimit.equals(0.0)) -> {
                    binding.tvErrorTrigger.gone()
                    binding.tvErrorLimit.show()
                }

                (!checkForLimit.equals(0.0) && checkForTrigger > checkForLimit) -> {
                    binding.tvErrorTrigger.gone()
                    binding.tvErrorLimit.gone()

                    setTriggerFieldValidationText(R.string.error_limit_price_less)
                }

                else -> {
                    binding.tvErrorTrigger.gone()
                }
            }
        } else { //sell
            // Sell: a trigger at or below `ltp` recomputes the amount from the trigger, e.g. `ltp`
            // 100 and trigger 98 give quantity × 98. A higher trigger shows an error.
            when {
                (checkForTrigger <= ltp) -> calculateAmountForStopLossOrder()
                else -> setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_ltp)
            }
        }
    }

    /**
     * Runs when lots loses focus. Margin is refreshed, the amount is recomputed for the checked
     * order type, and `setBrokerageData` rebuilds `orderInfo` for the brokerage view.
     */
    private fun onQuantityFocusChange() {

        callCashMarginAPI(getSelectedMode())

        when {
            isMarketOrderType() -> {
                calculateAmountForMarketOrder()
                setMarginViewForMarketOrder()
            }

            isLimitOrderType() -> {
                setMarginView()
                calculateAmountForLimitOrder()
            }

            isStopLossOrderType() -> {
                setMarginView()
                // Buy stop-loss is valued at the limit and sell stop-loss at the trigger, which
                // matches the price chosen in `validateAndProceed`.
                if (isBuyOrder()) calculateAmountForLimitOrder() else calculateAmountForStopLossOrder()
            }
        }
        setBrokerageData()
    }

    /**
     * The tick check comes first and returns on failure, so no amount is computed from a price
     * that is not on a tick.
     */
    private fun onLimitFocusChange() {
        if(checkEnteredValuesMultiplesOf(binding.etLimit.text.toString())) {
            setLimitFieldValidationText(R.string.price_should_be_multiples_of,orderInfo.tickSize ?: 0.0025)
            return
        } else binding.tvErrorLimit.gone()
        when {
            isLimitOrderType() -> calculateAmountForLimitOrder()
            isStopLossOrderType() -> validateLimitPrice()
        }

    }

    /**
     * Both prices must be present. Buy needs limit ≥ trigger, e.g. trigger 105 with limit 106
     * gives an amount of quantity × 106. For sell, a limit above the trigger shows an error, and
     * an allowed sell pair changes nothing here.
     */
    private fun validateLimitPrice() {
        val limit = binding.etLimit.getPriceString()
        val checkForLimit = Utils.parseToDouble(limit)

        val trigger = binding.etTrigger.getPriceString()
        val checkForTrigger = Utils.parseToDouble(trigger)

        // The values are parsed before this check, but they are only compared once both fields are
        // non-empty.
        if (Utils.isStringEmpty(limit) || Utils.isStringEmpty(trigger)) return

        binding.tvErrorLimit.gone()
        binding.tvErrorTrigger.gone()

        if (isBuyOrder()) {
            if (checkForLimit >= checkForTrigger) calculateAmountForLimitOrder() else setTriggerFieldValidationText(
                R.string.error_limit_price_greater
            )
        } else {
            if (checkForLimit > checkForTrigger) setTriggerFieldValidationText(
                R.string.error_limit_price_less
            )
        }
    }

    /**
     * Shows the depth view and redraws it completely from the REST depth.
     */
    private fun setSymbolMarketDepth(symbolMarketData: SymbolMarketDepth) {
        binding.marketDepthView.visible()
        binding.marketDepthView.setMarketDepthData(requireContext(), symbolMarketData, true)
    }

    /**
     * Checks the form in a fixed order and returns at the first failure, focusing the field at
     * fault. Each accepted value goes into both the confirmation rows and `orderInfo`. Limit
     * orders on the wrong side of `ltp` ask for confirmation; all others go straight to placement.
     */
    fun validateAndProceed() {
        // Label/value rows passed to the limit-price confirmation dialog.
        val orderInfoList = ArrayList<BottomSheet>()

        // Add investor info
        orderInfoList.add(
            BottomSheet(getString(R.string.eq_investor), binding.topView.tvInvestorName.text.toString())
        )

        // Validate quantity
        val numLots = binding.etNoOfLots.getPriceString()
        val quantity = binding.etQty.text.toString()

        when {
            // Check if lots are empty
            Utils.isStringEmpty(numLots) -> {
                binding.etNoOfLots.requestViewFocus()
                binding.tvErrorNoOfLots.visible()
                return
            }

            // Check if lots are less than or equal to 0
            numLots.toInt() <= 0 -> {
                binding.etNoOfLots.requestViewFocus()
                binding.tvErrorNoOfLots.visible()
                binding.tvErrorNoOfLots.text = getString(R.string.error_min_lots)
                return
            }
        }

        // Validate limit order type
        if (isLimitOrderType()) {
            // This early limit check only toggles the error line and does not return. The `when`
            // on the checked order type below is what rejects an empty limit.
            val limitPrice = binding.etLimit.text.toString()
            if (Utils.isStringEmpty(limitPrice)) {
                binding.etLimit.requestViewFocus()
                binding.tvErrorLimit.show()
            } else {
                binding.tvErrorLimit.hide()
            }
        }

        // Calculate final quantity
        binding.tvErrorNoOfLots.gone()
        // Lots are known to be a positive number at this point. An empty quantity field falls back
        // to lots × lot size, e.g. 2 × 50 = 100.
        val finalQuantity = if (Utils.isStringEmpty(quantity)) {
            (numLots.toInt() * orderInfo.lotSize) // Adjust quantity based on lots
        } else {
            quantity.toInt()
        }

        orderInfoList.add(BottomSheet(getString(R.string.quantity), finalQuantity.toString()))
        orderInfo.quantity = finalQuantity

        // Validate mode and order type
        val product = binding.root.findViewById<AppCompatRadioButton>(binding.rgMode.checkedRadioButtonId).text.toString()
        orderInfoList.add(BottomSheet(getString(R.string.mode), product))
        // The product is the checked mode button's label, as in `getSelectedMode`.
        orderInfo.product = product

        // The order-type label reaches both the confirmation rows and `orderInfo`.
        val orderType = binding.root.findViewById<AppCompatRadioButton>(binding.rgOrderType.checkedRadioButtonId).text.toString()
        orderInfoList.add(BottomSheet(getString(R.string.eq_order_type), orderType))

        // The stored order type is the checked button's label, uppercased locale-neutrally,
        // with the stop-loss label mapped to "STOP_LOSS". Changing those labels changes what is
        // sent and what the "LIMIT" check below matches.
        orderInfo.orderType = orderType.let {
            if (it.equals(getString(R.string.stop_loss),true)) "STOP_LOSS"
            else it
        }.uppercase(Locale.ROOT)

        // Market orders need no price checks and skip this block. Limit needs a non-empty limit.
        // Stop-loss needs both prices, a trigger on a tick, and the side rules below.
        when (binding.rgOrderType.checkedRadioButtonId) {
            R.id.rb_order_type_limit -> {
                val limitPrice = binding.etLimit.text.toString()
                if (Utils.isStringEmpty(limitPrice)) {
                    binding.etLimit.requestViewFocus()
                    setLimitFieldValidationText(R.string.error_empty_limit)
                    return
                } else {
                    binding.tvErrorLimit.gone()
                    orderInfoList.add(BottomSheet(getString(R.string.limit), limitPrice))
                    orderInfo.limitPrice = Utils.parseToDouble(limitPrice)
                }
            }
            R.id.rb_order_type_stop_loss -> {
                val limitPrice = binding.etLimit.getPriceString()
                val checkForLimit = Utils.parseToDouble(limitPrice)
                val trigger = binding.etTrigger.getPriceString()
                val checkForTrigger = Utils.parseToDouble(trigger)

                // Stop-loss checks run in order: both prices empty, trigger empty, limit empty,
                // trigger not on a tick, then the side rules.
                binding.tvErrorLimit.gone()
                when {
                    Utils.isStringEmpty(trigger) && Utils.isStringEmpty(limitPrice) -> {
                        setTriggerFieldValidationText(R.string.error_empty_trigger_n_limit)
                        return
                    }
                    Utils.isStringEmpty(trigger) -> {
                        binding.etTrigger.requestViewFocus()
                        setTriggerFieldValidationText(R.string.error_empty_trigger)
                        return
                    }
                    else -> binding.tvErrorTrigger.gone()
                }
                if (Utils.isStringEmpty(limitPrice)) {
                    binding.etLimit.requestViewFocus()
                    setLimitFieldValidationText(R.string.error_empty_limit)
                    return
                }

                if (checkEnteredValuesMultiplesOf(binding.etTrigger.text.toString())) {
                    setLimitFieldValidationText(R.string.price_should_be_multiples_of, orderInfo.tickSize ?: 0.0025)
                    return
                } else binding.tvErrorLimit.gone()

                // Buy stop-loss needs `ltp` ≤ trigger ≤ limit, e.g. `ltp` 100, trigger 102 and
                // limit 103 pass, while trigger 99 is rejected by the first rule.
                if (isBuyOrder()) {
                    when {
                        checkForTrigger < ltp -> {
                            binding.etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_greater_than_ltp)
                            return
                        }
                        checkForTrigger > checkForLimit -> {
                            binding.etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_limit)
                            return
                        }
                        else -> {
                            calculateAmountForLimitOrder()
                            binding.tvErrorTrigger.gone()
                            binding.tvErrorLimit.gone()
                        }
                    }
                } else {
                    // Sell stop-loss needs limit ≤ trigger ≤ `ltp`, e.g. `ltp` 100, trigger 98 and
                    // limit 97 pass. A limit of 99 is rejected by the first rule.
                    when {
                        checkForLimit > checkForTrigger -> {
                            binding.etLimit.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_limit_price_less)
                            return
                        }
                        checkForTrigger > ltp -> {
                            binding.etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_ltp)
                            return
                        }
                        else -> {
                            calculateAmountForStopLossOrder()
                            binding.tvErrorTrigger.gone()
                            binding.tvErrorLimit.gone()
                        }
                    }
                }
                // Written only after every stop-loss rule has passed, so a rejected attempt leaves
                // the previous trigger and stop-loss prices in `orderInfo`.
                orderInfoList.add(BottomSheet(getString(R.string.trigger), trigger))
                orderInfo.triggerPrice = checkForTrigger
                orderInfoList.add(BottomSheet(getString(R.string.stop_loss), limitPrice))
                orderInfo.stopLossPrice = checkForLimit
            }
        }

        // Add remaining fields
        orderInfo.transactionType = getTransactionType()
        // price receives the per-unit price used for that order type: ltp for market, the limit
        // for limit and buy stop-loss, and the trigger for sell stop-loss.
        orderInfo.price = when {
            isMarketOrderType() -> ltp
            isLimitOrderType() -> orderInfo.limitPrice
            isBuyOrder() -> orderInfo.stopLossPrice
            else -> orderInfo.triggerPrice
        }

        // Validity is whatever the validity text view shows. This form does not let the user
        // choose it.
        val validity = binding.tvValidityDay.text.toString()
        orderInfoList.add(BottomSheet(getString(R.string.validity), validity))
        orderInfo.validity = validity

        // Every action except modify marks the order NEW and resets the disclosed quantity to 0.
        // Modify leaves both fields as they came.
        when (ACTION) {
            ModalBottomSheetDialog.ACTION_MODIFY -> {
                orderInfo.status = orderInfo.status
            }
            else -> {
                orderInfo.status = "NEW"
                orderInfo.disclosedQuantity = 0
            }
        }

        // Log and handle limit price validation
        EquityLogger.d(TAG, orderInfoList.toString())
        EquityLogger.d(TAG, orderInfo.toString())

        // Runs only when the upper-cased order-type label equals "LIMIT". The limit price is
        // checked against the tick before the check against the market.
        if (orderInfo.orderType.equals("LIMIT", ignoreCase = true)) {
            val limit = orderInfo.limitPrice
            if(checkEnteredValuesMultiplesOf(binding.etLimit.text.toString())) {
                setLimitFieldValidationText(R.string.price_should_be_multiples_of,orderInfo.tickSize ?: 0.0025)
                return
            } else binding.tvErrorLimit.gone()

            // A buy limit above `ltp`, or a sell limit below it, is not rejected but confirmed
            // through the dialog. A price on the other side of `ltp`, or equal to it, is placed at
            // once.
            if (isBuyOrder()) {
                if (limit > ltp) {
                    showLimitPriceValidationDialog(getString(R.string.error_limit_is_greater_than_ltp), orderInfoList)
                } else {
                    proceedToPlaceOrder()
                }
            } else {
                if (limit < ltp) {
                    showLimitPriceValidationDialog(getString(R.string.error_limit_is_lesser_than_ltp), orderInfoList)
                } else {
                    proceedToPlaceOrder()
                }
            }
        } else {
            proceedToPlaceOrder()
        }
    }

    /**
     * The local `binding` hides the fragment's, so the fragment's views are reached through
     * `this@FnoOrderFragment`. The `orderInfo` list parameter is not read.
     */
    private fun showLimitPriceValidationDialog(message: String, orderInfo: ArrayList<BottomSheet>) {
        val binding = DialogOrderValidationBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(binding.root)
        // Touching outside does not close the dialog, so it ends only through one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false)

        binding.tvMessage.text = message
        binding.buttonLayout.apply {
            tvBuy.text = getString(R.string.yes_titlecase)
            tvSell.text = getString(R.string.no_titlecase)

            // The first button is relabelled "yes" and places the order as it is. The second is
            // relabelled "no" and sends the user back to the limit field.
            tvBuy.setOnClickListener {
                dialog.dismiss()
                proceedToPlaceOrder()
            }

            tvSell.setOnClickListener {
                dialog.dismiss()
                this@FnoOrderFragment.binding.etLimit.requestViewFocus()
            }
        }
        dialog.show()
    }

    /**
     * Called only after `validateAndProceed` has filled `orderInfo`. Modify sends `modifyOrder`;
     * buy, sell and repeat all send `postOrder`.
     */
    private fun proceedToPlaceOrder() {
        // Disabling the proceed row stops further taps from starting another submission while this
        // one runs.
        binding.rlBottom.isEnabled = false
        val request = orderViewModel.orderRequest(orderInfo)
        EquityLogger.d(OrderFragment.TAG, request)
        if (Utils.isInternetConnected(requireActivity())) {
            if (ModalBottomSheetDialog.ACTION_MODIFY == ACTION) orderViewModel.modifyOrder(request) else orderViewModel.postOrder(request)
        } else {
            showSnackBar(getString(R.string.eq_offline) + "\n" + getString(R.string.eq_no_internet))
        }
    }

    /**
     * Shown on the dialog's window, so the snackbar appears above the sheet. With no dialog
     * window, nothing is shown.
     */
    private fun showSnackBar(message: String) {
        dialog?.window?.decorView?.let { Utils.showSnackBar(requireContext(), it, message) }
    }

    /**
     * Also makes the cursor visible, so a field that failed validation is clearly active.
     */
    private fun AppCompatEditText.requestViewFocus() {
        requestFocus()
        isCursorVisible = true
    }

    /**
     * These fields belong to the class, not to an instance. Every `onCreate` overwrites them, and
     * they are shared by any `FnoOrderFragment` alive at the same time.
     */
    companion object {

        /**
         * The ModalBottomSheetDialog action constant that selects buy, sell, modify or repeat
         * behaviour throughout this class.
         */
        private var ACTION = 0
        /**
         * The caller's side, paired with `quantity` for pre-filling in `bind` and
         * `handlePrePopulateQty`. Null turns pre-filling off.
         */
        private var transactionType: String? = null

        val TAG: String = FnoOrderFragment::class.java.simpleName
        private var quantity: Int? = null

        /**
         * All inputs travel as arguments, so they are read in `onCreate` and not passed by
         * constructor.
         */
        fun newInstance(
            action: Int,
            dataString: OrderInfo,
            transactionType: String?,
            quantity: Int?
        ): FnoOrderFragment {
            val orderBottomSheet = FnoOrderFragment()
            val args = Bundle()
            args.putInt("action", action)
            args.putParcelable("data", dataString)
            args.putString("transactionType", transactionType)
            // A null quantity is left out of the bundle entirely. That lets `onCreate` tell "no
            // quantity" apart from 0.
            quantity?.let { args.putInt("quantity", it) }
            orderBottomSheet.arguments = args
            return orderBottomSheet
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Stored and invoked later by `showOrderConfirmedSuccessDialog` for new buy or sell orders.
     * The callback is replaced, not added to.
     */
    fun setCallback(callback: () -> Unit) {
        this.buySellOrderConfirmCallback = callback
    }

    /**
     * Stored and invoked later for modify and repeat orders after the success dialog.
     */
    fun setOrderBookCallback(orderBookCallback: (String) -> Unit) {
        this.modifyRepeatOrderBookCallback = orderBookCallback
    }

    override fun onDestroy() {
        viewModel.repo.setScripToken("")
        super.onDestroy()
    }

    /**
     * Reads the arguments before `bind` uses them. `ACTION` is set outside the try, so it is kept
     * even when reading the parcelable fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            ACTION = it.getInt("action")
            try {
                // A missing parcelable makes `!!` throw. The exception is logged and `orderInfo`
                // stays uninitialised, which `bind` checks for.
                orderInfo = it.getParcelable("data")!!
                transactionType = it.getString("transactionType", null)
                // When newInstance stored no quantity, quantity is left null rather than 0.
                quantity = if (it.containsKey("quantity")) it.getInt("quantity") else null
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        }
    }

    /**
     * Whichever field still has focus gets the same handler as on focus loss, because pressing
     * back to close the keyboard does not move focus.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        if (binding.etNoOfLots.hasFocus()) onQuantityFocusChange()
        if (binding.etTrigger.hasFocus()) validateTriggerPrice()
        if(binding.etLimit.hasFocus()) onLimitFocusChange()
    }

    /**
     * Called once the order animation ends. The success dialog shows straight away, and the
     * caller's callback runs three seconds later, only when `OrderFragment.isNewOrderConfirmed` is
     * set.
     */
    fun showOrderConfirmedSuccessDialog() {
        Utils.showBuySellOrderSuccessDialog(requireContext(), getString(R.string.order_success))
        // Posted to the main looper and not tied to this fragment's lifecycle, so it runs even
        // after the sheet has been dismissed.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (OrderFragment.isNewOrderConfirmed) {
                // New buy/sell orders notify the caller; modify and repeat orders notify the order book
                if (ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION != ModalBottomSheetDialog.ACTION_REPEAT) {
                    buySellOrderConfirmCallback?.invoke()
                } else {
                    modifyRepeatOrderBookCallback?.invoke("")
                }
            }
        }, 3000)
    }

    private fun setMarginView() {
        smoothHeightChange(binding.viewDottedLine6, resources.getDimensionPixelSize(R.dimen.dimen_0))
    }

    /**
     * Animates from the view's current layout height to the target over 300 ms. Reassigning the
     * layout params on each frame makes the view lay out again at the new height.
     */
    private fun smoothHeightChange(viewToResize: View, targetHeight: Int) {
        val animator = ValueAnimator.ofInt(viewToResize.layoutParams.height, targetHeight)
        animator.duration = 300
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = viewToResize.layoutParams
            layoutParams.height = animatedValue
            viewToResize.layoutParams = layoutParams
        }
        animator.start()
    }

    /**
     * Runs after lots loses focus. It repeats the lots and limit checks from `validateAndProceed`
     * without the price rules, writes the current form into `orderInfo`, and redraws brokerage
     * from it.
     */
    private fun setBrokerageData() {
        val lots = binding.etNoOfLots.getPriceString()
        val qty = binding.etQty.text.toString()
        // Empty or non-positive lots show the lots error and return, so brokerage is not
        // recomputed.
        if (Utils.isStringEmpty(lots)) {
            binding.etNoOfLots.requestViewFocus()
            binding.tvErrorNoOfLots.visible()
            return
        } else if (lots.toInt() <= 0) {
            binding.etNoOfLots.requestViewFocus()
            binding.tvErrorNoOfLots.visible()
            binding.tvErrorNoOfLots.text = getString(R.string.error_min_lots)
            return
        }
        if (isLimitOrderType()) {
            if (Utils.isStringEmpty(binding.etLimit.text.toString())) {
                binding.etLimit.requestViewFocus()
                binding.tvErrorLimit.show()
            } else binding.tvErrorLimit.hide()
        }
        binding.tvErrorNoOfLots.gone()

        // As in `validateAndProceed`, an empty quantity falls back to lots × lot size.
        val finalQty = if (Utils.isStringEmpty(qty)) {
            lots.toInt() * orderInfo.lotSize
        } else {
            qty.toInt()
        }

        orderInfo.quantity = finalQty

        val productType = binding.root.findViewById<AppCompatRadioButton>(binding.rgMode.checkedRadioButtonId).text.toString()
        orderInfo.product = productType

        val orderType = binding.root.findViewById<AppCompatRadioButton>(binding.rgOrderType.checkedRadioButtonId).text.toString()
        // Same label mapping as in `validateAndProceed`: the stop-loss label becomes "STOP_LOSS",
        // and every label is upper-cased with `Locale.ROOT`.
        orderInfo.orderType = orderType.let {
            if (it.equals(getString(R.string.stop_loss),true)) "STOP_LOSS"
            else it
        }.uppercase(Locale.ROOT)

        orderInfo.transactionType = getTransactionType()
        // Takes the last amount passed to `setAmount` as the price given to the brokerage
        // calculation.
        orderInfo.price = totalPrice

        val validity = binding.tvValidityDay.text.toString()
        orderInfo.validity = validity

        when (ACTION) {
            ModalBottomSheetDialog.ACTION_MODIFY -> {
                orderInfo.status = orderInfo.status
            }

            else -> {
                orderInfo.status = "NEW"
                orderInfo.disclosedQuantity = 0
            }
        }
        // Recomputes brokerage from the `orderInfo` just written and shows or hides the brokerage
        // view.
        setBrokerage()

    }

    /**
     * Returns true when the text is not an exact multiple of the tick. Callers show the tick error
     * on true. Empty text and a null segment both return false, so the check passes.
     */
    private fun checkEnteredValuesMultiplesOf(price: String): Boolean {
        if (orderInfo.segment == null) return false
        val scanCode = orderInfo.tickSize
        val number1 = price.trim()
        if (number1.isNotEmpty()) {
            // The tick goes through its string form into `BigDecimal`, so the remainder is exact
            // decimal arithmetic. With no tick size, Cds and Fno fall back to 0.0025 and other
            // segments to 0.05.
            val final = if (scanCode != null) {
                 BigDecimal(scanCode.toString())
            } else {
                if (orderInfo.segment == EQSegment.Cds || orderInfo.segment == EQSegment.Fno){ BigDecimal("0.0025") } else { BigDecimal("0.05") }
            }
            val number2 = number1.toBigDecimalOrNull()
            // For example, with a tick of 0.05, 101.25 leaves remainder 0 and passes, while 101.23
            // leaves 0.03 and fails.
            val remainder = number2?.remainder(final)
            // Text that does not parse gives a null remainder, which is not equal to 0, so such
            // text is treated as off-tick.
            return remainder?.compareTo(BigDecimal.ZERO) != 0
        }
        return false
    }

}
