package com.elsavo.equity.scenes.order

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.DecimalDigitsInputFilter
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setBuyColorStateList
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX

class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    private lateinit var orderInfo: OrderInfo
    private var selectedMode: AppCompatRadioButton? = null
    private var ltp = 0.0

    companion object {
        /**
         * This lives in the companion object, so every OrderFragment instance reads and writes the
         * same value.
         */
        var ACTION = 0
    }

    private fun setBrokerage() {
        getViewModel().getBrokerage(orderInfo)?.let {
            // With no context, the margins are left unchanged.
            val rightMarginInDp = context?.let { ctx -> Utils.dpToPx(-2, ctx) }
            // Both casts return the same layout params object, so marginStart and marginEnd both
            // land on it. Assigning it back makes the view pick up the new margins.
            val params = (binding.brokerageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMarginInDp?.let {
                    marginStart = rightMarginInDp
                }
            }

            val leftMarginInDp = context?.let { ctx -> Utils.dpToPx(-5, ctx) }
            (binding.brokerageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMarginInDp?.let {
                    marginEnd = leftMarginInDp
                }
            }
            binding.brokerageView.layoutParams = params
            binding.brokerageView.visible()
            binding.brokerageView.setBrokerageData(
                it,
                true,
                getViewModel().isNreInvestor()
            )
        } ?: run {
            binding.brokerageView.gone()
        }

    }

    private fun setBrokerageData() {
        val quantity = getPriceString(binding.etQuantity)
        // The quantity error clears as soon as any quantity is typed. An empty quantity leaves
        // orderInfo untouched.
        if (!Utils.isStringEmpty(quantity) && binding.tvErrorQuantity.isVisible()) {
            binding.tvErrorQuantity.hide()
        }
        if (!Utils.isStringEmpty(quantity)) {
            // Price here is quantity times LTP, not a per-share price: 10 shares at 245.5 gives
            // 2455.0.
            orderInfo.price = Utils.parseToDouble((quantity.toDouble() * ltp).toString())
            orderInfo.quantity = quantity.toInt()
            orderInfo.product = getOrderProduct(getSelectedMode())
            val disclosedQuantity = getPriceString(binding.etDiscQuantity).let {
                if (Utils.isStringEmpty(it)) 0
                else it.toInt()
            }
            // Zero means no disclosed quantity. A larger disclosed quantity shows the error and
            // returns. By then price, quantity and product are already updated, but disclosed
            // quantity, status and exchange are not, and brokerage is not refreshed.
            if (disclosedQuantity != 0 && disclosedQuantity > quantity.toInt()) {
                binding.tvErrorDiscQuantity.visible()
                return
            }else{
                binding.tvErrorDiscQuantity.gone()
            }
            orderInfo.disclosedQuantity = disclosedQuantity
            // When ACTION is 22 the existing status is kept. Every other action resets it to
            // "NEW".
            if (ACTION == 22)
                orderInfo.status = orderInfo.status
            else
                orderInfo.status = "NEW"
            orderInfo.exchange = getViewModel().getCurrentExchange()
            setBrokerage()
        }
    }

    private fun setBuyBackground() {
        binding.apply {
            setRequiredAmount(0.0)
            tvReqFundValue.show()
            tvRequiredFund.show()
            ivRefresh.show()

            rbModeDelivery.backgroundDrawable(R.drawable.bg_green_selector_left_rounded_corner)
            rbModeIntraday.backgroundDrawable(R.drawable.bg_green_selector_no_corner)
            rbModeMargin.backgroundDrawable(R.drawable.bg_green_selector_right_rounded_corner)
            rbOrderTypeMarket.backgroundDrawable(R.drawable.bg_green_selector_left_rounded_corner)
            rbOrderTypeLimit.backgroundDrawable(R.drawable.bg_green_selector_no_corner)
            rbOrderTypeStopLoss.backgroundDrawable(R.drawable.bg_green_selector_right_rounded_corner)
            rbValidityDay.backgroundDrawable(R.drawable.bg_green_selector_left_rounded_corner)
            rbValidityGtc.backgroundDrawable(R.drawable.bg_green_selector_no_corner)
            rbValidityAmo.backgroundDrawable(R.drawable.bg_green_selector_right_rounded_corner)
            rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_green)
            tvProceed.text = context?.resources?.getString(R.string.buy)
            rbModeDelivery.setBuyColorStateList()
            rbModeIntraday.setBuyColorStateList()
            rbModeMargin.setBuyColorStateList()
            rbOrderTypeMarket.setBuyColorStateList()
            rbOrderTypeLimit.setBuyColorStateList()
            rbOrderTypeStopLoss.setBuyColorStateList()
            rbValidityDay.setBuyColorStateList()
            // GTC and AMO are recolored only when enabled, so disabled buttons keep their current
            // colors.
            if (binding.rbValidityGtc.isEnabled)
                rbValidityGtc.setBuyColorStateList()
            if (binding.rbValidityAmo.isEnabled)
                rbValidityAmo.setBuyColorStateList()
        }
    }

    private fun setCompany(orderInfo: OrderInfo) {
        binding.topView.apply {
            tvStockName.text = orderInfo.symbol
            tvCompanyName.text = orderInfo.companyName
        }
    }

    private fun setFontBold(view: CompoundButton) {
        // Without a context the typeface stays unchanged.
        context?.let {
            view.typeface = ResourcesCompat.getFont(it, R.font.open_sans_bold)
        }
    }

    private fun setInputFilter() {
        when (orderInfo.segment) {
            // No segment: filters are left unchanged
            null -> {}
            EQSegment.Cds -> {
                // Cds prices use the (6, 4) filter, in line with the four-digit LTP format used
                // for Cds in setLtpChangePercent.
                binding.etLimit.filters = arrayOf(DecimalDigitsInputFilter(6, 4))
                binding.etTrigger.filters = arrayOf(DecimalDigitsInputFilter(6, 4))
            }
            else -> {
                binding.etLimit.filters = arrayOf(DecimalDigitsInputFilter(8, 2))
                binding.etTrigger.filters = arrayOf(DecimalDigitsInputFilter(8, 2))
            }
        }
    }

    private fun setLimitFieldValidationText(stringSubText: Int, tickSize: Double) {
        // The tick size always shows with two decimals, e.g. 0.05 becomes "0.05".
        val validation = String.format(
            "%.2f",
            tickSize
        )
        binding.tvErrorLimit.apply {
            visible()
            text =
                this@OrderFragment.getString(stringSubText, validation)
        }
        // Only one of the limit and trigger errors is shown at a time.
        if (binding.tvErrorTrigger.isVisible()) {
            binding.tvErrorTrigger.hide()
        }
    }

    private fun setLtpChangePercent(orderInfo: OrderInfo) {
        val color = Utils.getColorBasedOnChangePercent(orderInfo.change)
        binding.topView.apply {
            if (orderInfo.segment == EQSegment.Cds)
                // Cds LTP is shown with four decimal digits. Other segments use the rupee string.
                tvLtp.text = context?.getString(R.string.eq_rupees_formatter_no_space)
                    ?.format(Utils.getFourDigitFormattedString(ltp))
            else
                tvLtp.text = getRupeeString(ltp)
            tvChangePercent.text = Utils.getPercentageText(
                requireContext(),
                orderInfo.change,
                orderInfo.changePercentage
            )
            tvChangePercent.setColor(color)
            tvLtp.setColor(color)
        }

    }

    private fun setMarginLineDisable() {
        // Collapses the dotted line to zero height. setMarginLineEnable grows it back to dimen_4.
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dimen_0)
        smoothHeightChange(binding.viewDottedLine6, dimensionPixelSize)
    }

    private fun setMarginLineEnable() {
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dimen_4)
        smoothHeightChange(binding.viewDottedLine6, dimensionPixelSize)
    }
}
