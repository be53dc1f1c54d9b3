package com.elsavo.equity.scenes.order

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.utils.BottomSheetDialogFragmentX

/**
 * Bottom sheet for an equity order, prefilled from orderInfo; it also listens for the IME back key
 * on its EditTextBackEvent fields.
 */
class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    companion object {
        /**
         * Lives in the companion, so every OrderFragment instance shares it rather than each sheet
         * keeping its own.
         */
        private var ACTION = 0
    }

    private lateinit var orderInfo: OrderInfo
    private var selectedExchange: String? = null

    /**
     * Delivery and intraday get equal weight so they split the row evenly. Reassigning
     * layoutParams makes the views lay out again.
     */
    private fun setMarginWeight() {
        binding.rbModeDelivery.layoutParams =
            (binding.rbModeDelivery.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1F
            }
        binding.rbModeIntraday.layoutParams =
            (binding.rbModeIntraday.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1F
            }


    }

    private fun setMarketDepthLastTradedValues(symbolMarketDepth: SymbolMarketDepth) {
        binding.marketView.updateLastTradedValues(symbolMarketDepth)
    }

    private fun setNSC() {
        // Highlight NSE as the selected exchange and reset BSE
        with(binding.topView) {
            nse.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.blue_rounded_corner)
            nse.setColor(R.color.white)

            bse.setColor(R.color.black)
            bse.setBackgroundResource(0)
            selectedExchange = "NSE"
        }
    }

    /**
     * The product is matched against string resources ignoring case. If nothing matches, the mode
     * buttons stay as they are.
     */
    private fun setOrderMode() {
        with(orderInfo) {
            when {
                product.equals(getString(R.string.eq_delivery), ignoreCase = true) -> {
                    configureRadioButton(binding.rbModeDelivery, true, true, true)
                    configureRadioButton(binding.rbModeIntraday, false, false, false)
                    configureRadioButton(binding.rbModeMargin, false, false, false)
                }

                product.equals(getString(R.string.eq_intraday), ignoreCase = true) -> {
                    configureRadioButton(binding.rbModeDelivery, false, false, false)
                    configureRadioButton(binding.rbModeIntraday, true, true, true)
                    configureRadioButton(binding.rbModeMargin, false, false, false)
                    // Intraday orders also switch off GTC and AMO validity.
                    disableGtcAmoForRepeatOrder()

                }

                product.equals(getString(R.string.eq_mtf_margin), ignoreCase = true) -> {
                    configureRadioButton(binding.rbModeDelivery, false, false, false)
                    configureRadioButton(binding.rbModeIntraday, false, false, false)
                    configureRadioButton(binding.rbModeMargin, true, true, true)

                }
            }
            // This runs after the product branch, so a true value takes over from it. A null or
            // false value leaves that branch's setup in place.
            if (isModeAll == true) {

                enableAllModes()
            }
        }
    }

    /**
     * These are three separate checks, not an else chain. A null or unknown orderType matches
     * none, and only the market button then gets its font reset.
     */
    private fun setOrderType() {
        val orderType = orderInfo.orderType

        if ("MARKET_ORDER".equals(orderType, ignoreCase = true)) {
            binding.rbOrderTypeMarket.isChecked = true
            binding.rbOrderTypeMarket.setFontBold()
            disableTrigger()
            disableLimit()
            disableGtcAmoForRepeatOrder()
        } else {
            binding.rbOrderTypeMarket.setFontRegular()
        }

        if ("LIMIT_ORDER".equals(orderType, ignoreCase = true)) {
            binding.rbOrderTypeLimit.isChecked = true
            binding.rbOrderTypeLimit.setFontBold()
            // When ACTION is 23 and price is non-zero, price fills the limit field; otherwise
            // limitPrice does.
            if (ACTION == 23 && orderInfo.price != 0.0) {
                binding.etLimit.text = orderInfo.price.toString()
            } else {
                binding.etLimit.text = orderInfo.limitPrice.toString()
            }
            enableLimit()
            binding.etLimit.isSelected = true
            disableTrigger()
        }

        if ("STOP_LOSS_ORDER".equals(
                orderType, ignoreCase = true
            )
        ) {
            binding.rbOrderTypeStopLoss.isChecked = true
            binding.rbOrderTypeStopLoss.setFontBold()
            if (orderInfo.stopLossPrice != 0.0) {
                binding.etLimit.text = orderInfo.stopLossPrice.toString()
            }
            if (orderInfo.triggerPrice != 0.0) {
                binding.etTrigger.text = orderInfo.triggerPrice.toString()
            }
            binding.etLimit.text = orderInfo.stopLossPrice.toString()
            binding.etTrigger.text = orderInfo.triggerPrice.toString()
            binding.etLimit.isSelected = true
            binding.etTrigger.isSelected = true
            enableLimit()
            disableGtcAmoForRepeatOrder()

        }
    }

    /**
     * GTC and AMO also switch off the market and stop-loss order types.
     */
    private fun setOrderValidity() {
        with(orderInfo) {
            when {
                validity.equals(getString(R.string.eq_day), ignoreCase = true) -> {
                    configureRadioButton(binding.rbValidityDay, true, true, true)
                    configureRadioButton(binding.rbValidityGtc, false, false, false)
                    configureRadioButton(binding.rbValidityAmo, false, false, false)
                }

                validity.equals(getString(R.string.gtc), ignoreCase = true) -> {
                    configureRadioButton(binding.rbValidityDay, false, false, false)
                    configureRadioButton(binding.rbValidityGtc, true, true, true)
                    configureRadioButton(binding.rbValidityAmo, false, false, false)
                    configureRadioButton(binding.rbOrderTypeMarket, false, false, false)
                    configureRadioButton(binding.rbOrderTypeStopLoss, false, false, false)
                }

                validity.equals(getString(R.string.amo), ignoreCase = true) -> {
                    configureRadioButton(binding.rbValidityDay, false, false, false)
                    configureRadioButton(binding.rbValidityGtc, false, false, false)
                    configureRadioButton(binding.rbValidityAmo, true, true, true)
                    configureRadioButton(binding.rbOrderTypeMarket, false, false, false)
                    configureRadioButton(binding.rbOrderTypeStopLoss, false, false, false)
                }

            }
        }
    }


    /**
     * Each step has its own try, so a failure while setting the amount still lets the quantity be
     * filled. For example, price 250.5 with quantity 4 gives an amount of 1002.0.
     */
    private fun setQuantityAndAmount() {
        try {
            setAmount(orderInfo.price * orderInfo.quantity)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
        try {
            binding.etQuantity.apply {
                orderInfo.quantity.toString().also {
                    setText(it)
                    // This puts the cursor after the last digit.
                    setSelection(it.length)
                }
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Each call replaces the previous click listener. The button always spins, but funds are only
     * fetched when checkFilled() passes, and always for the "CASH" segment.
     */
    private fun setRefreshAction(transType: String, orderType: String) = with(binding) {
        ivRefresh.setOnClickListener {
            rotateRefreshButton()
            if (
                checkFilled()
            ) {
                getRequiredFund(transType, orderType, "CASH")
            }
        }
    }

    private fun setRequiredAmount(amount: Double) = with(binding) {
        tvReqFundValue.text = getRupeeString(amount)
    }

    /**
     * The parameter order here is (orderType, transType), the reverse of setRefreshAction.
     */
    private fun setRequiredFundView(orderType: String, transType: String) = with(binding) {
        if (transType == "SELL") {
            // This amounts to intraday mode combined with a market, limit or stop-loss order type.
            // Any other sell shows a zero fund and hides its views.
            if ((isIntraDayMode() && isMarketOrderType()) || (isIntraDayMode() && isLimitOrderType()) || (isIntraDayMode() && isStopLossOrderType())) {
                enableRequiredFund()
                setRefreshAction(transType, orderType)
            } else {
                setRequiredAmount(0.0)
                tvReqFundValue.hide()
                tvRequiredFund.hide()
                ivRefresh.hide()
            }

        } else {
            // Buy orders always show the required fund.
            enableRequiredFund()
            setRefreshAction(transType, orderType)
        }

    }
}
