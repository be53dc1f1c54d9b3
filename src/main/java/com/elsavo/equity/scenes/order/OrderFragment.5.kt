package com.elsavo.equity.scenes.order

import android.graphics.drawable.Drawable
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX

/**
 * Bottom sheet for placing a buy or sell order. It also receives IME back events from
 * EditTextBackEvent fields.
 */
class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {
    companion object {
        /**
         * Held in the companion object, so one value is shared by every OrderFragment instance
         * rather than kept per sheet. Values 22 and 23 suppress validity changes further down, and
         * 23 also prefills prices from orderInfo.
         */
        private var ACTION: Int = 0
    }
    /**
     * Set to the literal "BSE" by onBSEClick. The exchange enum is passed separately to
     * handleExchangeClick.
     */
    private var selectedExchange: String? = null

    private lateinit var orderInfo: OrderInfo
    private var selectedMode: AppCompatRadioButton? = null
    private var orderType = ""
    private var segmentType = ""

    private fun marketDepthSocketObserve() {
        viewModel.webSocketMarketDepthLiveData.observe(this) { marketDepth: List<MarketDepthData>? ->
            marketDepth?.let {
                var depthData: MarketDepthData? = null
                // firstOrNull keeps an empty list from throwing. An empty or null update is
                // ignored.
                val exchange = marketDepth.firstOrNull()?.exchange
                if (exchange != null) {
                    // Only the first entry's exchange is checked. Any.equals is case-sensitive, so
                    // it matches only when that value is already lowercase.
                    if (exchange.equals(viewModel.currentExchange.lowercase())) {
                        depthData = marketDepth.first()
                        viewModel.symbolMarketDepthLiveData.observe(this) {
                            observeMarketDepthResponse(depthData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks BSE as the selected exchange and resets NSE. setBackgroundResource(0) removes NSE's
     * background entirely. The styling is applied before handleExchangeClick runs.
     */
    private fun onBSEClick(background: Drawable, segment: EQSegment) {
        binding.topView.bse.background = background
        binding.topView.bse.setColor(R.color.white)
        binding.topView.nse.setColor(R.color.black)
        binding.topView.nse.setBackgroundResource(0)
        selectedExchange = "BSE"
        handleExchangeClick(segment = segment, exchange = EQExchange.Bse)
    }

    /**
     * One listener serves both the buy/sell toggle and the mode and order-type radio buttons. A
     * radio switch fires it twice: once for the button being unchecked and once for the button
     * being checked.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { outButton, isChecked ->
            if (outButton.id == R.id.cb_buy_sell) {
                if (isChecked) {
                    handlePrepopulateQuantity(getModeSelected())
                    setBuyBackground()
                    getAllComponentsState()
                    hideCollateralMargin()
                    showMTFMessage()
                    // Buy/sell toggling passes segmentType through unchanged, unlike the mode
                    // buttons below, which pass "CASH" in most cases.
                    getRequiredFund(
                        "BUY",
                        orderType,
                        segmentType
                    )
                } else {
                    handlePrepopulateQuantity(getModeSelected())
                    hideAnnouncementView()
                    setSellBackground()
                    getAllComponentsState()
                    hideMTFMessage()
                    getRequiredFund(
                        "SELL",
                        orderType,
                        segmentType
                    )
                }
            } else {
                if (isChecked) {
                    setFontBold(outButton)
                    when (outButton.id) {
                        R.id.rb_mode_delivery -> {
                            handlePrepopulateQuantity(getString(R.string.eq_delivery))
                            if (getSelectedOrderType()
                                    .equals(getString(R.string.limit), true)
                            ) {
                                // GTC/AMO validity is offered for delivery only when the order
                                // type is already limit.
                                enableGtcAmo()
                            }
                            getAllComponentsState()
                            binding.tvSymbolCash.gone()
                            binding.tvSymbolCashValue.gone()
                            hideCollateralMargin()
                            selectedMode = binding.rbModeDelivery
                            showMTFMessage()
                            // Runs a second time, now after selectedMode points at the delivery
                            // button. The earlier call ran before it was reassigned.
                            getAllComponentsState()
                            onQuantityFocusChange()
                            if (isBuyOrder()) {
                                setRequiredFundView(
                                    orderType,
                                    "BUY"
                                )
                                getRequiredFund(
                                    "BUY",
                                    orderType,
                                    segmentType
                                )
                            } else {
                                // A delivery sell explicitly unchecks intraday.
                                binding.rbModeIntraday.isChecked = false
                                setRequiredFundView(
                                    orderType,
                                    "SELL"
                                )
                                // A delivery sell always queries funds with segment "CASH", while
                                // a delivery buy uses segmentType.
                                getRequiredFund(
                                    "SELL",
                                    orderType,
                                    "CASH"
                                )
                            }
                        }
                        R.id.rb_mode_intraday -> {
                            handlePrepopulateQuantity(getString(R.string.eq_intraday))
                            enableDisableValidity()
                            showCollateralMargin()
                            selectedMode = binding.rbModeIntraday
                            hideMTFMessage()
                            getAllComponentsState()
                            if (isBuyOrder()) {
                                setRequiredFundView(
                                    orderType,
                                    "BUY"
                                )
                                getRequiredFund(
                                    "BUY",
                                    orderType,
                                    "CASH"
                                )
                            } else {
                                setRequiredFundView(
                                    orderType,
                                    "SELL"
                                )
                                getRequiredFund(
                                    "SELL",
                                    orderType,
                                    "CASH"
                                )
                            }
                        }
                        R.id.rb_mode_margin -> {
                            handlePrepopulateQuantity(getString(R.string.eq_mtf_margin))
                            enableDisableValidity()
                            showCollateralMargin()
                            getAllComponentsState()
                            // The DDPI check is skipped for orders coming from FDT conversion and
                            // when MTF is not enabled.
                            if (!orderInfo.isFromFDTConversion && isMTFEnabled()) {
                                checkDDPIStatus()
                            }
                            val selectedOrderType = getSelectedOrderType()
                            if (selectedOrderType.equals(getString(R.string.limit), true)) {
                                // Margin mode with a limit order re-enables AMO only. GTC is not
                                // enabled here.
                                enableValidityOption(binding.rbValidityAmo)
                            }
                            hideMTFMessage()
                            if (isBuyOrder()) {
                                setRequiredFundView(
                                    orderType,
                                    "BUY"
                                )
                                getRequiredFund(
                                    "BUY",
                                    orderType,
                                    "CASH"
                                )
                            } else {
                                binding.rbModeIntraday.isChecked = false
                                setRequiredFundView(
                                    orderType,
                                    "SELL"
                                )
                                getRequiredFund(
                                    "SELL",
                                    orderType,
                                    "CASH"
                                )
                            }
                        }
                        else -> {
                            // Order-type buttons pass fixed codes ("L", "MKT", "SL") rather than
                            // the orderType field. Any other id is ignored.
                            when (outButton.id) {
                                R.id.rb_order_type_limit -> {
                                    getAllComponentsState()
                                    enableLimit()
                                    disableTrigger()
                                    val selectedMode = getSelectedMode()
                                    if (selectedMode.equals(
                                            getString(R.string.eq_delivery),
                                            true
                                        )
                                    ) {
                                        // For ACTION 22 or 23, the validity options are left as
                                        // they are.
                                        if (ACTION != 22 && ACTION  != 23) {
                                            enableGtcAmo()
                                        }
                                    }
                                    // MTF and margin modes never allow GTC with a limit order;
                                    // only AMO is enabled.
                                    if (selectedMode.equals(
                                            getString(R.string.eq_mtf_margin),
                                            true
                                        ) || selectedMode.equals(
                                            getString(R.string.eq_margin),
                                            true
                                        )
                                    ) {
                                        disableValidityOption(binding.rbValidityGtc)
                                        enableValidityOption(binding.rbValidityAmo)
                                    }
                                    if (isBuyOrder()) {
                                        setRequiredFundView(
                                            "L",
                                            "BUY"
                                        )
                                        getRequiredFund(
                                            "BUY",
                                            "L",
                                            segmentType
                                        )
                                    } else {
                                        setRequiredFundView(
                                            "L",
                                            "SELL"
                                        )
                                        getRequiredFund(
                                            "SELL",
                                            "L",
                                            segmentType
                                        )
                                    }
                                    // Prefill the limit price from the existing order
                                    if (ACTION == 23) {
                                        // A limit price of 0.0 is treated as unset, and the field
                                        // is left as it is.
                                        if (orderInfo.limitPrice != 0.0){
                                            binding.etLimit.setText(orderInfo.limitPrice.toString())
                                        }
                                    }
                                    // Runs after any prefill, so the amount reflects the prefilled
                                    // limit price.
                                    calculateAmountForLimitOrder()
                                }
                                R.id.rb_order_type_market -> {
                                    getAllComponentsState()
                                    disableLimit()
                                    disableTrigger()
                                    // As with limit, validity is left untouched for ACTION 22 or
                                    // 23.
                                    if (ACTION != 22 && ACTION  != 23) {
                                        enableDisableValidity()
                                    }
                                    // Called before the fund queries.
                                    calculateAmountForMarketOrder()
                                    if (isBuyOrder()) {
                                        setRequiredFundView(
                                            "MKT",
                                            "BUY"
                                        )
                                        getRequiredFund(
                                            "BUY",
                                            "MKT",
                                            segmentType
                                        )
                                    } else {
                                        setRequiredFundView(
                                            "MKT",
                                            "SELL"
                                        )
                                        getRequiredFund(
                                            "SELL",
                                            "MKT",
                                            segmentType
                                        )
                                    }
                                }
                                R.id.rb_order_type_stop_loss -> {
                                    enableLimit()
                                    getAllComponentsState()
                                    enableTrigger()
                                    if (ACTION != 22 && ACTION  != 23) {
                                        enableDisableValidity()
                                    }
                                    if (ACTION  == 23) {
                                        if (orderInfo.limitPrice != 0.0){
                                            // For ACTION 23, switching to stop-loss clears the
                                            // limit field whenever the existing order had a
                                            // non-zero limit price.
                                            binding.etLimit.text?.clear()
                                        }
                                        if (orderInfo.stopLossPrice != 0.0){
                                            binding.etTrigger.setText(orderInfo.triggerPrice.toString())
                                        }
                                    }
                                    if (isBuyOrder()) {
                                        setRequiredFundView(
                                            "SL",
                                            "BUY"
                                        )
                                        getRequiredFund(
                                            "BUY",
                                            "SL",
                                            segmentType
                                        )
                                    } else {
                                        setRequiredFundView(
                                            "SL",
                                            "SELL"
                                        )
                                        getRequiredFund(
                                            "SELL",
                                            "SL",
                                            segmentType
                                        )
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                } else {
                    // A button being unchecked only reverts to the regular font. All other state
                    // is driven by the newly checked button.
                    outButton.setFontRegular()
                }
            }
        }

    /**
     * Shows an error when the disclosed quantity exceeds the order quantity. For example, quantity
     * 100 with disclosed 150 shows it, while disclosed 100 or 0 does not.
     */
    private fun onDiscQuantityFocusChange() {
        // Hidden first, so a stale error disappears once the values become valid.
        binding.tvErrorDiscQuantity.gone()
        var quantity = getPriceString(binding.etQuantity)
        // toInt throws NumberFormatException if the text is not a plain integer within Int range.
        // An empty or zero quantity skips the check.
        if (!Utils.isStringEmpty(quantity) && quantity.toInt() > 0) {
            val discQuantity = getPriceString(binding.etDiscQuantity)
            val discQuantityCount = if (Utils.isStringEmpty(discQuantity)) 0 else discQuantity.toInt()
            // A disclosed quantity of 0 (or empty) means none was entered and is never flagged.
            if (discQuantityCount != 0 && (discQuantityCount) > quantity.toInt()) {
                binding.tvErrorDiscQuantity.visible()
            }
        }
    }

}
