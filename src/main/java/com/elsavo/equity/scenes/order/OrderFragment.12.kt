package com.elsavo.equity.scenes.order

import androidx.appcompat.widget.AppCompatRadioButton
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import java.util.Locale

class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    companion object {
        /**
         * Kept in the companion object, so this value is shared by every OrderFragment instance
         * rather than held per sheet.
         */
        private var ACTION: Int = 0
    }

    private var ltp = 0.0
    private lateinit var orderInfo: OrderInfo

    private fun validateAndProceed() {
        binding.apply {

            val values = arrayListOf<BottomSheet>()

            values.add(
                BottomSheet(
                    getString(R.string.eq_investor),
                    topView.tvInvestorName.text.toString()
                )
            )

            // entered quantity and calculations
            val enteredQuantity = etQuantity.getPriceString()
            val isQuantityEmpty = Utils.isStringEmpty(enteredQuantity)

            // An empty quantity shows the error without changing its text. Zero or a negative
            // quantity swaps in the minimum-quantity message.
            if (isQuantityEmpty) {
                requestViewFocus(etQuantity)
                tvErrorQuantity.show()
                return
            } else if (enteredQuantity.toInt() <= 0) {
                requestViewFocus(etQuantity)
                tvErrorQuantity.show()
                tvErrorQuantity.text = getString(R.string.error_min_quantity)
                return
            } else {
                tvErrorQuantity.hide()
            }

            values.add(BottomSheet(getString(R.string.quantity), enteredQuantity))
            orderInfo.quantity = enteredQuantity.toInt()
            // entered quantity and calculations

            // entered disc quantity and calculations
            val enteredDiscQuantity = etDiscQuantity.getPriceString()
            val isDiscQuantityEmpty = Utils.isStringEmpty(enteredDiscQuantity)
            // An empty disclosed quantity counts as 0, which skips the upper-bound check. A
            // disclosed quantity equal to the quantity is accepted.
            val discQuantity = if (isDiscQuantityEmpty) 0 else enteredDiscQuantity.toInt()

            if (discQuantity != 0 && discQuantity > enteredQuantity.toInt()) {
                tvErrorDiscQuantity.visible()
                return
            } else {
                tvErrorDiscQuantity.gone()
            }
            orderInfo.disclosedQuantity = discQuantity
            // entered disc quantity and calculations

            // mode and product calculations
            val mode = getSelectedMode()

            values.add(BottomSheet(getString(R.string.mode), mode))
            orderInfo.product = getOrderProduct(mode)
            // mode and product calculations

            // order type calculations
            var orderType = getSelectedOrderType()
            values.add(BottomSheet(getString(R.string.eq_order_type), orderType))
            // The stop-loss label is mapped to the STOP_LOSS token before uppercasing. Locale.ROOT
            // keeps the uppercase result the same whatever the device language.
            if (orderType.equals(getString(R.string.stop_loss), ignoreCase = true))
                orderType = "STOP_LOSS"
            orderInfo.orderType = orderType.uppercase(Locale.ROOT)
            // order type calculations

            when (rgOrderType.checkedRadioButtonId) {

                R.id.rb_order_type_limit -> {
                    val enteredLimit = etLimit.text.toString()
                    val isLimitEmpty = Utils.isStringEmpty(enteredLimit)
                    if (isLimitEmpty) {
                        requestViewFocus(etLimit)
                        setLimitFieldValidationText(R.string.error_empty_limit)
                        return
                    } else if (Utils.parseToDouble(enteredLimit) == 0.0) {
                        requestViewFocus(etLimit)
                        setLimitFieldValidationText(R.string.error_limit_price_zero)
                        return
                    } else {
                        tvErrorLimit.hide()
                    }
                    values.add(BottomSheet(getString(R.string.limit), enteredLimit))
                    orderInfo.limitPrice = Utils.parseToDouble(enteredLimit)
                }

                R.id.rb_order_type_stop_loss -> {

                    val enteredLimit = etLimit.getPriceString()
                    val limit = Utils.parseToDouble(enteredLimit)
                    val enteredTrigger = etTrigger.getPriceString()
                    val trigger = Utils.parseToDouble(enteredTrigger)

                    //validation block
                    tvErrorLimit.hide()
                    // Checked before the single-field checks so that when both fields are blank,
                    // one combined message is shown instead of only the trigger error.
                    when {
                        Utils.isStringEmpty(enteredTrigger) && Utils.isStringEmpty(enteredLimit) -> {
                            setTriggerFieldValidationText(R.string.error_empty_trigger_n_limit)
                            return
                        }
                    }

                    tvErrorTrigger.hide()
                    when {
                        Utils.isStringEmpty(enteredTrigger) -> {
                            requestViewFocus(etTrigger)
                            setTriggerFieldValidationText(R.string.error_empty_trigger)
                            return
                        }

                        Utils.parseToDouble(enteredTrigger) == 0.0 -> {
                            requestViewFocus(etTrigger)
                            setTriggerFieldValidationText(R.string.error_trigger_price_zero)
                            return
                        }

                        Utils.isStringEmpty(enteredLimit) -> {
                            requestViewFocus(etLimit)
                            setLimitFieldValidationText(R.string.error_empty_limit)
                            return
                        }

                        Utils.parseToDouble(enteredLimit) == 0.0 -> {
                            requestViewFocus(etLimit)
                            setLimitFieldValidationText(R.string.error_limit_price_zero)
                            return
                        }

                        // A true result means the trigger text failed the tick check. The message
                        // falls back to 0.05 when the tick size is null.
                        checkEnteredValuesMultiplesOf(etTrigger.text.toString()) -> {
                            setLimitFieldValidationText(
                                R.string.price_should_be_multiples_of, orderInfo.tickSize ?: 0.05
                            )
                            return
                        }

                        else -> {
                            tvErrorTrigger.hide()
                            tvErrorLimit.hide()
                        }
                    }

                    // A buy stop-loss needs ltp < trigger <= limit. With ltp 100, a trigger of 101
                    // and a limit of 102 pass, but a trigger of 100 fails.
                    if (isBuyOrder()) {

                        if (trigger <= ltp) {
                            requestViewFocus(etTrigger)
                            setTriggerFieldValidationText(R.string.error_trigger_price_greater_than_ltp)
                            return
                        }

                        if (trigger > limit) {
                            requestViewFocus(etTrigger)
                            setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_limit)
                            return
                        }

                        calculateAmountForLimitOrder()

                    } else {

                        // A sell stop-loss needs limit <= trigger < ltp. With ltp 100, a trigger
                        // of 99 and a limit of 98 pass, but a limit of 99.5 fails.
                        if (limit > trigger) {
                            requestViewFocus(etLimit)
                            setTriggerFieldValidationText(R.string.error_limit_price_less)
                            return
                        }

                        if (trigger >= ltp) {
                            requestViewFocus(etTrigger)
                            setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_ltp)
                            return
                        }

                        calculateAmountForStopLossOrder()
                    }

                    tvErrorTrigger.hide()
                    tvErrorLimit.hide()
                    values.add(BottomSheet(getString(R.string.trigger), enteredTrigger))
                    orderInfo.triggerPrice = Utils.parseToDouble(enteredTrigger)

                    // In a stop-loss order the limit field is stored as stopLossPrice, not
                    // limitPrice.
                    values.add(BottomSheet(getString(R.string.stop_loss), enteredLimit))
                    orderInfo.stopLossPrice = Utils.parseToDouble(enteredLimit)
                }
            }

            // validity calculations
            val validity = root.findViewById<AppCompatRadioButton>(rgValidity.checkedRadioButtonId).text.toString()
            values.add(BottomSheet(getString(R.string.validity), validity))
            orderInfo.validity = validity
            // validity calculations
            orderInfo.transactionType = getTransactionType()
            // price is always the last traded price. Limit and trigger values are kept in their
            // own fields.
            orderInfo.price = ltp
            // The amount is read from the displayed text, so it reflects whatever tvAmountValue
            // holds at this point. For stop-loss orders it is recalculated just above.
            values.add(BottomSheet(getString(R.string.eq_amount), tvAmountValue.text.toString()))

            // When ACTION is 22 the existing status is kept. Every other value marks the order as
            // NEW.
            if (ACTION == 22) {
                orderInfo.status?.let {
                    orderInfo.status = it
                }

            } else { // FOR NEW ORDER SUBMISSION
                orderInfo.status = "NEW"
            }

            // validate order limit price WRT ltp and submit
            if (orderInfo.orderType.equals("LIMIT", ignoreCase = true)) {

                // A limit price on the unfavourable side of ltp (a buy above it, or a sell below
                // it) goes through the warning dialog. All other cases, including a price equal to
                // ltp, go straight to confirmation.
                orderInfo.apply {
                    val enteredLimit = limitPrice
                    when {
                        // For limit orders the tick check runs on the limit text. It runs only
                        // after orderInfo has been filled in.
                        checkEnteredValuesMultiplesOf(etLimit.text.toString()) -> {
                            setLimitFieldValidationText(R.string.price_should_be_multiples_of, orderInfo.tickSize ?: 0.05)
                            return
                        }
                        isBuyOrder() && enteredLimit > ltp ->   // buying case
                            showLimitPriceValidationDialog(getString(R.string.error_limit_is_greater_than_ltp))

                        isBuyOrder() && enteredLimit < ltp ->   // buying case
                            gotoOrderConfirmationScreen()

                        !isBuyOrder() && enteredLimit < ltp ->  // selling case
                            showLimitPriceValidationDialog(getString(R.string.error_limit_is_lesser_than_ltp))

                        !isBuyOrder() && enteredLimit > ltp ->  // selling case
                            gotoOrderConfirmationScreen()

                        else -> gotoOrderConfirmationScreen()
                    }
                }
            } else {
                gotoOrderConfirmationScreen()
            }
        }
    }

}
