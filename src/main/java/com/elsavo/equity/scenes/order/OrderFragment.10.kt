package com.elsavo.equity.scenes.order

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setSellColorStateList
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.tpin.TPINActivity
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import kotlin.jvm.internal.Ref

// Buy/sell order sheet. The following members are declared in other parts of the class and are
// used here:
//   private fun getRupeeString(value: Double): String
//   private fun isIntraDayMode(): Boolean
//   private fun isMTFEnabled(): Boolean
//   private fun proceedToPlaceOrder()
//   private fun setRequiredAmount(amount: Double)
//   private fun showMTFMessage()
class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    companion object {
        private const val PERCENT_SYMBOL = "%"
        private const val OPEN_PAREN = "("
        private const val CLOSE_PAREN = ")"
        private var ZERO_FORMAT: String = "0.00"
    }

    private lateinit var orderInfo: OrderInfo

    private var eMarginRate = 0.0

    private var termType: String? = null

    private fun setSellBackground() {
        with(binding) {
            // The required amount is reset on switching to sell. The required-fund row and its
            // refresh icon stay visible only in intraday mode.
            setRequiredAmount(0.0)
            when {
                isIntraDayMode() -> {
                    tvRequiredFund.show()
                    tvReqFundValue.show()
                    ivRefresh.show()
                }

                else -> {
                    tvRequiredFund.hide()
                    tvReqFundValue.hide()
                    ivRefresh.hide()
                }
            }
            rbModeDelivery.backgroundDrawable(R.drawable.bg_red_selector_left_rounded_corner)
            rbModeIntraday.backgroundDrawable(R.drawable.bg_red_selector)
            rbModeMargin.backgroundDrawable(R.drawable.bg_red_selector_right_rounded_corner)
            rbOrderTypeMarket.backgroundDrawable(R.drawable.bg_red_selector_left_rounded_corner)
            rbOrderTypeLimit.backgroundDrawable(R.drawable.bg_red_selector)
            rbOrderTypeStopLoss.backgroundDrawable(R.drawable.bg_red_selector_right_rounded_corner)
            rbValidityDay.backgroundDrawable(R.drawable.bg_red_selector_left_rounded_corner)
            rbValidityGtc.backgroundDrawable(R.drawable.bg_red_selector)
            rbValidityAmo.backgroundDrawable(R.drawable.bg_red_selector_right_rounded_corner)
            rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_red)
            tvProceed.text = context?.resources?.getString(R.string.sell)

            rbModeDelivery.setSellColorStateList()
            rbModeIntraday.setSellColorStateList()
            rbModeMargin.setSellColorStateList()

            rbOrderTypeMarket.setSellColorStateList()
            rbOrderTypeLimit.setSellColorStateList()
            rbOrderTypeStopLoss.setSellColorStateList()

            rbValidityDay.setSellColorStateList()
            // GTC and AMO are recoloured only when enabled. Disabled options keep their current
            // colour state list.
            if (rbValidityGtc.isEnabled) rbValidityGtc.setSellColorStateList()
            if (rbValidityAmo.isEnabled) rbValidityAmo.setSellColorStateList()
        }
    }

    internal fun setSymbolMarketDepth(symbolMarketDepth: SymbolMarketDepth?) {
        val context = context
        with(binding) {
            // Both casts return the same LayoutParams object, so params already carries the end
            // margin set below; assigning it back to marketView re-applies both margins. The
            // negative start and end margins pull the depth view outward past the sheet's padding.
            // With no context, both margins keep their previous values.
            val params = marketView.layoutParams as ViewGroup.MarginLayoutParams
            context?.let { params.marginStart = Utils.dpToPx(-11, it) }
            val endParams = marketView.layoutParams as ViewGroup.MarginLayoutParams
            context?.let { endParams.marginEnd = Utils.dpToPx(-7, it) }
            marketView.layoutParams = params

            marketView.visible()
            marketView.setMarketDepthData(requireActivity(), symbolMarketDepth, true)
        }
    }

    private fun setTermType() {
        termType?.let {
            if (it == "INTRADAY") {
                // performClick runs the button's listeners, just as a user tap would. Null or any
                // other term type leaves the current mode.
                binding.rbModeIntraday.performClick()
            } else if (it == "MTF") {
                binding.rbModeMargin.performClick()
            }
        }
    }

    private fun setTriggerFieldValidationText(resId: Int) {
        binding.tvErrorTrigger.apply {
            visible()
            text = getString(resId)
        }
        // Only one price error is shown at a time, so the limit error gives way to the trigger
        // error.
        if (binding.tvErrorLimit.isVisible) {
            binding.tvErrorLimit.hide()
        }
    }

    private fun setUpCashMarginView(cashMargin: CashMargin) {
        if (binding.rbModeDelivery.isChecked) showMTFMessage()

        // A null field leaves that row's previous text in place. Available cash also fills the
        // amount value.
        cashMargin.availableCash?.let {
            val amount = it.toDouble()
            binding.clCash.tvAvailableCashValue.text = getRupeeString(amount)
            binding.tvAmountValue.text = getRupeeString(amount)
        }

        cashMargin.collateralMargin?.let {
            val amount = it.toDouble()
            binding.clCash.tvCollateralMarginValue.text = getRupeeString(amount)
        }

        cashMargin.marginAvailableCash?.let {
            val amount = it.toDouble()
            // The MTF-margin label is used only when MTF is enabled and the order is not an FDT
            // conversion. Every other case shows the five-day margin label.
            if (isMTFEnabled()) {
                when (orderInfo.isFromFDTConversion) {
                    false -> {
                        binding.clCash.tvUsedSpanMargin.text =
                            getString(R.string.eq_mtf_available_margin)
                    }

                    else -> {
                        binding.clCash.tvUsedSpanMargin.text = getString(R.string.five_day_margin)
                    }
                }
            } else {
                binding.clCash.tvUsedSpanMargin.text = getString(R.string.five_day_margin)
            }
            binding.clCash.tvUsedSpanMarginValue.text = getRupeeString(amount)
        }

        cashMargin.intraDayAvailableCash?.let {
            val amount = it.toDouble()
            binding.clCash.tvUsedAdditionalMargin.text =
                getString(R.string.available_intraday_cash)
            binding.clCash.tvUsedAdditionalMarginValue.text = getRupeeString(amount)
        }
        // The total and exposure rows are always hidden here, whatever the cash margin holds.
        binding.clCash.tvUsedTotalMargin.gone()
        binding.clCash.tvUsedTotalMarginValue.gone()
        binding.clCash.tvUsedExposureMargin.gone()
        binding.clCash.tvUsedExposureMarginValue.gone()

        binding.clCash.tvCashMargin.text = getString(R.string.avl_cash)
        binding.clCash.ivCashMargin.gone()
    }

    private fun setupMarginMode() {
        // Example: 12.5 gives "(12.5%)" and 12.0 gives "(12.0%)", because toString keeps one
        // decimal. Zero or a negative rate falls back to "(0.00%)".
        val marginRateText = OPEN_PAREN + (if (eMarginRate > 0.0) {
            eMarginRate.toString()
        } else {
            ZERO_FORMAT
        }) + PERCENT_SYMBOL + CLOSE_PAREN

        val announcementText =
            "${getString(R.string.eq_margin_announcement)} $marginRateText"

        val spannable = SpannableString(announcementText)

        // Find the index of the margin rate string
        val start = announcementText.indexOf(marginRateText)
        // This guard keeps setSpan from getting a -1 start. If the rate text were not found, the
        // label would show at its normal size.
        if (start != -1) {
            val end = start + marginRateText.length
            spannable.setSpan(
                RelativeSizeSpan(0.9f), // Shrink to 90% of surrounding text
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Apply to the margin mode button
        binding.rbModeMargin.apply {
            text = spannable
            show()
        }
    }

    private fun showAsmGsmBottomSheet(message: String) {
        // This check stops the sheet from being shown through childFragmentManager after the
        // fragment has left its host.
        if (isAdded && !isDetached && activity != null) {
            // The tag check stops a second ASM/GSM sheet from stacking on one that is already
            // open.
            if (!MFUtils.isBottomSheetAdded(
                    childFragmentManager,
                    AsmGsmBottomSheet.TAG,
                )
            ) {
                val asmGsmBottomSheet = AsmGsmBottomSheet()
                val newInstance = asmGsmBottomSheet.newInstance(orderInfo.symbol, message)
                // The order is placed only when the user confirms. Cancelling leaves the order
                // sheet as it is.
                newInstance.setCallBack { isProceed ->
                    if (isProceed) proceedToPlaceOrder()
                }
                newInstance.show(childFragmentManager, AsmGsmBottomSheet.TAG)
            }
        }
    }

    private fun showCDSLWarningDialog() {
        // The button listeners are created before the dialog exists, so they reach it through this
        // holder. It is filled in once create() runs, before any click can happen.
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        val advancedDialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.dialog_tpin_cdsl, null)

        val includeButtons = dialogView.findViewById<ConstraintLayout>(R.id.il_buttons)
        includeButtons.findViewById<AppCompatButton>(R.id.btn_authorise).apply {
            text = getString(R.string.eq_continue)
            setOnClickListener { onCdslContinueClick(dialogRef, this@OrderFragment, it) }
        }
        includeButtons.findViewById<AppCompatButton>(R.id.btn_later).apply {
            text = getString(R.string.eq_cancel)
            setOnClickListener { dialogRef.element?.dismiss() }
        }
        advancedDialogBuilder.setView(dialogView)

        dialogRef.element = advancedDialogBuilder.create()
        dialogRef.element?.show()
    }

    private fun onCdslContinueClick(
        dialogRef: Ref.ObjectRef<AlertDialog>,
        orderFragment: OrderFragment,
        view: View,
    ) {
        // The dialog is dismissed before TPINActivity starts, so it is not left open under the new
        // screen.
        dialogRef.element?.dismiss()
        val intent = TPINActivity.getIntent(
            orderFragment.requireContext(),
            true,
            orderFragment.orderInfo.symbol,
            orderFragment.orderInfo.exchange,
        )
        orderFragment.startActivity(intent)
    }
}
