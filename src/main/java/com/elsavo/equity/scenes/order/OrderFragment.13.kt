package com.elsavo.equity.scenes.order

import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.ExchangeData
import com.elsavo.equity.scenes.model.RequiredFund
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX

class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {
    private lateinit var orderInfo: OrderInfo
    private var eligibleScripList: List<EQEligibleScripData> = emptyList()
    private var exchangeList: List<ExchangeData> = emptyList()
    private var isMtfEligible = false
    private var ltp: Double = 0.0
    private var requiredFund: RequiredFund? = null

    private fun validateLimitPrice() {
        val limit: String = binding.etLimit.getPriceString()
        val qty = binding.etQuantity.getPriceString()
        val trigger = binding.etTrigger.getPriceString()
        val limitValue: Double = Utils.parseToDouble(input = limit)
        val triggerValue: Double = Utils.parseToDouble(input = trigger)

        // Earlier messages are cleared first so a fixed field does not keep a stale error.
        hideErrorViews()
        binding.tvErrorQuantity.hide()

        // Limit is checked before trigger and each failure returns, so at most one tick-size
        // message shows at a time. A null tick size falls back to 0.05.
        if (checkEnteredValuesMultiplesOf(limit)) {
            setLimitFieldValidationText(
                R.string.price_should_be_multiples_of_,
                orderInfo.tickSize ?: 0.05,
                "SL Limit price"
            )
            return
        } else if (checkEnteredValuesMultiplesOf(trigger)) {
            setLimitFieldValidationText(
                R.string.price_should_be_multiples_of_,
                orderInfo.tickSize ?: 0.05,
                "Trigger price"
            )
            return
        }
        if (isBuyOrder()) {
            // An empty quantity shows its error and takes focus, but validation goes on.
            if (Utils.isStringEmpty(string = qty)) {
                binding.tvErrorQuantity.show()
                binding.etQuantity.requestViewFocus()
            }

            // A blank limit resets the required amount to 0.0.
            if (binding.etLimit.text.toString().trim().length > 0) {
                binding.tvErrorLimit.hide()
                if (isDeliveryModeType())
                    validateMTFAnnouncement(quantity = qty)
            } else
                setRequiredAmount(amount = 0.0)

            // For a buy, limit below trigger is an error only for stop-loss orders. The amount is
            // still shown from limit × quantity, e.g. 99.5 × 10 = 995.0.
            if (limitValue < triggerValue) {
                if (isStopLossOrderType()) {
                    if(!Utils.isStringEmpty(qty) && !Utils.isStringEmpty(limit)){
                        val requiredMargin = limit.toDoubleOrNull()
                        val quantity = qty.toDoubleOrNull()
                        if (requiredMargin != null && quantity != null)
                            setRequiredAmount(quantity * requiredMargin)
                    }
                    setTriggerFieldValidationText(R.string.error_limit_price_greater)
                }
            } else {
                try {
                    // Intraday orders never get a required amount from this path.
                    if (isIntraDayMode()) {
                        binding.tvErrorLimit.hide()
                        return
                    }

                    if (Utils.isStringEmpty(string = qty) || Utils.isStringEmpty(string = limit))
                        return
                    setRequiredAmount(amount = limit.toDouble() * (qty.toDouble()))
                    binding.tvErrorLimit.hide()

                    if (isBuyOrder() && isDeliveryModeType())
                        validateMTFAnnouncement(quantity = qty)
                } catch (e: Exception) {
                    EquityLogger.logHandledException(e)
                }
            }
        } else {
            // Sell trigger checks run only for delivery stop-loss orders with a trigger entered.
            if (isDeliveryModeType() && isStopLossOrderType() && Utils.isStringEmpty(string = trigger).not())
                validateTriggerPrice()
            else {
                binding.tvErrorTrigger.hide()
                binding.tvErrorLimit.hide()
            }
        }
    }

