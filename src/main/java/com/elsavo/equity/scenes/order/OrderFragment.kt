package com.elsavo.equity.scenes.order

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.ExchangeData
import com.elsavo.equity.scenes.model.RequiredFund
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.scenes.tpin.TPINViewModel
import com.elsavo.equity.scenes.watchlist.WatchlistViewModel
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatus
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.isEnable
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.math.BigDecimal
import java.math.BigInteger

class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(FragmentBuySellBottomSheetBinding::inflate),
    EditTextBackEvent.EditTextImeBackListener {

    private lateinit var orderInfo: OrderInfo
    private var cashMarginModel: CashMargin? = null
    private var supportsMultipleExchanges = false
    internal var symbolMarkerDepth: SymbolMarketDepth? = null
    private var transType: String = ""
    private var orderType: String = ""
    private var segmentType: String = ""
    private var termType: String? = null

    private var requiredFund: RequiredFund? = null
    private var ltp = 0.0

    internal lateinit var profileViewModel: ProfileViewModel
    private val viewModel: WatchlistViewModel by viewModels()
    private val tPinViewModel: TPINViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private var exchangeDataName = arrayListOf<String>()
    private var selectedExchange = ""
    private var eligibleScripList = mutableListOf<EQEligibleScripData>()
    private var exchangeList = mutableListOf<ExchangeData>()
    private var selectedMode: AppCompatRadioButton? = null
    private var eMarginRate: Double = 0.0
    private var isMtfEligible = false
    private var mtfAnnouncementsTotal: Double? = null
    private var marketDepthList = mutableListOf<MarketDepthReq>()
    private var buySellOrderConfirmCallback: (() -> Unit)? = null
    private var modifyRepeatOrderBookCallback: ((String) -> Unit)? = null
    /**
     * Result launchers must be registered before the fragment is created, which this property
     * initializer ensures.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::orderSuccessCallback)
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var documentId: String? = null

    companion object {
        private val TAG: String = OrderFragment::class.java.simpleName
        /**
         * These live in the companion, so their values are shared by every instance and outlive a
         * single sheet.
         */
        private var transactionType: String? = null
        private var quantity: Int? = null
        private var isNewOrderConfirmed = false
        private var COUNT_TWO = 2
        private var ZERO_FORMAT = "0.0"
        private var ACTION = 0
    }

    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        // Margin trading on a delivery order needs an active DDPI
        if (isChecked && isMtfEligible && isDeliveryModeType()) {
            checkDDPIStatus()
        }
    }

    private fun calculateAmountForLimitOrder() {
        val quantity = binding.etQuantity.getPriceString()
        val limitValue = binding.etLimit.getPriceString()
        // Empty fields leave the shown amount unchanged. A quantity that fails to parse is logged,
        // and the amount also stays unchanged.
        try {
            if (!Utils.isStringEmpty(quantity) && !Utils.isStringEmpty(limitValue)) {
                val result =
                    Utils.parseToDouble(limitValue) * quantity.toDouble()
                setAmount(result)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    private fun calculateAmountForMarketOrder() {
        val quantity = binding.etQuantity.getPriceString()
        try {
            if (!Utils.isStringEmpty(quantity)) {
                // Market orders have no entered price, so the last traded price is used.
                val result = ltp * quantity.toDouble()
                setAmount(result)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    private fun calculateAmountForStopLossOrder() {
        val quantity = binding.etQuantity.getPriceString()
        val triggerValue = binding.etTrigger.getPriceString()
        try {
            if (!Utils.isStringEmpty(quantity) && !Utils.isStringEmpty(triggerValue)) {
                // Stop-loss orders are valued at the trigger price.
                val result =
                    Utils.parseToDouble(triggerValue) * quantity.toDouble()
                setAmount(result)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    private fun calculateIntraDayMTF() {
        binding.tvErrorLimit.hide()
        binding.tvBetweenErrorLimit.show()
        binding.tvBetweenErrorLimitValue.show()
        binding.rlBottom.isEnable(false)
        binding.viewDottedLine7.layoutParams = (binding.viewDottedLine7.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Converts 50dp to pixels, and the added 0.5 rounds to the nearest pixel. For
                // example, at density 2.75 this gives 137.5 + 0.5 = 138.
                topMargin = (50 * resources.displayMetrics.density + 0.5f).toInt()
            }
        val message = "${getString(R.string.price_should_be_upper_lower)} ${symbolMarkerDepth?.lowerCircuitLimit?.let { getRupeeString(it) }} and ${symbolMarkerDepth?.upperCircuitLimit?.let { getRupeeString(it) }}"
        // The string resource must contain "between " followed by the limits, or order[1] is out
        // of bounds. The text before it goes to one view and the limits to the next.
        val order = message.split("between ")
        val firstPart = order[0]
        val secondLine = order[1]
        binding.tvBetweenErrorLimit.text = firstPart
        binding.tvBetweenErrorLimitValue.text = secondLine
        if (!isMtfEligible) {
            if (isDeliveryModeType()) {
                hideAnnouncementView()
            }
        }
    }

    /**
     * This equals (limit - marginCash) * quantity. For example, quantity 10 at limit 100 with
     * margin cash 40 gives 600.
     */
    private fun calculateLimitOrderDiscount(quantity: Double, limitValue: Double, marginCash: Double): Double = (limitValue * quantity) - (marginCash * quantity)

    /**
     * Uses the last traded price in place of a limit. For example, with ltp 100, quantity 10 and
     * margin cash 40 the result is 600.
     */
    private fun calculateMarketOrderDiscount(quantity: Double, marginCash: Double): Double = (ltp - marginCash) * quantity

    private fun calculateStopLossOrderDiscount(quantity: Double, triggerValue: Double, marginCash: Double): Double = (triggerValue * quantity) - (marginCash * quantity)

    private val focusListener =
        View.OnFocusChangeListener { view, hasFocus ->
            // A price that is not a multiple of the tick size is cleared when the field loses focus
            if (!hasFocus && view is EditTextBackEvent) {
                if (checkEnteredValuesMultiplesOf(view.getPriceString())) {
                    view.text?.clear()
                }
            }
        }

    private fun callAuthStatusAPI() {
        tPinViewModel.getHoldingAuthorizeStatus(orderInfo.symbol, orderInfo.exchange).observe(this) { authStatus ->
            if (orderInfo.withheldQuantity > 0 && (authStatus.status.value == EQTPINAuthorizationStatus.NotInitiated.value || authStatus.status.value == EQTPINAuthorizationStatus.Failed.value)) {
                showCDSLWarningDialog()
            } else if (authStatus.status.value == EQTPINAuthorizationStatus.InProgress.value) {
                dialog?.window?.decorView?.let { decorView ->
                    Utils.showSellNotAllowedSnackBar(requireContext(), decorView, getString(R.string.eq_tpin_success_description))
                }
            } else {
                checkAsmGSMProcessed()
            }
        }
    }

    private fun checkAsmGSMProcessed() {
        if (isAsmGsmEnabled()) {
            // If ASM/GSM applies but no message is set, neither the sheet nor the order goes
            // ahead.
            orderInfo.asmGsmMessage?.let {
                showAsmGsmBottomSheet(it)
            }
        } else {
            proceedToPlaceOrder()
        }
    }

    private fun checkDDPIStatus() {
        profileViewModel.getDDDPIStatus(Injection.equityRepository.cachedUserProfile).also { status ->
            if (status != null) {
                // Dialogs and getString need the fragment to be attached. A null status, or one
                // other than Inactive, Submitted or Rejected, shows nothing.
                if (isAdded) {
                    if (status == DDPIStatus.Inactive.statusName) {
                        Utils.showMTFDDPIDialog(
                            getString(R.string.CANCEL),this,getString(R.string.mtf_order_message),) {profileViewModel.fetchDDPIActivate()}
                    } else if (status == DDPIStatus.Submitted.statusName) {
                        Utils.showDDPIDialog(this,getString(R.string.ddpii_activation),getString(R.string.ddpi_activation_msg))
                    } else if (status == DDPIStatus.Rejected.statusName) {
                        val rejectedReason = profileViewModel.getDDDPIRejectedReason(Injection.equityRepository.cachedUserProfile)
                        if (rejectedReason != null) {
                            Utils.showDDPIDialog(this, getString(R.string.rejected), getString(R.string.ddpi_reject, rejectedReason))
                        } else {
                            Utils.showDDPIDialog(this, getString(R.string.rejected), getString(R.string.ddpi_reject_no_reason))
                        }
                    }
                }
            }
        }
    }

    // True when the decimal part of the value is not a multiple of the tick size in paise
    private fun checkEnteredValuesMultiplesOf(value: String): Boolean {
        val result = orderInfo.segment
        val tickSize = orderInfo.tickSize
        // Without a segment there is no fallback divisor, so the value is accepted.
        if (result == null) return false
        // Whole numbers are always accepted.
        if (!value.contains(".")) return false
        val actualValue = value.substringAfter(".")
        val tickSizeValue = try {
            // The tick size goes through its string form so BigDecimal keeps the decimal as
            // written, then is scaled to paise. For example, a tick of 0.05 becomes a divisor of
            // 5.
            tickSize?.let { BigDecimal(it.toString()).multiply(BigDecimal(100)).toBigInteger() }
                ?: getDefaultDivisor(result)
        } catch (e: Exception) {
            return false
        }
        return try {
            // The digits after the point are taken as a whole number and checked against the
            // divisor. With a divisor of 5, "10.25" gives 25 mod 5 = 0 and is kept, while "10.23"
            // gives 3 and is cleared. Digits that do not parse count as a valid value.
            BigInteger(actualValue).mod(tickSizeValue).toInt() != 0
        } catch (e: NumberFormatException) {
            false
        }
    }

}
