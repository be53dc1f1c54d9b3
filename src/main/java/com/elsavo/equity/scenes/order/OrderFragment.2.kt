package com.elsavo.equity.scenes.order

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setBuyColorStateList
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setSellColorStateList
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    companion object {
        private var ACTION = 0
        private var ZERO_FORMAT = "0"
        private var COUNT_TWO: Int = 2
    }

    private lateinit var orderInfo: OrderInfo
    private var ltp: Double = 0.0
    private var mtfAnnouncementsTotal: Double? = null



    private fun enableDisableValidity() {
        // Day must be checked here. disableValidityOption also unchecks GTC and AMO, so Day stays
        // the only selection.
        binding.rbValidityDay.isChecked = true
        disableGtcAmo()
    }

    private fun disableGtcAmo() {
        val rbgtc = binding.rbValidityGtc
        disableValidityOption(rbgtc)
        val rbamo = binding.rbValidityAmo
        disableValidityOption(rbamo)
    }

    private fun disableViewsForBuySell() {
        disableLimit()
        disableTrigger()
        disableGtcAmo()
        val product = orderInfo.product
        if (orderInfo.isPosition) {
            // FDT matches anywhere in the product name. MTF and intraday must match exactly,
            // ignoring case. A position with any other product keeps its current mode, and only
            // MTF and intraday show collateral margin.
            if (product.contains("FDT")) {
                val rbMargin = binding.rbModeMargin
                retainModeForPositions(rbMargin)
            } else if (product.equals("MTF", ignoreCase = true)) {
                val rbMargin = binding.rbModeMargin
                retainModeForPositions(rbMargin)
                showCollateralMargin()
            } else if (product.equals(getString(R.string.eq_intraday), ignoreCase = true)) {
                val rbIntraday = binding.rbModeIntraday
                retainModeForPositions(rbIntraday)
                showCollateralMargin()
            }
        }
        ltp = orderInfo.lastTradedPrice
        setLtpChangePercent(orderInfo)

    }

    /**
     * Enables and unchecks the two modes other than the order's product. The product's own button
     * is left untouched, and an unmatched product changes nothing.
     */
    private fun enableAllModes() {
        with(binding) {
            when {
                orderInfo.product.equals(getString(R.string.eq_delivery), ignoreCase = true) -> {
                    configureRadioButton(
                        rbModeIntraday,
                        isEnabled = true,
                        isChecked = false,
                        isBold = false
                    )
                    configureRadioButton(
                        rbModeMargin,
                        isEnabled = true,
                        isChecked = false,
                        isBold = false
                    )
                    rbModeIntraday.setColor(R.color.dark_sub_color)
                    rbModeMargin.setColor(R.color.dark_sub_color)
                }

                orderInfo.product.equals(getString(R.string.eq_intraday), ignoreCase = true) -> {
                    configureRadioButton(
                        rbModeDelivery,
                        isEnabled = true,
                        isChecked = false,
                        isBold = false
                    )
                    configureRadioButton(
                        rbModeMargin,
                        isEnabled = true,
                        isChecked = false,
                        isBold = false
                    )
                    rbModeDelivery.setColor(R.color.dark_sub_color)
                    rbModeMargin.setColor(R.color.dark_sub_color)
                }

                orderInfo.product.equals(getString(R.string.eq_mtf_margin), ignoreCase = true) -> {
                    configureRadioButton(
                        rbModeDelivery,
                        isEnabled = true,
                        isChecked = false,
                        isBold = false
                    )
                    configureRadioButton(
                        rbModeIntraday,
                        isEnabled = true,
                        isChecked = false,
                        isBold = false
                    )
                    rbModeIntraday.setColor(R.color.dark_sub_color)
                    rbModeDelivery.setColor(R.color.dark_sub_color)
                }
            }
        }
    }

    private fun enableGtcAmo() {
        val rbgtc = binding.rbValidityGtc
        enableValidityOption(rbgtc)
        val rbamo = binding.rbValidityAmo
        enableValidityOption(rbamo)
    }

    private fun disableLimit() {
        with(binding) {
            etLimit.visibility = View.GONE
            tvLimit.visibility = View.GONE
            viewDottedLine7.hide()
        }
    }

    private fun disableTrigger() {
        with(binding) {
            // INVISIBLE keeps the trigger's space in the layout, while the limit views use GONE
            // and collapse.
            etTrigger.visibility = View.INVISIBLE
            tvTrigger.visibility = View.INVISIBLE
        }
    }

    private fun disableGtcAmoForRepeatOrder() {
        // Only ACTION equal to 23 disables GTC and AMO. Any other value leaves them as they are.
        if (ACTION == 23)
            disableGtcAmo()
    }

    private fun enableDisableViewForModifyOrder() {
        setOrderMode()
        setQuantityAndAmount()
        setOrderValidity()
        setOrderType()
        ltp = orderInfo.lastTradedPrice
        // ZERO_FORMAT parses to 0.0. With no last traded price, the required fund is not
        // requested.
        if (ltp != ZERO_FORMAT.toDouble()) {
            if (isBuyOrder()) {
                // A null segment or segment value also skips the request.
                orderInfo.segment?.value?.let { getRequiredFund("BUY", orderInfo.orderType, it) }
            } else {
                orderInfo.segment?.value?.let { getRequiredFund("SELL", orderInfo.orderType, it) }
            }
        }

        // In modify, the order's side, mode and validity are fixed. The buy/sell toggle and every
        // child of both radio groups are disabled after their values are restored above.
        binding.topView.cbBuySell.isEnabled = false
        if (isStopLossOrderType()) {
            binding.tvLimit.text = requireContext().resources.getString(R.string.sl_limit)
        }
        for (i in 0 until binding.rgMode.childCount) {
            val view = binding.rgMode.getChildAt(i)
            view.disable()
        }
        for (i in 0 until binding.rgValidity.childCount) {
            val view = binding.rgValidity.getChildAt(i)
            view.disable()
        }
    }

    private fun checkMTFAnnouncement(discountAmount: Double) {
        // Rounds to two decimals before formatting: 12.3456 becomes 1234.56, rounds to 1235, and
        // gives 12.35. roundToInt throws on NaN and clamps anything above Int.MAX_VALUE, so
        // amounts past about 21.47 million are capped.
        mtfAnnouncementsTotal = (discountAmount * 100).roundToInt().toDouble() / 100.toDouble()
        val nf =
            NumberFormat.getNumberInstance(Locale(getString(R.string.en), getString(R.string.code_in)))
        // Setting both minimum and maximum to two means whole amounts still show two decimals, so
        // 5 prints as "5.00".
        nf.maximumFractionDigits = COUNT_TWO
        nf.minimumFractionDigits = COUNT_TWO
        val str = nf.format(mtfAnnouncementsTotal)
        setAnnouncementView(str)
    }

    private fun enableTrigger() {
        binding.tvTrigger.setColor(R.color.dark_sub_color)
        with(binding) {
            etTrigger.show()
            tvTrigger.show()
            viewDottedLine7.show()
            // If the fragment has no context, the label text is set to null.
            tvLimit.text = context?.resources?.getString(R.string.sl_limit)
        }
    }

    private fun enableLimit() {
        binding.tvLimit.setColor(R.color.dark_sub_color)
        with(binding) {
            etLimit.show()
            tvLimit.show()
            viewDottedLine7.show()
            tvLimit.text = context?.resources?.getString(R.string.limit)
        }
    }

    private fun enableRequiredFund() {
        // Shows zero until a fresh amount is set, so an earlier value is never left on screen.
        setRequiredAmount(0.0)
        with(binding) {
            tvReqFundValue.show()
            tvRequiredFund.show()
            ivRefresh.show()
        }
    }

    private fun enableValidityOption(radioButton: AppCompatRadioButton) {
        radioButton.apply {
            isEnabled = true
            if (isBuyOrder())
                setBuyColorStateList()
            else
                setSellColorStateList()
        }
    }

    private fun disableValidityOption(radioButton: AppCompatRadioButton) {
        radioButton.apply {
            setColor(R.color.gray_disable_color)
            // A disabled option is also unchecked, so it cannot stay as the selected validity.
            isEnabled = false
            isChecked = false
        }
    }

    /**
     * Checks every field without stopping at the first gap, so all error labels update together.
     * Limit is required for limit and stop-loss orders, trigger only for stop-loss, and quantity
     * always. Errors for fields not required are left as they were.
     */
    private fun checkFilled(): Boolean {
        val limitPrice: String = binding.etLimit.getPriceString()
        val quantity: String = binding.etQuantity.getPriceString()
        val triggerPrice: String = binding.etTrigger.getPriceString()

        val prditLimit = isStopLossOrderType() || isLimitOrderType()
        val predSLTrigger = isStopLossOrderType()
        val isLimitPriceEmpty = Utils.isStringEmpty(limitPrice)
        val isTriggerPriceEmpty = Utils.isStringEmpty(triggerPrice)
        val isQuantityEmpty = Utils.isStringEmpty(quantity)
        var isFilled = true

        if (prditLimit) {
            if (isLimitPriceEmpty) {
                binding.tvErrorLimit.show()
                isFilled = false
            } else {
                binding.tvErrorLimit.hide()
            }
        }

        if (predSLTrigger) {
            if (isTriggerPriceEmpty) {
                binding.tvErrorTrigger.show()
                isFilled = false
            } else {
                binding.tvErrorTrigger.hide()
            }
        }

        if (isQuantityEmpty) {
            binding.tvErrorQuantity.show()
            isFilled = false
        } else {
            binding.tvErrorQuantity.hide()
        }

        return isFilled
    }

    /**
     * The checked state is applied whether or not the button is enabled. Bold applies only to
     * enabled buttons, and disabled ones are always regular and grey.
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
            if (isBold) radioButton.setFontBold() else radioButton.setFontRegular()
        } else {
            radioButton.disable()
            radioButton.setFontRegular()
            radioButton.setColor(R.color.gray_disable_color)
        }
    }

}
