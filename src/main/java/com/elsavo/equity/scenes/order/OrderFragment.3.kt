package com.elsavo.equity.scenes.order

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.RequiredFund
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.scenes.tpin.TPINViewModel
import com.elsavo.equity.scenes.watchlist.WatchlistViewModel
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX
import java.math.BigInteger
import java.util.Locale

class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {
    private val orderViewModel: OrderViewModel by viewModels()
    private val viewModel: WatchlistViewModel by activityViewModels()
    private val tPinViewModel: TPINViewModel by viewModels()
    private var requiredFund: RequiredFund? = null

    private var ltp = 0.0
    private lateinit var orderInfo: OrderInfo
    lateinit var profileViewModel: ProfileViewModel

    private var marketDepthList = mutableListOf<MarketDepthReq>()
    private var transType = ""
    private var orderType = ""
    private var segmentType = ""

    // Runs the matching validation once an input field loses focus
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) return@OnFocusChangeListener else when (v.id) {
            R.id.et_disc_quantity -> onDiscQuantityFocusChange()
            R.id.et_limit -> onLimitFocusChange()
            R.id.et_quantity -> onQuantityFocusChange()
            R.id.et_trigger -> validateTriggerPrice()

            else -> {}
        }
    }

    private fun formatToCapitalized(value: String) =
        value.lowercase(Locale.ROOT).replaceFirstChar {
            it.uppercase(Locale.ROOT)
        }

    private fun etLimitClear() {
        binding.tvBetweenErrorLimit.hide()
        binding.tvBetweenErrorLimitValue.hide()
    }

    private fun getHoldingsCount() {
        orderInfo.holdingsCount =
            viewModel.getHoldingsCount(orderInfo.symbol, orderInfo.exchange)
    }

    private fun getTransactionType() =
        (if (isBuyOrder()) getString(R.string.eq_buy) else getString(R.string.eq_sell))
            .uppercase(Locale.ROOT)

    private fun getAllComponentsState() {

        // The checks run in sequence, so if several match, the last one wins; if none match, the
        // field keeps its earlier value.
        if (isMarketOrderType()) {

            //Market Segment
            orderType = "MKT"
        }
        if (isLimitOrderType()) {

            //Limit Segment

            orderType = "L"


        }
        if (isStopLossOrderType()) {
            orderType = "SL"
        }


        if (isIntraDayMode()) {

            //IntraDay Mode
            segmentType = "CASH"

        }
        if (isDeliveryModeType()) {
            segmentType = "CASH"
        }

        if (isMTFModeType()) {
            segmentType = "CASH"
        }

        // transType is only assigned for buy orders; otherwise it keeps its earlier value, empty
        // initially.
        if (isBuyOrder()) {
            transType = "BUY"
        }
    }


    private fun getSelectedMode(): String {
        var selectedText =
            binding.root.findViewById<AppCompatRadioButton>(binding.rgMode.checkedRadioButtonId).text.toString()
        // A margin label carries a trailing symbol that is stripped so callers compare against the
        // plain text.
        if (selectedText.contains(getString(R.string.eq_margin_announcement))) {
            selectedText = selectedText.removeSuffix(getString(R.string.open_symbol))
        }
        return selectedText
    }

    private fun getSelectedOrderType() = binding.root.findViewById<AppCompatRadioButton>(
        binding.rgOrderType.checkedRadioButtonId
    ).text.toString()

    private fun getRequiredFund(
        transType: String,
        orderType: String,
        segment: String,
    ) {
        viewModel.getRequiredFund(
            orderInfo.symbol,
            orderInfo.exchange,
            ltp, transType, orderType, segment
        ).observe(this@OrderFragment) {
            it?.data?.let { data ->
                requiredFund = data
                onQuantityFocusChange()

                // Only ACTION values 22 and 23 refresh the required amount, and only for buy
                // orders.
                when (ACTION) {
                    22, 23 -> if (isBuyOrder()) {
                        try {
                            if (!Utils.isStringEmpty(binding.etQuantity.getPriceString())) {
                                // Recomputes the amount as LTP times quantity, e.g. 100.5 x 10 =
                                // 1005.0; a blank quantity gives 0.0, and text that fails to parse
                                // is only logged, leaving the shown amount unchanged.
                                setRequiredAmount(ltp * binding.etQuantity.getPriceString().toDouble())
                            } else {
                                setRequiredAmount(0.0)
                            }
                        } catch (e: Exception) {
                            EquityLogger.logHandledException(e)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getExchange(): String {
        // Both getters return an empty string unless MTF is enabled and the order did not come
        // from an FDT conversion.
        if (viewModel.isMTFEnabled() &&
            orderInfo.isFromFDTConversion.not()
        ) return orderInfo.exchange
        return ""
    }

    private fun getSymbolInfo(): String {
        if (viewModel.isMTFEnabled() &&
            orderInfo.isFromFDTConversion.not()
        ) return orderInfo.symbol
        return ""
    }

    private fun hideAnnouncementView() {
        with(binding.tvAnnouncement) {
            // The height is animated to zero before the view is hidden.
            val collapseDim = resources.getDimensionPixelSize(R.dimen.dimen_0)
            smoothHeightChange(this, collapseDim)
            hide()
        }
    }

    private fun getModeSelected(): String {
        return when (binding.rgMode.checkedRadioButtonId) {
            R.id.rb_mode_delivery -> getString(R.string.eq_delivery)
            R.id.rb_mode_intraday -> getString(R.string.eq_intraday)
            R.id.rb_mode_margin -> getString(R.string.eq_margin_announcement)
            else -> ""
        }
    }

    private fun getOrderProduct(productString: String): String {
        // Margin, in any case, maps to "FDT", except a sell of an existing position, which keeps
        // that position's product.
        return if (productString.equals(getString(R.string.eq_margin), true)
        ) {
            if (isBuyOrder().not()) {
                if (orderInfo.isPosition) orderInfo.product
                else "FDT"
            } else "FDT"
        } else {
            productString
        }
    }

    private fun getDefaultDivisor(currentSegment: EQSegment) =
        if (currentSegment == EQSegment.Cds || currentSegment == EQSegment.Fno) {
            // Leading zeros are dropped when parsing, so this is 25; the other branch is 5.
            BigInteger("0025")
        } else {
            BigInteger("05")
        }

    private fun handleExchangeClick(exchange: EQExchange, segment: EQSegment) {
        // The new exchange must be set first, because the brokerage data and both firstOrNull
        // lookups below read it.
        viewModel.currentExchange = exchange.value
        setBrokerageData()
        viewModel.exchangeData.value?.let { value ->
            val info = viewModel.mapBothExchangeDataToSymbolInfoOrder(value.first, segment.value)
                .firstOrNull { it.exchange == viewModel.currentExchange }
            // A null tick size or symbol keeps the current value.
            info?.tickSize?.let { orderInfo.tickSize = it.toDouble() }
            info?.symbol?.let { orderInfo.symbol = it }
            if (info != null) {
                viewModel.symbolInfo.value = info
                viewModel.getSymbolMarketDepth(info.exchange, info.symbol, info.segment, false)
                if (EQExchange.Bse == exchange) {
                    subscribeBSEWatchlist()
                } else {
                    subscribeSingleWatchListItem(info.scripCode, info.exchange, info.segment)
                }
                // Appends to the list; earlier entries stay in it.
                marketDepthList.add(MarketDepthReq(info.scripCode, info.segment.value, info.exchange))
            }
            // Runs even when no symbol info matched the exchange.
            marketDepthSocketObserve()
            viewModel.mapBothExchangeDataToOrder(value.first)
                .firstOrNull { it.exchange == viewModel.currentExchange }
                ?.let { selectedOrder ->
                    ltp = selectedOrder.lastTradedPrice
                    setLtpChangePercent(selectedOrder)
                    setCompany(selectedOrder)
                }
        }
    }

    private fun handleMTFMode() {
        if (getSelectedMode().contains(getString(R.string.eq_margin_announcement))) {
            // Margin mode with a DDPI status other than Active goes to the DDPI check instead of
            // validation.
            if (profileViewModel.getDDDPIStatus(Injection.equityRepository.getCachedUserProfile()) != DDPIStatus.Active.statusName) {
                this.checkDDPIStatus()
            } else validateAndProceed()
        } else validateAndProceed()
    }

    private fun handlePrepopulateQuantity(productString: String) {
        transactionType?.let { transactionType ->
            if (orderInfo.product.equals(productString, true)) {
                if (isBuyOrder()) {
                    // Capitalizing "BUY" gives "Buy". The quantity is prefilled only when the
                    // product matches and the existing transactionType differs from the side
                    // shown; a null transactionType leaves the field untouched.
                    if (transactionType != formatToCapitalized(formatToCapitalized("BUY"))) {
                        binding.etQuantity.setText(quantity.toString())
                    } else {
                        binding.etQuantity.setText(null)
                    }
                } else if (transactionType != formatToCapitalized(formatToCapitalized("SELL"))) {
                    binding.etQuantity.setText(quantity.toString())
                } else {
                    binding.etQuantity.setText(null)
                }
            } else {
                binding.etQuantity.setText(null)
            }
        }
    }

    private fun gotoOrderConfirmationScreen() {
        // Nothing happens once the activity is finishing.
        if (Utils.isFinished(activity).not()) {
            // Delivery sells by non-POA investors that hold the scrip go through the auth status
            // call; everything else goes straight to the ASM/GSM check.
            if (isItDeliverySellTransaction() && viewModel.isPoaInvestor().not()) {
                if (tPinViewModel.isSelectedScripInHoldings(
                        orderInfo.symbol,
                        orderInfo.exchange
                    )
                ) callAuthStatusAPI()
                else checkAsmGSMProcessed()
            } else checkAsmGSMProcessed()
        }
    }

    private fun getRupeeString(value: Double): String = Utils.getRupeeFormattedDecimalString(requireContext(), value)
}