    private fun validateMTFAnnouncement(quantity: String) {
        if (isMtfEligible) {
            if (quantity.isBlank()) {
                showQuantityError()
                return
            } else {
                binding.tvErrorQuantity.hide()
            }
            // A quantity that is not a number ends the check without an error.
            val qtyDouble = quantity.toDoubleOrNull() ?: return
            val limitValue = binding.etLimit.getPriceString().toDoubleOrNull()
            val triggerValue = binding.etTrigger.getPriceString().toDoubleOrNull()

            // With no fund data loaded, no discount is computed.
            requiredFund?.let {
                // Each branch needs its own price, so a blank limit or trigger gives no discount
                // and no announcement.
                val discount = when {
                    isDeliveryModeType() && isMarketOrderType() -> {
                        calculateMarketOrderDiscount(qtyDouble, it.marginAvailableCash)
                    }

                    isDeliveryModeType() && isLimitOrderType() && limitValue != null -> {
                        calculateLimitOrderDiscount(qtyDouble, limitValue, it.marginAvailableCash)
                    }

                    isDeliveryModeType() && isStopLossOrderType() && triggerValue != null -> {
                        calculateStopLossOrderDiscount(
                            qtyDouble,
                            triggerValue,
                            it.marginAvailableCash
                        )
                    }

                    else -> null
                }
                discount?.let { checkMTFAnnouncement(discountAmount = it) }
            }
        }
    }

    private fun validateMtfEligibility() {
        // Until both lists are loaded, isMtfEligible keeps its previous value.
        if (eligibleScripList.isNotEmpty() && exchangeList.isNotEmpty()) {
            // Eligible when any exchange's ISIN matches any eligible scrip's ISIN.
            isMtfEligible = exchangeList.any { exchange ->
                eligibleScripList.any { it.isin == exchange.isin }
            }

            if(isMtfEligible) {
            setupMarginMode()
            }else{
                hideMarginAndMTFViews()
                setMarginWeight()
            }
        }
    }

    private fun validateTriggerPrice() {
        val limitPrice =
            Utils.parseToDouble(input = binding.etLimit.getPriceString())
        if (Utils.isStringEmpty(binding.etTrigger.getPriceString())) return
        val triggerPrice =
            Utils.parseToDouble(input = binding.etTrigger.getPriceString())

        // Here the trigger is checked before the limit, so its tick error takes precedence.
        if (checkEnteredValuesMultiplesOf(binding.etTrigger.text.toString())) {
            setLimitFieldValidationText(
                R.string.price_should_be_multiples_of_,
                orderInfo.tickSize ?: 0.05,
                "Trigger price"
            )
            return
        }
        if (checkEnteredValuesMultiplesOf(binding.etLimit.getPriceString())) {
            setLimitFieldValidationText(
                R.string.price_should_be_multiples_of_,
                orderInfo.tickSize ?: 0.05,
                "SL Limit price"
            )
            return
        }

        binding.tvErrorTrigger.hide()
        binding.tvErrorLimit.hide()

        if (isBuyOrder()) {
            when {
                // The when stops at the first match, so the LTP error hides the limit errors. A
                // buy trigger must be above LTP.
                triggerPrice <= ltp -> {
                    setTriggerFieldValidationText(R.string.error_trigger_price_greater_than_ltp)
                }

                limitPrice.equals(0.0) -> {
                    binding.tvErrorTrigger.hide()
                    binding.tvErrorLimit.show()
                }

                // Trigger 105 with limit 100 fails, because the buy limit must be at least the
                // trigger.
                !limitPrice.equals(0.0) && triggerPrice > limitPrice -> {
                    binding.tvErrorTrigger.hide()
                    binding.tvErrorLimit.hide()

                    setTriggerFieldValidationText(R.string.error_limit_price_less)
                }

                else -> binding.tvErrorTrigger.hide()
            }
        } else {
            // Sell order
            if (triggerPrice < ltp) {
                binding.tvErrorTrigger.hide()
                // The amount is recomputed only when the sell trigger is below LTP.
                calculateAmountForStopLossOrder()
            } else {
                setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_ltp)
            }
            // This runs after the LTP check, so when both fail the limit message is set last.
            if (limitPrice > triggerPrice) {
                setTriggerFieldValidationText(R.string.error_limit_price_less)
            } else {
                binding.tvErrorLimit.hide()
            }
        }
    }
}
