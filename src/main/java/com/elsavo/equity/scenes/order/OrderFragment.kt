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
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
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
import android.widget.RadioButton
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setBuyColorStateList
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setSellColorStateList
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import androidx.fragment.app.activityViewModels
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQSegment
import android.view.inputmethod.EditorInfo
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.scenes.gone
import android.graphics.drawable.Drawable
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.scenes.visible
import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.appcompat.widget.AppCompatEditText
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.profile.DDPIWebViewActivity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.elsavo.accountaggregator.dashboard.extensions.DecimalDigitsInputFilter
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.scenes.isVisible
import android.widget.LinearLayout
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.elsavo.equity.scenes.tpin.TPINActivity
import com.elsavo.mutualfund.utils.MFUtils
import kotlin.jvm.internal.Ref
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import com.elsavo.databinding.DialogOrderValidationBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsavo.equity.scenes.model.BottomSheet
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.navigation.fragment.findNavController
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.service.network.request.ExchangeRequest
import com.elsavo.utils.Preferences
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elsavo.di.OBInjection
import kotlinx.coroutines.launch

/**
 * Bottom sheet for placing a buy or sell order, prefilled from orderInfo; its arguments come from
 * one of the newInstance factories. It also receives IME back events from EditTextBackEvent fields.
 */
class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(FragmentBuySellBottomSheetBinding::inflate),
    EditTextBackEvent.EditTextImeBackListener {
    /**
     * Order being built or edited. onCreate fills it from the "data" argument, setBrokerageData
     * and validateAndProceed change it in place, and proceedToPlaceOrder turns it into the
     * request. Reading it before onCreate throws, so bind first checks whether it is initialized.
     */
    private lateinit var orderInfo: OrderInfo

    /**
     * Latest response from getAvailableCashMargin. showMTFMessage returns early while this field,
     * or either of the two cash values it reads, is null.
     */
    private var cashMarginModel: CashMargin? = null

    /**
     * Set to false for non-CASH segments and set by the exchange-data observer to whether more
     * than one exchange came back. While it is false, bind subscribes market depth only for the
     * order's own exchange and fetches depth each time symbol info arrives.
     */
    private var supportsMultipleExchanges = false

    /**
     * Latest market depth. Its lower and upper circuit limits bound the accepted limit price in
     * onLimitFocusChange and fill the range message in calculateIntraDayMTF.
     */
    internal var symbolMarkerDepth: SymbolMarketDepth? = null

    /**
     * Written only by getAllComponentsState, and only with "BUY" when the buy checkbox is on.
     */
    private var transType: String = ""

    /**
     * Short order-type code ("MKT", "L" or "SL") set by getAllComponentsState from the checked
     * order-type button. It stays empty until that method first runs, so early required-fund calls
     * can carry an empty code.
     */
    private var orderType: String = ""

    /**
     * Segment code sent with getRequiredFund. getAllComponentsState writes "CASH" for each of the
     * three modes.
     */
    private var segmentType: String = ""

    /**
     * Optional "type" argument. setTermType clicks the intraday button for "INTRADAY" and the
     * margin button for "MTF", and the exchange-data observer highlights the BSE button when the
     * value contains "BSE".
     */
    private var termType: String? = null

    /**
     * Last required-fund data from getRequiredFund. The onQuantityFocusChange paths use its
     * availableCash, intraDayAvailableCash and marginAvailableCash, and they skip those updates
     * while it is null.
     */
    private var requiredFund: RequiredFund? = null

    /**
     * Last traded price behind market-order amounts, the trigger-versus-price checks and
     * orderInfo.price at submission. Exchange data, socket ticks, symbol info and orderInfo all
     * write it, and a value of 0 makes the modify and repeat prefills skip the required-fund
     * request.
     */
    private var ltp: Double = 0.0

    /**
     * Created in onCreate through a factory rather than a delegate, so it is only usable from
     * onCreate onward.
     */
    internal lateinit var profileViewModel: ProfileViewModel

    /**
     * Scoped to the activity, so currentExchange, symbolInfo and the cached exchange data are
     * shared with the screen that opened this sheet.
     */
    private val viewModel: WatchlistViewModel by activityViewModels()

    private val tPinViewModel: TPINViewModel by viewModels()

    private val orderViewModel: OrderViewModel by viewModels()

    /**
     * Exchange names from the latest exchange data, rebuilt on each emission. The exchange buttons
     * react to taps only while it holds more than one name.
     */
    private val exchangeDataName: ArrayList<String> = ArrayList()

    /**
     * "NSE" or "BSE", written each time one of the exchange buttons is highlighted.
     */
    private var selectedExchange: String? = null

    /**
     * Eligible scrips from the view model. validateMtfEligibility matches them against
     * exchangeList by ISIN.
     */
    private val eligibleScripList: MutableList<EQEligibleScripData> = ArrayList()

    /**
     * Exchanges returned for the symbol. Both lists must be non-empty before eligibility is
     * decided.
     */
    private val exchangeList: MutableList<ExchangeData> = ArrayList()

    /**
     * Mode button last chosen through the listener; initUI starts it at delivery.
     */
    private var selectedMode: AppCompatRadioButton? = null

    /**
     * Rate from getEMarginRate, shown in brackets on the margin button by setupMarginMode; a value
     * of 0 or less shows ZERO_FORMAT instead.
     */
    private var eMarginRate: Double = 0.0

    /**
     * True when any exchange's ISIN appears among the eligible scrips. It gates every MTF
     * announcement calculation in validateMTFAnnouncement.
     */
    private var isMtfEligible = false

    /**
     * Announcement amount rounded to two decimals by checkMTFAnnouncement.
     */
    private var mtfAnnouncementsTotal: Double? = null

    /**
     * Depth subscriptions collected for the socket. handleExchangeClick and the exchange-data
     * observer append to it, only onCreate clears it, and the whole list is resent with
     * subscribeForMarketDepth.
     */
    private var marketDepthList = mutableListOf<MarketDepthReq>()

    /**
     * Run three seconds after a successful new buy or sell; set through setCallback.
     */
    private var buySellOrderConfirmCallback: (() -> Unit)? = null

    /**
     * Run with an empty filter after a confirmed modify or repeat order; set through
     * setOrderBookCallback.
     */
    private var modifyRepeatOrderBookCallback: ((filter: String) -> Unit)? = null

    /**
     * Receives the result of the DDPI web page started by redirectToDDPI. Only RESULT_OK results
     * carrying a "documentId" inside the "eq" bundle are used.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            result.data?.getBundleExtra("eq")?.getString("documentId")?.let {
                // The ddpi_error string acts as a failure marker rather than a real document id.
                if (it == getString(R.string.ddpi_error)) {
                    showDematFailureDialog()
                } else {
                    // The id is kept until the profile refresh finishes, when the userProfileData
                    // observer in bind shows the success dialog and clears it again.
                    documentId = it
                    // Falls back to investor index 0 when no profile or index is cached.
                    profileViewModel.fetchUserProfile(profileViewModel.userProfile?.selectedInvestorIndex ?: 0)
                }
            }
        }
    }

    private var mBehavior: BottomSheetBehavior<*>? = null

    /**
     * Holds the DDPI document id, or the ddpi_error marker, between the web-page result and the
     * next profile emission. That observer reads it once and sets it back to null.
     */
    private var documentId: String? = null

    /**
     * Single listener for the buy/sell checkbox and all nine radio buttons. A checkbox change
     * restyles the form for the new side. A radio button acts only when it becomes checked; the
     * button being unchecked just returns to the regular font. Validity buttons reach the empty
     * inner else, so checking one only makes it bold.
     */
    val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { outButton, isChecked ->
            if (outButton.id == R.id.cb_buy_sell) {
                // Checked means buy. The quantity is refilled for the current mode before the
                // colours and codes change, and required fund is requested again for "BUY".
                if (isChecked) {
                    handlePrepopulateQuantity(getModeSelected())
                    setBuyBackground()
                    getAllComponentsState()
                    hideCollateralMargin()
                    showMTFMessage()
                    getRequiredFund(
                        "BUY",
                        orderType,
                        segmentType
                    )
                } else {
                    // Sell path. The MTF announcement is hidden, since setAnnouncementView only
                    // shows it for buys, and the fund request is repeated for "SELL".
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
                    // Bold goes to the newly checked button; the button being unchecked gets the
                    // regular font through the else branch below.
                    setFontBold(outButton)
                    when (outButton.id) {
                        R.id.rb_mode_delivery -> {
                            // Delivery mode. The quantity is refilled when the order's product is
                            // delivery, and GTC and AMO open up only for limit orders.
                            handlePrepopulateQuantity(getString(R.string.eq_delivery))
                            if (getSelectedOrderType()
                                    .equals(getString(R.string.limit), true)
                            ) {
                                enableGtcAmo()
                            }
                            getAllComponentsState()
                            binding.tvSymbolCash.gone()
                            binding.tvSymbolCashValue.gone()
                            hideCollateralMargin()
                            selectedMode = binding.rbModeDelivery
                            showMTFMessage()
                            // getAllComponentsState runs a second time after selectedMode changes,
                            // so orderType and segmentType match the new mode before
                            // onQuantityFocusChange recalculates.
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
                                binding.rbModeIntraday.isChecked = false
                                setRequiredFundView(
                                    orderType,
                                    "SELL"
                                )
                                // The sell path passes "CASH" directly while the buy path passes
                                // segmentType. getAllComponentsState sets segmentType to "CASH"
                                // for each mode, so both send the same value.
                                getRequiredFund(
                                    "SELL",
                                    orderType,
                                    "CASH"
                                )
                            }
                        }
                        R.id.rb_mode_intraday -> {
                            // Intraday mode. enableDisableValidity forces Day validity and locks
                            // GTC and AMO, and collateral margin is shown.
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
                            // Margin mode. The DDPI status check runs only when MTF is enabled and
                            // the order is not an FDT conversion.
                            handlePrepopulateQuantity(getString(R.string.eq_mtf_margin))
                            enableDisableValidity()
                            showCollateralMargin()
                            getAllComponentsState()
                            if (!orderInfo.isFromFDTConversion && isMTFEnabled()) {
                                checkDDPIStatus()
                            }
                            val selectedOrderType = getSelectedOrderType()
                            // Margin orders can be AMO only for limit type; GTC stays as it was.
                            if (selectedOrderType.equals(getString(R.string.limit), true)) {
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
                            // Order-type buttons. Each branch shows or hides the limit and trigger
                            // fields, then repeats the required-fund request with the new short
                            // code.
                            when (outButton.id) {
                                // Limit: the limit field is shown, the trigger field hidden, and
                                // fund is fetched with code "L".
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
                                        // Delivery limit orders get GTC and AMO only for new
                                        // orders; modify and repeat keep the validity that was
                                        // prefilled and locked.
                                        if (ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION  != ModalBottomSheetDialog.ACTION_REPEAT) {
                                            enableGtcAmo()
                                        }
                                    }
                                    // Either margin label allows AMO but not GTC.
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
                                    if (ACTION == ModalBottomSheetDialog.ACTION_REPEAT) {
                                        if (orderInfo.limitPrice != 0.0){
                                            binding.etLimit.setText(orderInfo.limitPrice.toString())
                                        }
                                    }
                                    // The amount becomes limit × quantity, for example 250.5 × 4 =
                                    // 1002.0. Nothing changes while either field is empty.
                                    calculateAmountForLimitOrder()
                                }
                                // Market: both price fields are hidden and the amount is ltp ×
                                // quantity.
                                R.id.rb_order_type_market -> {
                                    getAllComponentsState()
                                    disableLimit()
                                    disableTrigger()
                                    // For new orders validity is reset to Day and GTC and AMO are
                                    // locked; modify and repeat keep their prefilled validity.
                                    if (ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION  != ModalBottomSheetDialog.ACTION_REPEAT) {
                                        enableDisableValidity()
                                    }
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
                                // Stop loss: the limit field is shown as the SL limit and the
                                // trigger field appears.
                                R.id.rb_order_type_stop_loss -> {
                                    enableLimit()
                                    getAllComponentsState()
                                    enableTrigger()
                                    if (ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION  != ModalBottomSheetDialog.ACTION_REPEAT) {
                                        enableDisableValidity()
                                    }
                                    // A repeat order clears the limit text when the old order had
                                    // a limit price and refills the trigger from the old order
                                    // when it had one.
                                    if (ACTION  == ModalBottomSheetDialog.ACTION_REPEAT) {
                                        if (orderInfo.limitPrice != 0.0){
                                            binding.etLimit.text?.clear()
                                        }
                                        if (orderInfo.triggerPrice != 0.0){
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
                    // Only the button that lost its check reaches here.
                    outButton.setFontRegular()
                }
            }
        }

    /**
     * Amount shown as limit × quantity. It is skipped while either field is empty, and a parse
     * failure is logged instead of thrown.
     */
    private fun calculateAmountForLimitOrder() {
        val quantity = binding.etQuantity.getPriceString()
        val limitValue = binding.etLimit.getPriceString()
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

    /**
     * Amount shown as ltp × quantity, for example 420.0 × 3 = 1260.0. While ltp is still 0 the
     * amount shows as zero.
     */
    private fun calculateAmountForMarketOrder() {
        val quantity = binding.etQuantity.getPriceString()
        try {
            if (!Utils.isStringEmpty(quantity)) {
                val result = ltp * quantity.toDouble()
                setAmount(result)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Amount shown as trigger × quantity. The sell paths of validateTriggerPrice and
     * validateAndProceed use it.
     */
    private fun calculateAmountForStopLossOrder() {
        val quantity = binding.etQuantity.getPriceString()
        val triggerValue = binding.etTrigger.getPriceString()
        try {
            if (!Utils.isStringEmpty(quantity) && !Utils.isStringEmpty(triggerValue)) {
                val result =
                    Utils.parseToDouble(triggerValue) * quantity.toDouble()
                setAmount(result)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Shows the circuit-range error for a limit price outside the band and disables the proceed
     * button until onLimitFocusChange re-enables it.
     */
    private fun calculateIntraDayMTF() {
        binding.tvErrorLimit.hide()
        binding.tvBetweenErrorLimit.show()
        binding.tvBetweenErrorLimitValue.show()
        binding.rlBottom.isEnable(false)
        // Moves the dotted line down to make room for the two-line message. At density 2.75, 50 ×
        // 2.75 + 0.5 = 138.0, so the top margin becomes 138 px.
        binding.viewDottedLine7.layoutParams = (binding.viewDottedLine7.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = (50 * resources.displayMetrics.density + 0.5f).toInt()
            }
        val message = "${getString(R.string.price_should_be_upper_lower)} ${symbolMarkerDepth?.lowerCircuitLimit?.let { getRupeeString(it) }} and ${symbolMarkerDepth?.upperCircuitLimit?.let { getRupeeString(it) }}"
        // The message is cut at "between ": the text before it goes in one view and the formatted
        // limits after it go in the other.
        val order = message.split("between ")
        val firstPart = order[0]
        val secondLine = order[1]
        binding.tvBetweenErrorLimit.text = firstPart
        binding.tvBetweenErrorLimitValue.text = secondLine
        // Delivery orders that are not MTF-eligible also lose the announcement.
        if (!isMtfEligible) {
            if (isDeliveryModeType()) {
                hideAnnouncementView()
            }
        }
    }

    /**
     * MTF discount for a limit order: (limit − margin) × quantity. For limit 100, margin 30 and
     * quantity 10 this gives 1000 − 300 = 700.
     */
    private fun calculateLimitOrderDiscount(quantity: Double, limitValue: Double, marginCash: Double): Double = (limitValue * quantity) - (marginCash * quantity)

    /**
     * Same formula using ltp as the price: (ltp − margin) × quantity.
     */
    private fun calculateMarketOrderDiscount(quantity: Double, marginCash: Double): Double = (ltp - marginCash) * quantity

    /**
     * Same formula using the trigger price as the price.
     */
    private fun calculateStopLossOrderDiscount(quantity: Double, triggerValue: Double, marginCash: Double): Double = (triggerValue * quantity) - (marginCash * quantity)

    // Runs the matching validation once an input field loses focus
    val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) return@OnFocusChangeListener else when (v.id) {
            // Each branch runs only when the field loses focus; gaining focus returns at once.
            R.id.et_disc_quantity -> onDiscQuantityFocusChange()
            R.id.et_limit -> onLimitFocusChange()
            R.id.et_quantity -> onQuantityFocusChange()
            R.id.et_trigger -> validateTriggerPrice()

            else -> {}
        }
    }

    /**
     * Observes the holding authorisation status for the symbol on its exchange; statuses are
     * compared by their value.
     */
    private fun callAuthStatusAPI() {
        tPinViewModel.getHoldingAuthorizeStatus(orderInfo.symbol, orderInfo.exchange).observe(this) { authStatus ->
            if (orderInfo.withheldQuantity > 0 && (authStatus.status.value == EQTPINAuthorizationStatus.NotInitiated.value || authStatus.status.value == EQTPINAuthorizationStatus.Failed.value)) {
                showCDSLWarningDialog()
            } else if (authStatus.status.value == EQTPINAuthorizationStatus.InProgress.value) {
                // While authorisation is in progress the order is not placed, and a snackbar on
                // the dialog's window explains why.
                dialog?.window?.decorView?.let { decorView ->
                    with(Utils) { requireContext().showSellNotAllowedSnackBar(decorView, getString(R.string.eq_tpin_success_description)) }
                }
            } else {
                // Any other status continues to the ASM/GSM step.
                checkAsmGSMProcessed()
            }
        }
    }

    /**
     * With ASM/GSM flagged, the order goes through the bottom sheet's proceed callback, and
     * nothing happens when orderInfo has no message. Without the flag the order is placed at once.
     */
    private fun checkAsmGSMProcessed() {
        if (isAsmGsmEnabled()) {
            orderInfo.asmGsmMessage?.let {
                showAsmGsmBottomSheet(it)
            }
        } else {
            proceedToPlaceOrder()
        }
    }

    /**
     * Reads the DDPI status from the cached profile and shows the dialog for that status. Nothing
     * happens when the status is null, when the fragment is not added, or when the status is not
     * Inactive, Submitted or Rejected.
     */
    private fun checkDDPIStatus() {
        profileViewModel.getDDDPIStatus(Injection.equityRepository.getCachedUserProfile()).also { status ->
            if (status != null) {
                if (isAdded) {
                    if (status == DDPIStatus.Inactive.statusName) {
                        // For an inactive status the dialog's action asks the profile view model
                        // to start activation.
                        Utils.showMTFDDPIDialog(
                            getString(R.string.CANCEL),this,getString(R.string.mtf_order_message),) {profileViewModel.fetchDDPIActivate()}
                    } else if (status == DDPIStatus.Submitted.statusName) {
                        Utils.showDDPIDialog(this,getString(R.string.ddpii_activation),getString(R.string.ddpi_activation_msg))
                    } else if (status == DDPIStatus.Rejected.statusName) {
                        // A rejection shows its reason when the profile has one, and a generic
                        // text otherwise.
                        val rejectedReason = profileViewModel.getDDDPIRejectedReason(Injection.equityRepository.getCachedUserProfile())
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
        // Returns false, meaning no tick error, when there is no segment, no decimal point, or a
        // tick size that does not parse.
        val result = orderInfo.segment
        val tickSize = orderInfo.tickSize
        if (result == null) return false
        if (!value.contains(".")) return false
        // A null tick size leaves tickDecimal null, so the padding falls back to two places and
        // getDefaultDivisor supplies the divisor.
        val tickDecimal = try {
            tickSize?.let { BigDecimal(it.toString()) }
        } catch (e: Exception) {
            return false
        }
        // The digits are padded with zeros to at least two places and to the tick's own scale,
        // so "10.1" is read as 10 paise.
        val actualValue = value.substringAfter(".").padEnd(maxOf(2, tickDecimal?.scale() ?: 2), '0')
        val tickSizeValue = try {
            // The tick size goes through its string form so BigDecimal keeps the decimal as
            // written, then is scaled to as many places as the digits. For example, a tick of
            // 0.05 against two digits becomes a divisor of 5.
            tickDecimal?.movePointRight(actualValue.length)?.toBigInteger()
                ?: getDefaultDivisor(result)
        } catch (e: Exception) {
            return false
        }
        // For "101.35" with tick 0.05 the digits are "35" and the divisor is 5, so 35 mod 5 = 0
        // and the price is accepted. For "101.33" the remainder is 3 and the method returns true.
        // Digits that BigInteger cannot parse count as valid.
        return try {
            BigInteger(actualValue).mod(tickSizeValue).toInt() != 0
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Checks Day, then locks GTC and AMO; disableValidityOption also clears their checked state.
     */
    private fun enableDisableValidity() {
        binding.rbValidityDay.isChecked = true
        disableGtcAmo()
    }

    /**
     * Greys out GTC and AMO, disables them and unchecks them.
     */
    private fun disableGtcAmo() {
        val rbgtc = binding.rbValidityGtc
        disableValidityOption(rbgtc)
        val rbamo = binding.rbValidityAmo
        disableValidityOption(rbamo)
    }

    /**
     * Starting state for a fresh buy or sell: both price fields and GTC/AMO are hidden or locked,
     * and only positions keep their product mode.
     */
    private fun disableViewsForBuySell() {
        disableLimit()
        disableTrigger()
        disableGtcAmo()
        val product = orderInfo.product
        if (orderInfo.isPosition) {
            // FDT products, matched as a substring, and MTF products both map to the margin
            // button; MTF and intraday positions also show collateral margin.
            if (product.contains("FDT")) {
                val rbMargin = binding.rbModeMargin
                // initUI calls this before initListener attaches the listener, so checking the
                // mode here triggers no fund requests.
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
        // The header price and change start from the order data until live ticks replace them.
        ltp = orderInfo.lastTradedPrice
        setLtpChangePercent(orderInfo)

    }

    /**
     * Re-enables the two modes other than the order's product, unchecked and in the regular font,
     * and colours them as sub-text. A product that matches none of the three labels leaves the
     * buttons alone.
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

    /**
     * GONE removes the limit views from the layout, while disableTrigger uses INVISIBLE, which
     * keeps the trigger's space.
     */
    private fun disableLimit() {
        with(binding) {
            etLimit.visibility = View.GONE
            tvLimit.visibility = View.GONE
            viewDottedLine7.hide()
        }
    }

    private fun disableTrigger() {
        with(binding) {
            etTrigger.visibility = View.INVISIBLE
            tvTrigger.visibility = View.INVISIBLE
        }
    }

    /**
     * Only repeat orders lock GTC and AMO through this helper; modify orders lock validity through
     * enableDisableViewForModifyOrder instead.
     */
    private fun disableGtcAmoForRepeatOrder() {
        if (ACTION == ModalBottomSheetDialog.ACTION_REPEAT)
            disableGtcAmo()
    }

    /**
     * Modify prefill: mode, quantity, validity and type come from orderInfo, then the side switch
     * and every mode and validity button are disabled so only prices and quantities can change.
     */
    private fun enableDisableViewForModifyOrder() {
        setOrderMode()
        setQuantityAndAmount()
        setOrderValidity()
        setOrderType()
        ltp = orderInfo.lastTradedPrice
        // ZERO_FORMAT "0.00" parses to 0.0, so required fund is requested only once orderInfo
        // carries a price.
        if (ltp != ZERO_FORMAT.toDouble()) {
            if (isBuyOrder()) {
                // Passes the order's own orderType string rather than the short code, and does
                // nothing when the order has no segment.
                orderInfo.segment?.value?.let { getRequiredFund("BUY", orderInfo.orderType, it) }
            } else {
                orderInfo.segment?.value?.let { getRequiredFund("SELL", orderInfo.orderType, it) }
            }
        }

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

    /**
     * Rounds to two decimals before display: 1234.567 × 100 = 123456.7, which rounds to 123457,
     * and dividing by 100 gives 1234.57.
     */
    private fun checkMTFAnnouncement(discountAmount: Double) {
        mtfAnnouncementsTotal = (discountAmount * 100).roundToInt().toDouble() / 100.toDouble()
        val nf =
            NumberFormat.getNumberInstance(Locale(getString(R.string.en), getString(R.string.code_in)))
        nf.maximumFractionDigits = COUNT_TWO
        nf.minimumFractionDigits = COUNT_TWO
        val formattedTotal = nf.format(mtfAnnouncementsTotal)
        setAnnouncementView(formattedTotal)
    }

    /**
     * Shows the trigger row and relabels the limit row as the SL limit.
     */
    private fun enableTrigger() {
        binding.tvTrigger.setColor(R.color.dark_sub_color)
        with(binding) {
            etTrigger.show()
            tvTrigger.show()
            viewDottedLine7.show()
            tvLimit.text = context?.resources?.getString(R.string.sl_limit)
        }
    }

    /**
     * Shows the limit row under the plain limit label; enableTrigger changes the label again for
     * stop-loss orders.
     */
    private fun enableLimit() {
        binding.tvLimit.setColor(R.color.dark_sub_color)
        with(binding) {
            etLimit.show()
            tvLimit.show()
            viewDottedLine7.show()
            tvLimit.text = context?.resources?.getString(R.string.limit)
        }
    }

    /**
     * Resets the value to zero before showing the row, so a figure from an earlier mode is not
     * shown.
     */
    private fun enableRequiredFund() {
        setRequiredAmount(0.0)
        with(binding) {
            tvReqFundValue.show()
            tvRequiredFund.show()
            ivRefresh.show()
        }
    }

    /**
     * Enables the button in the current side's colour states; disabled buttons stay grey because
     * nothing recolours them.
     */
    private fun enableValidityOption(radioButton: AppCompatRadioButton) {
        radioButton.apply {
            isEnabled = true
            if (isBuyOrder())
                setBuyColorStateList()
            else
                setSellColorStateList()
        }
    }

    /**
     * Grey, disabled and unchecked, so a locked validity can never stay selected.
     */
    private fun disableValidityOption(radioButton: AppCompatRadioButton) {
        radioButton.apply {
            setColor(R.color.gray_disable_color)
            isEnabled = false
            isChecked = false
        }
    }

    /**
     * Used by the refresh button. It checks the limit for limit and stop-loss orders, the trigger
     * for stop-loss orders, and always the quantity. Every missing field shows its error before
     * the result is returned, rather than stopping at the first one.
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
     * Checked state is set first. Enabled buttons take bold or regular from isBold; disabled
     * buttons are always regular and grey.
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

    /**
     * "BUY" becomes "Buy"; applying it again gives the same result.
     */
    private fun formatToCapitalized(value: String) =
        value.lowercase(Locale.ROOT).replaceFirstChar {
            it.uppercase(Locale.ROOT)
        }

    private fun etLimitClear() {
        binding.tvBetweenErrorLimit.hide()
        binding.tvBetweenErrorLimitValue.hide()
    }

    /**
     * Stores the holdings count for the symbol on orderInfo's current exchange.
     */
    private fun getHoldingsCount() {
        orderInfo.holdingsCount =
            viewModel.getHoldingsCount(orderInfo.symbol, orderInfo.exchange)
    }

    /**
     * Upper-cases the buy or sell label from resources with the root locale, so the result does
     * not depend on the device language.
     */
    private fun getTransactionType() =
        (if (isBuyOrder()) getString(R.string.eq_buy) else getString(R.string.eq_sell))
            .uppercase(Locale.ROOT)

    /**
     * Derives the short codes from the checked buttons. When no order type or mode is checked,
     * orderType and segmentType keep their previous values.
     */
    private fun getAllComponentsState() {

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

        if (isBuyOrder()) {
            transType = "BUY"
        }
    }

    /**
     * Returns the checked mode label. Other methods compare the result with the delivery and
     * margin labels, so the bracketed rate must be stripped first.
     */
    private fun getSelectedMode(): String {
        var selectedText =
            binding.root.findViewById<AppCompatRadioButton>(binding.rgMode.checkedRadioButtonId).text.toString()
        // A margin label carries its rate in brackets after it ("MTF (18.0%)"), which is stripped
        // so callers compare against the plain text.
        if (selectedText.contains(getString(R.string.eq_margin_announcement))) {
            selectedText = selectedText.substringBefore(getString(R.string.open_symbol)).trim()
        }
        return selectedText
    }

    /**
     * Returns the visible text of the checked order-type button; validateAndProceed turns it into
     * orderInfo.orderType.
     */
    private fun getSelectedOrderType() = binding.root.findViewById<AppCompatRadioButton>(
        binding.rgOrderType.checkedRadioButtonId
    ).text.toString()

    /**
     * Requests the required fund for the current symbol, exchange and ltp, and registers a new
     * observer on the LiveData returned for that request.
     */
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
            // Null responses are ignored. Otherwise the data is stored and onQuantityFocusChange
            // recalculates the figures from it.
            it?.data?.let { data ->
                requiredFund = data
                onQuantityFocusChange()

                when (ACTION) {
                    // Modify and repeat buys then overwrite the required amount with ltp ×
                    // quantity, or zero when the quantity is empty, whatever that pass computed.
                    ModalBottomSheetDialog.ACTION_MODIFY, ModalBottomSheetDialog.ACTION_REPEAT -> if (isBuyOrder()) {
                        try {
                            if (!Utils.isStringEmpty(binding.etQuantity.getPriceString())) {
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

    /**
     * The order's exchange and symbol are sent to getAvailableCashMargin only when MTF is enabled
     * and the order is not an FDT conversion; otherwise empty strings are sent.
     */
    private fun getExchange(): String {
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

    /**
     * Animates the announcement height to dimen_0 and hides it.
     */
    private fun hideAnnouncementView() {
        with(binding.tvAnnouncement) {
            val collapseDim = resources.getDimensionPixelSize(R.dimen.dimen_0)
            smoothHeightChange(this, collapseDim)
            hide()
        }
    }

    /**
     * Maps the checked mode button to a label for handlePrepopulateQuantity, which compares it
     * with orderInfo.product. Margin maps to the announcement label, and no checked button gives
     * "".
     */
    private fun getModeSelected(): String {
        return when (binding.rgMode.checkedRadioButtonId) {
            R.id.rb_mode_delivery -> getString(R.string.eq_delivery)
            R.id.rb_mode_intraday -> getString(R.string.eq_intraday)
            R.id.rb_mode_margin -> getString(R.string.eq_margin_announcement)
            else -> ""
        }
    }

    /**
     * Turns the margin label into "FDT". The one exception is selling an existing position, which
     * keeps the position's own product, so a position with product "MTF" stays "MTF". Other labels
     * pass through unchanged.
     */
    private fun getOrderProduct(productString: String): String {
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

    /**
     * Divisor used when the order has no tick size: BigInteger("0025") is 25 for Cds and Fno
     * segments, and BigInteger("05") is 5 otherwise.
     */
    private fun getDefaultDivisor(currentSegment: EQSegment) =
        if (currentSegment == EQSegment.Cds || currentSegment == EQSegment.Fno) {
            BigInteger("0025")
        } else {
            BigInteger("05")
        }

    /**
     * Switches the sheet to another exchange using the exchange data already cached in the view
     * model. Nothing beyond the brokerage refresh happens while that data has no value.
     */
    private fun handleExchangeClick(exchange: EQExchange, segment: EQSegment) {
        viewModel.currentExchange = exchange.value
        setBrokerageData()
        viewModel.getExchangeData().value?.let { value ->
            val info = viewModel.mapBothExchangeDataToSymbolInfoOrder(value.first, segment.value)
                .firstOrNull { it.exchange == viewModel.currentExchange }
            // Tick size and symbol come from the chosen exchange, so later tick checks use that
            // exchange's rules.
            info?.tickSize?.let { orderInfo.tickSize = it.toDouble() }
            info?.symbol?.let { orderInfo.symbol = it }
            if (info != null) {
                viewModel.symbolInfo.value = info
                viewModel.getSymbolMarketDepth(info.exchange, info.symbol, info.segment, false)
                // BSE ticks arrive through subscribeSelectedStock; any other exchange subscribes
                // to its single watchlist item.
                if (EQExchange.Bse == exchange) {
                    subscribeBSEWatchlist()
                } else {
                    subscribeSingleWatchListItem(info.scripCode, info.exchange, info.segment)
                }
                // The request is appended, so marketDepthList grows by one entry per exchange
                // switch.
                marketDepthList.add(MarketDepthReq(info.scripCode, info.segment.value, info.exchange))
            }
            // Runs even when no symbol info matched; the method first removes this fragment's old
            // socket observers.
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

    /**
     * Entry point of the proceed button. Margin orders whose DDPI status is not Active get the
     * DDPI dialog instead of the order flow.
     */
    private fun handleMTFMode() {
        if (getSelectedMode().contains(getString(R.string.eq_margin_announcement))) {
            if (profileViewModel.getDDDPIStatus(Injection.equityRepository.getCachedUserProfile()) != DDPIStatus.Active.statusName) {
                this.checkDDPIStatus()
            } else validateAndProceed()
        } else validateAndProceed()
    }

    /**
     * Refills the quantity from the quantity argument only when a transactionType argument exists.
     * A null argument leaves the field untouched.
     */
    private fun handlePrepopulateQuantity(productString: String) {
        transactionType?.let { transactionType ->
            if (orderInfo.product.equals(productString, true)) {
                if (isBuyOrder()) {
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

    /**
     * Does nothing once the activity is finishing. Delivery sells by investors without POA whose
     * scrip is in holdings must pass the authorisation check before the ASM/GSM step.
     */
    private fun gotoOrderConfirmationScreen() {
        if (Utils.isFinished(activity).not()) {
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

    /**
     * Fills the header from orderInfo and sets the side checkbox. This runs before initListener
     * attaches the shared listener, so none of the prefilled checks trigger fund requests or
     * restyling.
     */
    private fun initUI() {
        selectedMode = binding.rbModeDelivery

        val type = this@OrderFragment.orderInfo.transactionType
        val topView = binding.topView
        topView.tvStockName.text = this@OrderFragment.orderInfo.symbol
        topView.tvCompanyName.text = this@OrderFragment.orderInfo.companyName
        topView.tvExchange.text = this@OrderFragment.orderInfo.exchange
        topView.tvExchange.setColor(Utils.getExchangeTextColor(this@OrderFragment.orderInfo.exchange))
        topView.cbBuySell.isChecked = type.equals(getString(R.string.eq_buy), ignoreCase = true)
        // Highlight drawable shared by both exchange buttons.
        val selectedDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.blue_rounded_corner)!!
        // Modify and repeat orders open on the order's own exchange
        if (ACTION == ModalBottomSheetDialog.ACTION_MODIFY || ACTION == ModalBottomSheetDialog.ACTION_REPEAT) {

            // The order's own exchange is selected once the order has a segment; "nse" in any case
            // means NSE and anything else means BSE.
            this@OrderFragment.orderInfo.segment?.let { segment ->
                if (this@OrderFragment.orderInfo.exchange.equals(getString(R.string.eq_nse), ignoreCase = true))
                    onNSEClick(selectedDrawable, segment)
                else onBSEClick(selectedDrawable, segment)
            }
        }
        topView.nse.setOnClickWithDebounce {
            // Taps switch exchange only when both exchanges are known and the order is new; modify
            // and repeat orders stay on their exchange.
            if (exchangeDataName.size > 1 && ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION != ModalBottomSheetDialog.ACTION_REPEAT) {
                orderInfo.segment?.let { segment ->
                    onNSEClick(selectedDrawable, segment)
                }
            }
        }
        topView.bse.setOnClickWithDebounce {
            if (exchangeDataName.size > 1 && ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION != ModalBottomSheetDialog.ACTION_REPEAT) {
                orderInfo.segment?.let { segment ->
                    onBSEClick(selectedDrawable, segment)
                }
            }
        }
        // Only the sell side is restyled here; buy colours come from the layout and from the
        // listener's buy branch.
        if (type.equals(getString(R.string.eq_sell), ignoreCase = true)) {
            setSellBackground()
        }

        // The prefill depends on the action: buy and sell get the fresh state, modify is prefilled
        // and locked, and repeat is prefilled but left editable.
        when (ACTION) {
            ModalBottomSheetDialog.ACTION_BUY, ModalBottomSheetDialog.ACTION_SELL -> disableViewsForBuySell()
            ModalBottomSheetDialog.ACTION_MODIFY -> enableDisableViewForModifyOrder()
            ModalBottomSheetDialog.ACTION_REPEAT -> populateValuesForRepeatOrder()
        }

        // When the action does not allow switching side, the checkbox is disabled and the sell
        // label greyed.
        if (!Utils.isTransactionTypeAllowed(requireContext(), ACTION)) {
            binding.topView.cbBuySell.isEnabled=false
            binding.topView.tvTypeSell.setColor(R.color.gray_disable_color)
        }

        binding.tvInvestorName.text = Utils.getUserDetails()?.name

    }

    /**
     * Wires every control. The final required-fund request uses the codes that
     * getAllComponentsState derives from the prefilled buttons.
     */
    private fun initListener() {
        binding.topView.cbBuySell.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbModeDelivery.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbModeIntraday.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbModeMargin.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbOrderTypeMarket.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbOrderTypeLimit.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbOrderTypeStopLoss.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbValidityDay.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbValidityGtc.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbValidityAmo.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.etQuantity.onFocusChangeListener = focusListener
        binding.etTrigger.onFocusChangeListener = focusListener
        binding.etLimit.onFocusChangeListener = focusListener
        binding.etDiscQuantity.onFocusChangeListener = focusListener
        // The IME back key re-validates through onImeBack.
        binding.etQuantity.setOnEditTextImeBackListener(this)
        binding.etTrigger.setOnEditTextImeBackListener(this)
        binding.etLimit.setOnEditTextImeBackListener(this)
        binding.etDiscQuantity.setOnEditTextImeBackListener(this)
        // Debounced, so repeated taps do not submit twice.
        binding.rlBottom.setOnClickWithDebounce {
            handleMTFMode()
        }
        binding.ivClose.setOnClickListener {
            // The transactionType argument is written back to orderInfo before the sheet closes.
            transactionType?.let { orderInfo.transactionType = it }
            dismiss()
        }

        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        binding.etLimit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onLimitFocusChange()
            false
        }

        binding.etTrigger.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) validateTriggerPrice()
            false
        }
        binding.etQuantity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onQuantityFocusChange()
            false
        }
        // Each edit of the quantity reruns onQuantityFocusChange, so amounts, fund and brokerage
        // follow every keystroke.
        binding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                onQuantityFocusChange()
            }

        })

        binding.etDiscQuantity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onDiscQuantityFocusChange()
            false
        }

        // Investors who are not NRE get the add-cash link, which creates a cart; NRE investors
        // instead get decimal filters on the price fields.
        if (!viewModel.isNreInvestor())
            binding.brokerageView.findViewById<TextView>(R.id.tv_addCash).setOnClickListener { orderViewModel.createCart() }
        else setInputFilter()

        // Codes are derived from the prefilled state before the first fund request.
        getAllComponentsState()
        if (isBuyOrder()) {
            getRequiredFund("BUY", orderType, segmentType)
        } else {
            getRequiredFund("SELL", orderType, segmentType)
        }

    }

    /**
     * Clears the limit, trigger and range messages; the quantity error is left as it was.
     */
    private fun hideErrorViews() {
        binding.tvErrorLimit.hide()
        binding.tvErrorTrigger.hide()
        binding.tvBetweenErrorLimit.hide()
        binding.tvBetweenErrorLimitValue.hide()
    }

    private fun hideCollateralMargin() {
        binding.clCash.tvCollateralMargin.gone()
        binding.clCash.tvCollateralMarginValue.gone()
    }

    /**
     * A null flag counts as off.
     */
    private fun isAsmGsmEnabled(): Boolean = orderInfo.asmGsm ?: false

    /**
     * The checkbox is the single source of the side: checked means buy.
     */
    private fun isBuyOrder(): Boolean = binding.topView.cbBuySell.isChecked

    /**
     * Only delivery sells go through the holdings authorisation check.
     */
    private fun isItDeliverySellTransaction(): Boolean = !isBuyOrder() && getSelectedMode().equals(getString(R.string.eq_delivery), ignoreCase = true)

    private fun isDeliveryModeType(): Boolean = binding.rbModeDelivery.isChecked

    private fun isIntraDayMode(): Boolean = binding.rbModeIntraday.isChecked

    private fun isMTFModeType(): Boolean = binding.rbModeMargin.isChecked

    private fun isMarketOrderType(): Boolean = binding.rbOrderTypeMarket.isChecked

    private fun isStopLossOrderType(): Boolean = binding.rbOrderTypeStopLoss.isChecked

    private fun isLimitOrderType(): Boolean = binding.rbOrderTypeLimit.isChecked

    private fun isMTFEnabled(): Boolean = viewModel.isMTFEnabled()

    /**
     * Hides the margin button and the MTF section when the symbol is not eligible; setMarginWeight
     * then spreads the remaining buttons.
     */
    private fun hideMarginAndMTFViews() {
        binding.rbModeMargin.hide()
        binding.mtfView.hide()
    }

    /**
     * Hides the MTF information line.
     */
    private fun hideMTFMessage() {
        binding.tvShowInfo.gone()
    }

    /**
     * Re-registers the socket depth observer. Old observers from this fragment are removed first,
     * so repeated calls leave only one.
     */
    private fun marketDepthSocketObserve() {
        viewModel.getWebSocketMarketDepthLiveData().removeObservers(this)
        viewModel.getWebSocketMarketDepthLiveData().observe(this) { marketDepth: List<MarketDepthData>? ->
            marketDepth?.let {
                var depthData: MarketDepthData? = null
                val exchange = marketDepth.firstOrNull()?.exchange
                if (exchange != null) {
                    // Only the first entry is checked. Its exchange must equal the lower-cased
                    // current exchange, so "nse" matches a current exchange of "NSE".
                    if (exchange.equals(viewModel.currentExchange.lowercase())) {
                        depthData = marketDepth.first()
                        // The tick is wrapped in a Ref and handed, together with the stored depth,
                        // to MarketDepthSocketCallback.
                        val depthRef = Ref.ObjectRef<MarketDepthData?>()
                        depthRef.element = depthData
                        viewModel.getSymbolMarketDepthLiveData().value?.let {
                            MarketDepthSocketCallback(depthRef, this)(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights BSE, clears the NSE styling and loads BSE data through handleExchangeClick.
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
     * Shows the disclosed-quantity error only when the disclosed count is non-zero and larger than
     * a positive quantity, for example 150 against 100. An empty field counts as 0 and never
     * errors.
     */
    private fun onDiscQuantityFocusChange() {
        binding.tvErrorDiscQuantity.gone()
        var quantity = binding.etQuantity.getPriceString()
        if (!Utils.isStringEmpty(quantity) && quantity.toInt() > 0) {
            val discQuantity = binding.etDiscQuantity.getPriceString()
            val discQuantityCount = if (Utils.isStringEmpty(discQuantity)) 0 else discQuantity.toInt()
            if (discQuantityCount != 0 && (discQuantityCount) > quantity.toInt()) {
                binding.tvErrorDiscQuantity.visible()
            }
        }
    }

    /**
     * Highlights NSE, clears the BSE styling and loads NSE data through handleExchangeClick.
     */
    private fun onNSEClick(drawable: Drawable, segment: EQSegment) {
        binding.topView.nse.background = drawable
        binding.topView.nse.setColor(R.color.white)

        binding.topView.bse.setColor(R.color.black)
        binding.topView.bse.setBackgroundResource(0)
        selectedExchange = "NSE"
        handleExchangeClick(EQExchange.Nse, segment)
    }

    /**
     * Validates the limit price for limit orders. Stop-loss orders go to validateLimitPrice
     * instead, and market orders do nothing.
     */
    private fun onLimitFocusChange() {
        if (isLimitOrderType()) {
            val quantity = binding.etQuantity.getPriceString()
            val limit = binding.etLimit.text.toString()
            // Without market depth both bounds become 0.0, so the range below holds only 0.0 and
            // every non-zero limit takes the out-of-band branch.
            val lowerData = symbolMarkerDepth?.lowerCircuitLimit ?: 0.0
            val upperData = symbolMarkerDepth?.upperCircuitLimit ?: 0.0

            try {
                if (!Utils.isStringEmpty(limit)) {
                    // A non-empty limit starts by clearing old errors and re-enabling the proceed
                    // button; each check below can then set them again.
                    binding.tvErrorLimit.hide()
                    binding.tvBetweenErrorLimit.hide()
                    binding.tvBetweenErrorLimitValue.hide()
                    binding.rlBottom.isEnable(true)
                    // A tick violation shows the multiple-of message and skips the range check.
                    if (checkEnteredValuesMultiplesOf(binding.etLimit.text.toString())) {
                        setLimitFieldValidationText(R.string.price_should_be_multiples_of, orderInfo.tickSize ?: 0.05)
                    } else if (limit.toDouble() in lowerData..upperData) {
                        // Limit price lies within the circuit band (both bounds included)
                        if (isIntraDayMode()) {
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    binding.tvErrorQuantity.hide()
                                    requiredFund?.let {
                                        // Intraday multiplies intraDayAvailableCash by the
                                        // quantity, for example 12.5 × 8 = 100.0, and shows
                                        // availableCash as the amount.
                                        setRequiredAmount(it.intraDayAvailableCash * quantity.toDouble())
                                        setAmount(it.availableCash)
                                    }
                                } else {
                                    binding.tvErrorQuantity.show()
                                    binding.etQuantity.requestViewFocus()
                                }

                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        } else if (isMTFModeType()) {
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    binding.tvErrorQuantity.hide()
                                    requiredFund?.let {
                                        // MTF multiplies marginAvailableCash by the quantity in
                                        // the same way.
                                        setRequiredAmount(it.marginAvailableCash * quantity.toDouble())
                                        setAmount(it.availableCash)
                                    }
                                } else {
                                    binding.tvErrorQuantity.show()
                                    binding.etQuantity.requestViewFocus()
                                }
                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        } else {
                            binding.tvErrorLimit.hide()
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    binding.tvErrorQuantity.hide()
                                    // Delivery uses limit × quantity, for example 99.5 × 10 =
                                    // 995.0; delivery buys also refresh the MTF announcement.
                                    setRequiredAmount(limit.toDouble() * quantity.toDouble())
                                    if (isBuyOrder() && ((isDeliveryModeType() && isLimitOrderType()) || (isDeliveryModeType() && isStopLossOrderType()))) {
                                        validateMTFAnnouncement(quantity)
                                    }
                                } else {
                                    binding.tvErrorQuantity.show()
                                    binding.etQuantity.requestViewFocus()
                                }
                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        }
                    } else {
                        // Outside the band both branches show the range error and disable proceed;
                        // only the second one also updates the required amount.
                        if (isIntraDayMode() || isMTFModeType() || isStopLossOrderType()) {
                            calculateIntraDayMTF()
                        } else {
                            calculateIntraDayMTF()
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    setRequiredAmount(limit.toDouble() * quantity.toDouble())
                                    binding.tvErrorQuantity.hide()
                                } else {
                                    binding.tvErrorQuantity.show()
                                }
                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        }
                    }
                } else {
                    // An empty limit shows the limit error but leaves proceed enabled.
                    binding.tvErrorLimit.show()
                    binding.tvBetweenErrorLimit.hide()
                    binding.tvBetweenErrorLimitValue.hide()
                    binding.rlBottom.isEnable(true)
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        } else if (isStopLossOrderType()) {
            validateLimitPrice()
            binding.tvBetweenErrorLimit.hide()
            binding.tvBetweenErrorLimitValue.hide()
            binding.rlBottom.isEnable(true)
        }
    }

    /**
     * Recalculates the form for the current mode and order type. It is named for focus loss but
     * also runs on every quantity edit, on each fund response and on ticks for delivery market
     * orders. Each path sets the amount to availableCash when fund data exists, and every path
     * ends with the brokerage refresh.
     */
    private fun onQuantityFocusChange() {
        val quantity = binding.etQuantity.getPriceString()
        val limit = binding.etLimit.getPriceString()
        val trigger = binding.etTrigger.getPriceString()

        // Delivery market: for buys the required amount is ltp × quantity, and GTC and AMO are
        // locked.
        if (isDeliveryModeType() && isMarketOrderType()) {
            hideErrorViews()
            setMarginLineEnable()
            hideAnnouncementView()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            if (isBuyOrder()) {
                try {
                    if (!Utils.isStringEmpty(quantity)) {
                        val requiredAmount = ltp * quantity.toDouble()
                        setRequiredAmount(requiredAmount)
                        validateMTFAnnouncement(quantity)
                    } else {
                        setRequiredAmount(0.0)
                    }
                } catch (e: Exception) {
                    EquityLogger.logHandledException(e)
                }
            }
            disableGtcAmo()

        } else if (isDeliveryModeType() && isLimitOrderType()) {
            hideErrorViews()
            setMarginLineDisable()
            hideAnnouncementView()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            // Runs only when a quantity has been entered.
            if (!Utils.isStringEmpty(quantity)) validateLimitPrice()

            if (isBuyOrder() && !Utils.isStringEmpty(quantity) && !Utils.isStringEmpty(limit)) {
                validateMTFAnnouncement(quantity)
            }
            enableGtcAmo()

        } else if (isDeliveryModeType() && isStopLossOrderType()) {
            setMarginLineDisable()
            hideErrorViews()
            etLimitClear()
            hideAnnouncementView()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            if (!Utils.isStringEmpty(quantity)) validateTriggerPrice()

            if (isBuyOrder() && !Utils.isStringEmpty(quantity) && !Utils.isStringEmpty(trigger)) {
                validateMTFAnnouncement(quantity)
            }
            enableGtcAmo()

        } else if (isIntraDayMode() && isMarketOrderType()) {
            hideErrorViews()
            setMarginLineEnable()
            hideAnnouncementView()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            try {
                if (!Utils.isStringEmpty(quantity)) {
                    requiredFund?.let {
                        val requiredAmount = it.intraDayAvailableCash * quantity.toDouble()
                        setRequiredAmount(requiredAmount)
                        requiredFund?.let { fund ->
                            setAmount(fund.availableCash)
                        }
                    }
                } else {
                    requiredFund?.let {
                        setAmount(it.availableCash)
                    }
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }

        } else if (isIntraDayMode() && isLimitOrderType()) {
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            binding.tvErrorTrigger.hide()
            binding.tvBetweenErrorLimit.hide()
            binding.tvBetweenErrorLimitValue.hide()
            setMarginLineDisable()
            hideAnnouncementView()

            try {
                if (!Utils.isStringEmpty(quantity)) {
                    this.requiredFund?.let {
                        val requiredAmount = it.intraDayAvailableCash * quantity.toDouble()
                        setRequiredAmount(requiredAmount)
                    }
                } else {
                    setRequiredAmount(0.0)
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }

        } else if (isIntraDayMode() && isStopLossOrderType()) {
            binding.tvErrorTrigger.hide()
            binding.tvBetweenErrorLimit.hide()
            binding.tvBetweenErrorLimitValue.hide()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            setMarginLineDisable()
            hideAnnouncementView()
            etLimitClear()
            try {
                if (!Utils.isStringEmpty(quantity)) {
                    this.requiredFund?.let {
                        val requiredAmount = it.intraDayAvailableCash * quantity.toDouble()
                        setRequiredAmount(requiredAmount)
                    }
                } else {
                    setRequiredAmount(0.0)
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }

        } else if (isMTFModeType() && isMarketOrderType()) {
            hideErrorViews()
            setMarginLineEnable()
            hideAnnouncementView()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            if (isBuyOrder()) {
                try {
                    if (!Utils.isStringEmpty(quantity)) {
                        this.requiredFund?.let {
                            val requiredAmount = it.marginAvailableCash * quantity.toDouble()
                            setRequiredAmount(requiredAmount)
                        }
                    } else {
                        setRequiredAmount(0.0)
                    }
                } catch (e: Exception) {
                    EquityLogger.logHandledException(e)
                }
            }

        } else if (isMTFModeType() && isLimitOrderType()) {
            setMarginLineDisable()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            hideErrorViews()
            hideAnnouncementView()
            try {
                if (!Utils.isStringEmpty(quantity)) {
                    this.requiredFund?.let {
                        val requiredAmount = it.marginAvailableCash * quantity.toDouble()
                        setRequiredAmount(requiredAmount)
                    }
                } else {
                    setRequiredAmount(0.0)
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }

        } else if (isMTFModeType() && isStopLossOrderType()) {
            setMarginLineDisable()
            hideAnnouncementView()
            hideErrorViews()
            etLimitClear()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            enableValidityOption(binding.rbValidityAmo)
            try {
                if (!Utils.isStringEmpty(quantity)) {
                    this.requiredFund?.let {
                        val requiredAmount = it.marginAvailableCash * quantity.toDouble()
                        setRequiredAmount(requiredAmount)
                    }
                } else {
                    setRequiredAmount(0.0)
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        } else {
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            hideErrorViews()
            hideAnnouncementView()
        }
        // Runs after every branch, so orderInfo's price, quantity and product follow the latest
        // input.
        setBrokerageData()
    }

    /**
     * Repeat prefill. It matches the modify prefill except that the mode and validity buttons stay
     * enabled and the side switch is left alone.
     */
    private fun populateValuesForRepeatOrder() {
        setOrderMode()
        setQuantityAndAmount()
        setOrderValidity()
        setOrderType()
        ltp = orderInfo.lastTradedPrice
        if (ltp != ZERO_FORMAT.toDouble()) {
            if (isBuyOrder()) {
                orderInfo.segment?.value?.let {
                    getRequiredFund("BUY", orderInfo.orderType, it)
                }
            } else {
                orderInfo.segment?.value?.let {
                    getRequiredFund("SELL", orderInfo.orderType, it)
                }
            }
        }
        if (isStopLossOrderType()) {
            binding.tvLimit.text = requireContext().resources.getString(R.string.sl_limit)
        }
    }

    /**
     * Sends a modify for the modify action and a new order otherwise. Offline, only a snackbar
     * appears; results come back through orderViewModel's LiveData observed in bind.
     */
    private fun proceedToPlaceOrder() {
        val data = orderViewModel.orderRequest(orderInfo)
        if (Utils.isInternetConnected(requireActivity())) {
            val request = orderViewModel.orderRequest(orderInfo)
            if (ModalBottomSheetDialog.ACTION_MODIFY == ACTION) {
                orderViewModel.modifyOrder(request)
            } else {
                orderViewModel.postOrder(data)
            }
        } else {
            val offlineMsg = "${getString(R.string.eq_offline)}\n${getString(R.string.eq_no_internet)}"
            this.showSnackBar(offlineMsg)
        }
    }

    /**
     * Clears the DDPI state held in the profile view model, then opens the web page. Its result
     * returns through launcher.
     */
    internal fun redirectToDDPI(data: DDPI) {
        this.profileViewModel.clearDDPI()
        val intent = DDPIWebViewActivity.getIntent(requireActivity(), data)
        launcher.launch(intent)
    }

    /**
     * Focuses the field and shows its cursor, so error paths point the user at the field to fix.
     */
    private fun AppCompatEditText.requestViewFocus() {
        requestFocus()
        isCursorVisible = true
    }

    /**
     * Checks the position's mode and sets the delivery label to the regular font; the bold for the
     * checked button is applied by hand because the listener is not attached yet.
     */
    private fun retainModeForPositions(view: AppCompatRadioButton) {
        view.isChecked = true
        view.setFontBold()
        binding.rbModeDelivery.setFontRegular()
    }

    /**
     * Only the highlight and selectedExchange change; unlike onBSEClick, no data is reloaded.
     */
    private fun setBSC() {
        binding.topView.bse.background = ContextCompat.getDrawable(requireActivity(), R.drawable.blue_rounded_corner)
        binding.topView.bse.setColor(R.color.white)
        binding.topView.nse.setColor(R.color.black)
        binding.topView.nse.setBackgroundResource(0)
        selectedExchange = "BSE"
    }

    /**
     * One full turn in 500 ms.
     */
    private fun rotateRefreshButton() {
        val animator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f)
        animator.duration = 500
        animator.start()
    }

    private fun setAmount(amount: Double) {
        binding.tvAmountValue.text = getRupeeString(amount)
    }

    /**
     * Fallback for the failure observer: fills the cash view from the repository cache when that
     * cache has data.
     */
    private fun setAmountInfo() {
        Injection.equityRepository.getCachedAvailableCashMarginData()?.let {
            setUpCashMarginView(it)
        }
    }

    /**
     * Only buys show the announcement. The bold span runs from the first rupee symbol to the end
     * of the first occurrence of the amount, and the view then animates to dimen_40.
     */
    private fun setAnnouncementView(mtfAnnouncementsTotal: String) {
        if (isBuyOrder()) {
            binding.tvAnnouncement.show()
            val rupees = requireContext().getString(R.string.rupee_symbol)
            val announcementText = requireContext().getString(R.string.eq_announcement, rupees, mtfAnnouncementsTotal)
            val startText = announcementText.indexOf(rupees, 0, false)
            val endText = announcementText.indexOf(mtfAnnouncementsTotal, 0, false) + mtfAnnouncementsTotal.length
            val spannableString = SpannableString(announcementText).apply {
                setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    startText,
                    endText,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvAnnouncement.text = spannableString
            smoothHeightChange(binding.tvAnnouncement, binding.tvAnnouncement.resources.getDimensionPixelSize(R.dimen.dimen_40))
        }
    }

    /**
     * Shows the brokerage view when the view model returns brokerage for orderInfo and hides it
     * otherwise. Both apply blocks change the same layout-params object, so the start margin
     * becomes −2 dp and the end margin −5 dp.
     */
    private fun setBrokerage() {
        viewModel.getBrokerage(orderInfo)?.let {
            val rightMarginInDp = context?.let { ctx -> Utils.dpToPx(-2, ctx) }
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
                viewModel.isNreInvestor()
            )
        } ?: run {
            binding.brokerageView.gone()
        }

    }

    /**
     * Copies the current input into orderInfo before the brokerage is computed, and does nothing
     * while the quantity is empty.
     */
    private fun setBrokerageData() {
        val quantity = binding.etQuantity.getPriceString()
        if (!Utils.isStringEmpty(quantity) && binding.tvErrorQuantity.isVisible()) {
            binding.tvErrorQuantity.hide()
        }
        if (!Utils.isStringEmpty(quantity)) {
            // price here is the total value, for example quantity 5 at ltp 200.0 gives 1000.0;
            // validateAndProceed later sets it back to ltp.
            orderInfo.price = Utils.parseToDouble((quantity.toDouble() * ltp).toString())
            orderInfo.quantity = quantity.toInt()
            orderInfo.product = getOrderProduct(getSelectedMode())
            val disclosedQuantity = binding.etDiscQuantity.getPriceString().let {
                if (Utils.isStringEmpty(it)) 0
                else it.toInt()
            }
            // A disclosed quantity above the quantity stops before status, exchange and brokerage
            // are updated.
            if (disclosedQuantity != 0 && disclosedQuantity > quantity.toInt()) {
                binding.tvErrorDiscQuantity.visible()
                return
            }else{
                binding.tvErrorDiscQuantity.gone()
            }
            orderInfo.disclosedQuantity = disclosedQuantity
            // Modify keeps the order's status; every other action marks the order "NEW".
            if (ACTION == ModalBottomSheetDialog.ACTION_MODIFY)
                orderInfo.status = orderInfo.status
            else
                orderInfo.status = "NEW"
            orderInfo.exchange = viewModel.currentExchange
            setBrokerage()
        }
    }

    /**
     * Resets the required fund, shows its row, switches every selector to green and labels the
     * button "Buy". Disabled GTC and AMO keep their grey colour.
     */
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
            if (binding.rbValidityGtc.isEnabled)
                rbValidityGtc.setBuyColorStateList()
            if (binding.rbValidityAmo.isEnabled)
                rbValidityAmo.setBuyColorStateList()
        }
    }

    /**
     * Header text from the order data for the selected exchange.
     */
    private fun setCompany(orderInfo: OrderInfo) {
        binding.topView.apply {
            tvStockName.text = orderInfo.symbol
            tvCompanyName.text = orderInfo.companyName
        }
    }

    /**
     * Loads the bold font resource; nothing happens once the fragment has no context.
     */
    private fun setFontBold(view: CompoundButton) {
        context?.let {
            view.typeface = ResourcesCompat.getFont(it, R.font.open_sans_bold)
        }
    }

    /**
     * Called only for NRE investors. The Cds segment gets DecimalDigitsInputFilter(6, 4) and any
     * other segment (8, 2).
     */
    private fun setInputFilter() {
        when (orderInfo.segment) {
            // No segment: filters are left unchanged
            null -> {}
            EQSegment.Cds -> {
                binding.etLimit.filters = arrayOf(DecimalDigitsInputFilter(6, 4))
                binding.etTrigger.filters = arrayOf(DecimalDigitsInputFilter(6, 4))
            }
            else -> {
                binding.etLimit.filters = arrayOf(DecimalDigitsInputFilter(8, 2))
                binding.etTrigger.filters = arrayOf(DecimalDigitsInputFilter(8, 2))
            }
        }
    }

    /**
     * Tick message for onLimitFocusChange and the stop-loss checks; the tick is formatted to two
     * decimals, so 1.0 shows as "1.00". Only one of the two error views stays visible.
     */
    private fun setLimitFieldValidationText(stringSubText: Int, tickSize: Double) {
        val validation = String.format(
            "%.2f",
            tickSize
        )
        binding.tvErrorLimit.apply {
            visible()
            text =
                this@OrderFragment.getString(stringSubText, validation)
        }
        if (binding.tvErrorTrigger.isVisible()) {
            binding.tvErrorTrigger.hide()
        }
    }

    /**
     * Cds prices show in the four-digit format; price and change share the colour chosen by the
     * change.
     */
    private fun setLtpChangePercent(orderInfo: OrderInfo) {
        val color = Utils.getColorBasedOnChangePercent(orderInfo.change)
        binding.topView.apply {
            if (orderInfo.segment == EQSegment.Cds)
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

    /**
     * Collapses the dotted margin line to dimen_0 with an animation.
     */
    private fun setMarginLineDisable() {
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dimen_0)
        smoothHeightChange(binding.viewDottedLine6, dimensionPixelSize)
    }

    /**
     * Expands the dotted margin line to dimen_4 with an animation.
     */
    private fun setMarginLineEnable() {
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dimen_4)
        smoothHeightChange(binding.viewDottedLine6, dimensionPixelSize)
    }

    /**
     * With the margin button hidden, delivery and intraday get weight 1 each and share the row
     * width.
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

    /**
     * Updates only the last-traded fields of the market view.
     */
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
     * Enables and checks only the mode of the order's product and locks the other two. isModeAll
     * re-enables those two afterwards. A product matching none of the labels leaves the buttons
     * unchanged.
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
                    // Intraday repeat orders also lock GTC and AMO.
                    disableGtcAmoForRepeatOrder()

                }

                product.equals(getString(R.string.eq_mtf_margin), ignoreCase = true) -> {
                    configureRadioButton(binding.rbModeDelivery, false, false, false)
                    configureRadioButton(binding.rbModeIntraday, false, false, false)
                    configureRadioButton(binding.rbModeMargin, true, true, true)

                }
            }
            // Compared with true because isModeAll may be null, which counts as false.
            if (isModeAll == true) {

                enableAllModes()
            }
        }
    }

    /**
     * Checks the button for the order's type. Types other than MARKET_ORDER, LIMIT_ORDER and
     * STOP_LOSS_ORDER leave every type button unchecked.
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
            // A repeat order shows its executed price when it has one; otherwise the limit price
            // is shown.
            if (ACTION == ModalBottomSheetDialog.ACTION_REPEAT && orderInfo.price != 0.0) {
                binding.etLimit.setText(orderInfo.price.toString())
            } else {
                binding.etLimit.setText(orderInfo.limitPrice.toString())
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
            // A zero stop-loss or trigger price leaves its field empty.
            if (orderInfo.stopLossPrice != 0.0) {
                binding.etLimit.setText(orderInfo.stopLossPrice.toString())
            }
            if (orderInfo.triggerPrice != 0.0) {
                binding.etTrigger.setText(orderInfo.triggerPrice.toString())
            }
            binding.etLimit.isSelected = true
            binding.etTrigger.isSelected = true
            enableLimit()
            disableGtcAmoForRepeatOrder()

        }
    }

    /**
     * Checks and enables only the order's validity. GTC and AMO also disable the market and
     * stop-loss types, leaving limit as the only usable type. Unknown validities leave the buttons
     * unchanged.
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
     * The amount starts as price × quantity, for example 150.25 × 4 = 601.0. The cursor goes after
     * the prefilled quantity, and each step logs its own failure so one does not stop the other.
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
                    setSelection(it.length)
                }
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Replaces the refresh click listener with one bound to this side and type. The request always
     * uses "CASH" and is sent only when checkFilled passes.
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
     * Sells show the required-fund row only in intraday mode; otherwise it is zeroed and hidden.
     * Buys always show it, and each shown row rebinds the refresh button.
     */
    private fun setRequiredFundView(orderType: String, transType: String) = with(binding) {
        if (transType == "SELL") {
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
            enableRequiredFund()
            setRefreshAction(transType, orderType)
        }

    }

    /**
     * Like setBuyBackground but red and labelled "Sell"; the required-fund row stays visible only
     * for intraday.
     */
    private fun setSellBackground() {
        with(binding) {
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
            if (rbValidityGtc.isEnabled) rbValidityGtc.setSellColorStateList()
            if (rbValidityAmo.isEnabled) rbValidityAmo.setSellColorStateList()
        }
    }

    /**
     * Pulls the market view outward with −11 dp start and −7 dp end margins (both set on the same
     * params object) and shows it. Null depth leaves the old data in place.
     */
    internal fun setSymbolMarketDepth(symbolMarketDepth: SymbolMarketDepth?) {
        val context = context
        with(binding) {
            val params = marketView.layoutParams as ViewGroup.MarginLayoutParams
            context?.let { params.marginStart = Utils.dpToPx(-11, it) }
            val endParams = marketView.layoutParams as ViewGroup.MarginLayoutParams
            context?.let { endParams.marginEnd = Utils.dpToPx(-7, it) }
            marketView.layoutParams = params

            marketView.visible()
            symbolMarketDepth?.let { marketView.setMarketDepthData(requireActivity(), it, true) }
        }
    }

    /**
     * performClick runs the shared listener, because bind calls this after initListener, so the
     * preselected mode also triggers its fund request.
     */
    private fun setTermType() {
        termType?.let {
            if (it == "INTRADAY") {
                binding.rbModeIntraday.performClick()
            } else if (it == "MTF") {
                binding.rbModeMargin.performClick()
            }
        }
    }

    /**
     * Shows the trigger message and hides the limit message, so only one error appears at a time.
     */
    private fun setTriggerFieldValidationText(resId: Int) {
        binding.tvErrorTrigger.apply {
            visible()
            text = getString(resId)
        }
        if (binding.tvErrorLimit.isVisible()) {
            binding.tvErrorLimit.hide()
        }
    }

    /**
     * Fills the cash section from the margin response. Delivery mode first re-runs showMTFMessage.
     */
    private fun setUpCashMarginView(cashMargin: CashMargin) {
        if (binding.rbModeDelivery.isChecked) showMTFMessage()

        cashMargin.availableCash?.let {
            val amount = it.toDouble()
            binding.clCash.tvAvailableCashValue.text = getRupeeString(amount)
            // The amount field is also reset to the available cash.
            binding.tvAmountValue.text = getRupeeString(amount)
        }

        cashMargin.collateralMargin?.let {
            val amount = it.toDouble()
            binding.clCash.tvCollateralMarginValue.text = getRupeeString(amount)
        }

        cashMargin.marginAvailableCash?.let {
            val amount = it.toDouble()
            // The margin row shows the MTF label only when MTF is enabled and the order is not an
            // FDT conversion; otherwise it shows the five-day label.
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
        // Total and exposure rows are always hidden in this sheet.
        binding.clCash.tvUsedTotalMargin.gone()
        binding.clCash.tvUsedTotalMarginValue.gone()
        binding.clCash.tvUsedExposureMargin.gone()
        binding.clCash.tvUsedExposureMarginValue.gone()

        binding.clCash.tvCashMargin.text = getString(R.string.avl_cash)
        binding.clCash.ivCashMargin.gone()
    }

    /**
     * Builds "label (rate%)" for the margin button; for example 18.5 gives "(18.5%)" and 0 gives
     * "(0.00%)". getSelectedMode strips this bracket again when it reads the label.
     */
    private fun setupMarginMode() {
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
        // The bracket is found by indexOf; the span shrinks it to 90% only when found.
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

    /**
     * Shows the ASM/GSM sheet only while attached and only if none with its tag is already shown;
     * the order is placed only when the sheet reports proceed.
     */
    private fun showAsmGsmBottomSheet(message: String) {
        if (isAdded && !isDetached && activity != null) {
            if (!MFUtils.isBottomSheetAdded(
                    childFragmentManager,
                    AsmGsmBottomSheet.TAG,
                )
            ) {
                val asmGsmBottomSheet = AsmGsmBottomSheet()
                val newInstance = asmGsmBottomSheet.newInstance(orderInfo.symbol, message)
                newInstance.setCallBack { isProceed ->
                    if (isProceed) proceedToPlaceOrder()
                }
                newInstance.show(childFragmentManager, AsmGsmBottomSheet.TAG)
            }
        }
    }

    /**
     * The dialog is created after its buttons are wired, so the click handlers reach it through
     * the Ref.
     */
    private fun showCDSLWarningDialog() {
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        val advancedDialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.dialog_tpin_cdsl, null)

        val includeButtons = dialogView.findViewById<ConstraintLayout>(R.id.il_buttons)
        includeButtons.findViewById<AppCompatButton>(R.id.btn_authorise).apply {
            text = getString(R.string.eq_continue)
            // Continue closes the dialog and opens TPINActivity for the symbol and exchange.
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

    /**
     * Dismisses the warning and starts TPINActivity for the order's symbol and exchange, with the
     * flag set to true.
     */
    private fun onCdslContinueClick(
        dialogRef: Ref.ObjectRef<AlertDialog>,
        orderFragment: OrderFragment,
        view: View,
    ) {
        dialogRef.element?.dismiss()
        val intent = TPINActivity.getIntent(
            orderFragment.requireContext(),
            true,
            orderFragment.orderInfo.symbol,
            orderFragment.orderInfo.exchange,
        )
        orderFragment.startActivity(intent)
    }

    /**
     * Shows both collateral margin views.
     */
    private fun showCollateralMargin() {
        binding.clCash.apply {
            tvCollateralMargin.visible()
            tvCollateralMarginValue.visible()
        }
    }

    /**
     * Checks the tag twice, through MFUtils and the fragment manager, before showing the failure
     * sheet, so it is never stacked twice.
     */
    private fun showDematFailureDialog() {
        if (isAdded && !isDetached && activity != null) {

            if (!MFUtils.isBottomSheetAdded(childFragmentManager, DematFailureBottomSheet.TAG)) {
                DematFailureBottomSheet().apply {
                    setCallBack { dismiss() }
                }.also {
                    if (childFragmentManager.findFragmentByTag(DematFailureBottomSheet.TAG) == null) {
                        it.show(childFragmentManager, DematFailureBottomSheet.TAG)
                    }
                }
            }
        }
    }

    /**
     * Same guard as the failure sheet; the sheet receives the document id.
     */
    private fun showDematSuccessDialog(documentID: String) {
        if (isAdded && !isDetached && activity != null) {

            if (!MFUtils.isBottomSheetAdded(childFragmentManager, DematSuccessBottomSheet.TAG)) {
                DematSuccessBottomSheet().newInstance(documentID).apply {
                    setCallBack { dismiss() }
                }.also {
                    if (childFragmentManager.findFragmentByTag(DematSuccessBottomSheet.TAG) == null) {
                        it.show(childFragmentManager, DematSuccessBottomSheet.TAG)
                    }
                }
            }
        }
    }

    private fun showLimitPriceValidationDialog(message: String) {
        if (Utils.isFinished(requireActivity()) || !isAdded) {
            return
        }
        val binding = DialogOrderValidationBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(binding.root)
        // An outside tap cannot dismiss it, so the user must choose.
        dialog.setCanceledOnTouchOutside(false)

        binding.tvMessage.text = message

        binding.buttonLayout.tvBuy.text = getString(R.string.yes_titlecase)
        binding.buttonLayout.tvSell.text = getString(R.string.no_titlecase)
        binding.buttonLayout.tvBuy.setOnClickListener {
            dialog.dismiss()
            gotoOrderConfirmationScreen()
        }
        binding.buttonLayout.tvSell.setOnClickListener {
            dialog.dismiss()
            view?.apply {
                if (isAdded) {
                    this@OrderFragment.binding.etLimit.requestViewFocus()
                }
            }
        }
        dialog.show()
    }

    /**
     * Only buys in delivery mode with MTF enabled are checked. The info line is hidden when margin
     * cash exceeds available cash and is positive, for example 5000 against 2000. This method only
     * ever hides it.
     */
    private fun showMTFMessage() {
        if (isBuyOrder() && isMTFEnabled()) {
            if (binding.rbModeDelivery.isChecked) {
                val marginAvailableCash =
                    cashMarginModel?.marginAvailableCash?.toDouble() ?: return
                val mobcAvailableCash = cashMarginModel?.availableCash?.toDouble() ?: return
                if (marginAvailableCash > mobcAvailableCash && marginAvailableCash > 0) {
                    binding.tvShowInfo.gone()
                }
            }
        }
    }

    /**
     * Shows the success dialog while attached, then waits 3000 ms before reporting back.
     */
    internal fun showOrderConfirmedSuccessDialog() {

        if (isAdded && !isDetached && activity != null) {
            Utils.showBuySellOrderSuccessDialog(
                requireContext(), getString(R.string.order_success)
            )
        }

        Handler(Looper.getMainLooper()).postDelayed({
            // Actions 22 and 23 report back to the order book; all others use the buy/sell callback
            when (ACTION) {
                ModalBottomSheetDialog.ACTION_MODIFY, ModalBottomSheetDialog.ACTION_REPEAT -> {
                    if (isAsmGsmEnabled()) {
                        orderInfo.asmGsmMessage?.let {
                            showAsmGsmBottomSheet(it)
                        }
                    } else {
                        // The public flag is set before the order-book callback runs, so the
                        // receiver can read it.
                        isNewOrderConfirmed = true
                        modifyRepeatOrderBookCallback?.invoke("")
                    }
                }

                else -> {
                    buySellOrderConfirmCallback?.invoke()
                }
            }
        }, 3000)
    }

    /**
     * Focuses the quantity field and shows its error.
     */
    private fun showQuantityError() {
        binding.apply {
            binding.etQuantity.requestViewFocus()
            tvErrorQuantity.show()
        }
    }

    /**
     * The snackbar is attached to the dialog window's decor view and is skipped when there is no
     * window.
     */
    private fun showSnackBar(message: String) {
        dialog?.window?.decorView?.let {
            Utils.showSnackBar(requireContext(), it, message)
        }
    }

    /**
     * Animates the layout height from its current value to the target over 300 ms, reassigning the
     * params on every frame so the layout is redone.
     */
    private fun smoothHeightChange(view: View, targetHeight: Int) {
        val animator = ValueAnimator.ofInt(view.layoutParams.height, targetHeight)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            val params = view.layoutParams
            params.height = height
            view.layoutParams = params
        }
        animator.start()
    }

    /**
     * values.first indexes the entry in values.second whose price is used; each list entry
     * matching the current exchange triggers that update.
     */
    private fun subscribeBSEWatchlist() {
        viewModel.subscribeSelectedStock().observe(this) { values ->
            values.second.forEachIndexed { _, exchangeData ->
                if (exchangeData.exchange == viewModel.currentExchange) {
                    viewModel.getInternalExchangeData().value?.first?.let { _ ->

                        val symbol = values.second[values.first]
                        // Ticks with price 0 are ignored. Change and percent are computed only
                        // when both the price and the previous close are present.
                        if (symbol.lastTradedPrice != 0.0) {
                            val changeAndChangePercentage = symbol.lastTradedPrice?.toDouble()?.let {
                                symbol.prevClosePrice?.toDouble()?.let { prevCLosePrice ->
                                    Utils.getChangeAndChangePercentage(
                                        it,
                                        prevCLosePrice,
                                    )
                                }
                            }


                            val lastTradedPrice = symbol.lastTradedPrice

                            if (lastTradedPrice != null) {
                                ltp = lastTradedPrice.toDouble()
                            }

                            if (changeAndChangePercentage != null) {
                                orderInfo.changePercentage = changeAndChangePercentage.second
                                orderInfo.change = changeAndChangePercentage.first
                            }


                            orderInfo.lastTradedPrice = ltp
                            setLtpChangePercent(orderInfo)

                            // Delivery market orders depend on ltp, so they are recalculated on
                            // each tick.
                            if (isDeliveryModeType() && isMarketOrderType()) {
                                onQuantityFocusChange()
                            }

                            // The tick's quantity, time, open interest and volume are copied into
                            // the stored depth. A time that is empty or "NA" is ignored.
                            viewModel.getSymbolMarketDepthLiveData().value?.let { depth ->
                                symbolMarkerDepth = depth
                                symbol.lastTradedQuantity?.let { value ->
                                    depth.lastTradedQuantityFormatted =
                                        value
                                }

                                symbol.lastTradedTime?.let { value ->
                                    if (value.isNotEmpty() && value != "NA") {
                                        depth.lastTradedTime = value
                                    }
                                }
                                symbol.openInterest?.toString()?.takeIf { it.isNotEmpty() }?.let { value ->
                                    depth.openInterest = value.toLong()

                                }

                                symbol.volume?.takeIf { it.isNotEmpty() }?.let { value ->
                                    depth.tradedVolumeFormatted =
                                        value
                                }

                                setMarketDepthLastTradedValues(depth)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies ticks for exchanges that contain the lower-cased current exchange. A missing
     * previous close counts as 0.0 in the change calculation.
     */
    private fun subscribeSingleWatchListItem(
        scripCode: String,
        exchange: String,
        segment: EQSegment
    ) {
        viewModel.subscribeForSingleWatchlistItem(
            scripCode,
            exchange,
            segment
        ).observe(this) { values ->
            if (values.exchange
                    ?.contains(viewModel.currentExchange.lowercase()) == true
            ) {
                if (values.lastTradePrice != 0.0) {
                    val changeAndChangePercentage = Utils.getChangeAndChangePercentage(
                        values.lastTradePrice,
                        values.prevClosePrice ?: 0.0,
                    )
                    ltp = values.lastTradePrice
                    orderInfo.changePercentage = changeAndChangePercentage.second
                    orderInfo.change = changeAndChangePercentage.first
                    orderInfo.lastTradedPrice = ltp
                    setLtpChangePercent(orderInfo)

                    if (isDeliveryModeType() && isMarketOrderType()) {
                        onQuantityFocusChange()
                    }

                    viewModel.getSymbolMarketDepthLiveData().value?.let { depth ->
                        symbolMarkerDepth = depth
                        values.lastTradeQuantity?.let { value ->
                            depth.lastTradedQuantityFormatted =
                                value
                        }

                        values.lastUpdateTime?.let { value ->
                            if (value.isNotEmpty() && value != "NA") {
                                depth.lastTradedTime = value
                            }
                        }
                        values.openInterest?.takeIf { it.isNotEmpty() }?.let { value ->
                            depth.openInterest = value.toLong()

                        }

                        values.volume?.takeIf { it.isNotEmpty() }?.let { value ->
                            depth.tradedVolumeFormatted =
                                value
                        }

                        setMarketDepthLastTradedValues(depth)
                    }
                }
            }
        }
    }

    /**
     * Checks every field in order and stops at the first error. Each check writes its value into
     * orderInfo, then the method hands over to confirmation, directly or through the limit-price
     * dialog.
     */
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

            // An empty quantity and a quantity of 0 or less both stop here; the second case also
            // replaces the error text with the minimum-quantity message.
            if (isQuantityEmpty) {
                etQuantity.requestViewFocus()
                tvErrorQuantity.show()
                return
            } else if (enteredQuantity.toInt() <= 0) {
                etQuantity.requestViewFocus()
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
            val discQuantity = if (isDiscQuantityEmpty) 0 else enteredDiscQuantity.toInt()

            // A disclosed quantity larger than the quantity stops; empty counts as 0 and passes.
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
            // The margin label becomes "FDT" through getOrderProduct.
            orderInfo.product = getOrderProduct(mode)
            // mode and product calculations

            // order type calculations
            var orderType = getSelectedOrderType()
            values.add(BottomSheet(getString(R.string.eq_order_type), orderType))
            // The stop-loss label becomes "STOP_LOSS"; other labels are only upper-cased, and the
            // later LIMIT check depends on the limit label upper-casing to "LIMIT".
            if (orderType.equals(getString(R.string.stop_loss), ignoreCase = true))
                orderType = "STOP_LOSS"
            orderInfo.orderType = orderType.uppercase(Locale.ROOT)
            // order type calculations

            when (rgOrderType.checkedRadioButtonId) {

                // A limit order needs a non-empty, non-zero limit.
                R.id.rb_order_type_limit -> {
                    val enteredLimit = etLimit.text.toString()
                    val isLimitEmpty = Utils.isStringEmpty(enteredLimit)
                    if (isLimitEmpty) {
                        etLimit.requestViewFocus()
                        setLimitFieldValidationText(R.string.error_empty_limit)
                        return
                    } else if (Utils.parseToDouble(enteredLimit) == 0.0) {
                        etLimit.requestViewFocus()
                        setLimitFieldValidationText(R.string.error_limit_price_zero)
                        return
                    } else {
                        tvErrorLimit.hide()
                    }
                    values.add(BottomSheet(getString(R.string.limit), enteredLimit))
                    orderInfo.limitPrice = Utils.parseToDouble(enteredLimit)
                }

                // Stop-loss checks run in order: both prices empty, trigger empty, trigger zero,
                // limit empty, limit zero, then the trigger tick.
                R.id.rb_order_type_stop_loss -> {

                    val enteredLimit = etLimit.getPriceString()
                    val limit = Utils.parseToDouble(enteredLimit)
                    val enteredTrigger = etTrigger.getPriceString()
                    val trigger = Utils.parseToDouble(enteredTrigger)

                    //validation block
                    tvErrorLimit.hide()
                    when {
                        Utils.isStringEmpty(enteredTrigger) && Utils.isStringEmpty(enteredLimit) -> {
                            setTriggerFieldValidationText(R.string.error_empty_trigger_n_limit)
                            return
                        }
                    }

                    tvErrorTrigger.hide()
                    when {
                        Utils.isStringEmpty(enteredTrigger) -> {
                            etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_empty_trigger)
                            return
                        }

                        Utils.parseToDouble(enteredTrigger) == 0.0 -> {
                            etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_zero)
                            return
                        }

                        Utils.isStringEmpty(enteredLimit) -> {
                            etLimit.requestViewFocus()
                            setLimitFieldValidationText(R.string.error_empty_limit)
                            return
                        }

                        Utils.parseToDouble(enteredLimit) == 0.0 -> {
                            etLimit.requestViewFocus()
                            setLimitFieldValidationText(R.string.error_limit_price_zero)
                            return
                        }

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

                    // A buy needs ltp < trigger ≤ limit. For example ltp 100, trigger 101 and
                    // limit 102 pass, while trigger 100 fails. The amount then becomes limit ×
                    // quantity.
                    if (isBuyOrder()) {

                        if (trigger <= ltp) {
                            etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_greater_than_ltp)
                            return
                        }

                        if (trigger > limit) {
                            etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_limit)
                            return
                        }

                        calculateAmountForLimitOrder()

                    } else {

                        // A sell needs limit ≤ trigger < ltp. For example ltp 100, trigger 95 and
                        // limit 94 pass. The amount then becomes trigger × quantity.
                        if (limit > trigger) {
                            etLimit.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_limit_price_less)
                            return
                        }

                        if (trigger >= ltp) {
                            etTrigger.requestViewFocus()
                            setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_ltp)
                            return
                        }

                        calculateAmountForStopLossOrder()
                    }

                    tvErrorTrigger.hide()
                    tvErrorLimit.hide()
                    values.add(BottomSheet(getString(R.string.trigger), enteredTrigger))
                    orderInfo.triggerPrice = Utils.parseToDouble(enteredTrigger)

                    values.add(BottomSheet(getString(R.string.stop_loss), enteredLimit))
                    orderInfo.stopLossPrice = Utils.parseToDouble(enteredLimit)
                }
            }

            // validity calculations
            val validity = root.findViewById<AppCompatRadioButton>(rgValidity.checkedRadioButtonId).text.toString()
            values.add(BottomSheet(getString(R.string.validity), validity))
            // Validity is stored as the visible text of the checked button.
            orderInfo.validity = validity
            // validity calculations
            orderInfo.transactionType = getTransactionType()
            // price is set back to ltp here, replacing the total that setBrokerageData wrote.
            orderInfo.price = ltp
            values.add(BottomSheet(getString(R.string.eq_amount), tvAmountValue.text.toString()))

            if (ACTION == ModalBottomSheetDialog.ACTION_MODIFY) {
                orderInfo.status?.let {
                    orderInfo.status = it
                }

            } else { // FOR NEW ORDER SUBMISSION
                orderInfo.status = "NEW"
            }

            // validate order limit price WRT ltp and submit
            if (orderInfo.orderType.equals("LIMIT", ignoreCase = true)) {

                orderInfo.apply {
                    val enteredLimit = limitPrice
                    when {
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

    /**
     * Stop-loss path of onLimitFocusChange. It clears errors, checks the ticks of the limit and
     * then the trigger, and then updates the required amount.
     */
    private fun validateLimitPrice() {
        val limit: String = binding.etLimit.getPriceString()
        val qty = binding.etQuantity.getPriceString()
        val trigger = binding.etTrigger.getPriceString()
        val limitValue: Double = Utils.parseToDouble(value = limit)
        val triggerValue: Double = Utils.parseToDouble(value = trigger)

        hideErrorViews()
        binding.tvErrorQuantity.hide()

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
        // For buys a missing quantity shows its error but does not stop the rest.
        if (isBuyOrder()) {
            if (Utils.isStringEmpty(valString = qty)) {
                binding.tvErrorQuantity.show()
                binding.etQuantity.requestViewFocus()
            }

            if (binding.etLimit.text.toString().trim().length > 0) {
                binding.tvErrorLimit.hide()
                if (isDeliveryModeType())
                    validateMTFAnnouncement(quantity = qty)
            } else
                setRequiredAmount(amount = 0.0)

            // A limit below the trigger on a stop-loss buy still shows the required amount, for
            // example 98 × 5 = 490.0, together with the limit-price error.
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
                    // Intraday leaves the required amount from onQuantityFocusChange unchanged.
                    if (isIntraDayMode()) {
                        binding.tvErrorLimit.hide()
                        return
                    }

                    if (Utils.isStringEmpty(valString = qty) || Utils.isStringEmpty(valString = limit))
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
            // Sells only re-check the trigger, and only for delivery stop-loss orders with a
            // trigger entered.
            if (isDeliveryModeType() && isStopLossOrderType() && Utils.isStringEmpty(valString = trigger).not())
                validateTriggerPrice()
            else {
                binding.tvErrorTrigger.hide()
                binding.tvErrorLimit.hide()
            }
        }
    }

    /**
     * Runs only for MTF-eligible symbols. A blank quantity shows the quantity error; a quantity
     * that does not parse, a missing price or missing fund data returns without an announcement.
     */
    private fun validateMTFAnnouncement(quantity: String) {
        if (isMtfEligible) {
            if (quantity.isBlank()) {
                showQuantityError()
                return
            } else {
                binding.tvErrorQuantity.hide()
            }
            val qtyDouble = quantity.toDoubleOrNull() ?: return
            val limitValue = binding.etLimit.getPriceString().toDoubleOrNull()
            val triggerValue = binding.etTrigger.getPriceString().toDoubleOrNull()

            requiredFund?.let {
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

    /**
     * Runs whenever either list changes and decides only once both are filled. Eligible symbols
     * show the margin button with the current rate; others hide it and rebalance the mode row.
     */
    private fun validateMtfEligibility() {
        if (eligibleScripList.isNotEmpty() && exchangeList.isNotEmpty()) {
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

    /**
     * Checks the trigger against ltp and the limit. An empty trigger returns at once, and the
     * trigger tick is checked before the limit tick.
     */
    private fun validateTriggerPrice() {
        val limitPrice =
            Utils.parseToDouble(value = binding.etLimit.getPriceString())
        if (Utils.isStringEmpty(binding.etTrigger.getPriceString())) return
        val triggerPrice =
            Utils.parseToDouble(value = binding.etTrigger.getPriceString())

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

        // Buys: a trigger at or below ltp is an error, a limit of 0 shows the empty-limit error,
        // and a trigger above the limit is an error.
        if (isBuyOrder()) {
            when {
                triggerPrice <= ltp -> {
                    setTriggerFieldValidationText(R.string.error_trigger_price_greater_than_ltp)
                }

                limitPrice.equals(0.0) -> {
                    binding.tvErrorTrigger.hide()
                    binding.tvErrorLimit.show()
                }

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
                // Sells: a trigger below ltp updates the amount; afterwards a limit above the
                // trigger replaces any message with the limit error.
                binding.tvErrorTrigger.hide()
                calculateAmountForStopLossOrder()
            } else {
                setTriggerFieldValidationText(R.string.error_trigger_price_lesser_than_ltp)
            }
            if (limitPrice > triggerPrice) {
                setTriggerFieldValidationText(R.string.error_limit_price_less)
            } else {
                binding.tvErrorLimit.hide()
            }
        }
    }

    /**
     * Registers every observer before initUI fills the form, so early emissions find the views and
     * fields ready. Nothing is done until orderInfo is set.
     */
    override fun bind() {
        if (::orderInfo.isInitialized) {
            //buttons
            if (orderInfo.transactionType.equals(context?.resources?.getString(R.string.buy), ignoreCase = true)) {
                binding.rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_green)
                binding.tvProceed.text = context?.resources?.getString(R.string.buy)
            } else {
                binding.rlBottom.backgroundDrawable(R.drawable.btn_round_corner_selector_red)
                binding.tvProceed.text = context?.resources?.getString(R.string.sell)
            }

            // When the quantity argument belongs to the other side, it is prefilled.
            transactionType?.let { transact ->
                if (!transact.equals(orderInfo.transactionType, ignoreCase = true)) {
                    binding.etQuantity.setText(quantity.toString())
                }
            }

            viewModel.currentExchange = orderInfo.exchange
            // Starts the socket again when the repository has not acknowledged it yet.
            if (!viewModel.repo.isWebSocketAcknowledged) {
                viewModel.repo.initWebSocket(forceInit = true)
            }
            EquityAnalytics.trackScreen(requireActivity(), "Equity_OrderScreen")

            // the sheet takes the full screen height
            val params: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The sheet's height becomes the full screen height.
            params.height = Utils.getScreenHeight()
            binding.bottomSheet.layoutParams = params

            // This local hides the companion transactionType for the rest of bind. The e-margin
            // rate is fetched only for buy orders (the order's side: the buy/sell checkbox is set
            // later, in initUI). While ltp is still 0 the required-fund view is filled locally;
            // otherwise the server is asked.
            val transactionType = if (orderInfo.transactionType.equals(getString(R.string.buy), ignoreCase = true)) {
                viewModel.fetchEMarginRate()
                "BUY"
            } else "SELL"

            //calling api for get Required Order Value
            orderInfo.segment?.value?.let { includeExchange ->
                if (ltp == ZERO_FORMAT.toDouble()) setRequiredFundView(orderType, transactionType) else
                    getRequiredFund(transactionType, orderInfo.orderType, includeExchange)
            }

            // CASH symbols fetch data for both exchanges; other segments fetch symbol info for the
            // order's exchange only.
            if (orderInfo.segment?.value == "CASH") {
                //fetching details of BSE and NSE exchange
                orderInfo.segment?.let { segment ->
                    viewModel.fetchBothExchangeData(
                        segment,
                        listOf(ExchangeRequest(viewModel.getClientId(), listOf("BSE", "NSE"), orderInfo.symbol))
                    )
                }
            } else {
                supportsMultipleExchanges = false
                // getting symbol details for only one exchange
                orderInfo.segment?.let { segment ->
                    viewModel.getSymbolInfo(
                        orderInfo.exchange,
                        orderInfo.symbol,
                        segment,
                        false
                    )
                }
            }

            //subscribing watchList item
            orderInfo.segment?.let { segment ->
                subscribeSingleWatchListItem(
                    scripCode = orderInfo.scripCode,
                    exchange = orderInfo.exchange,
                    segment = segment
                )
            }

            // subscribing for symbol market depth
            orderInfo.segment?.let { segment ->
                if (!supportsMultipleExchanges) {
                    val marketDepthLists = mutableListOf(
                        MarketDepthReq(
                            scripCode = orderInfo.scripCode,
                            segment = segment.value,
                            exchange = viewModel.currentExchange
                        )
                    )

                    viewModel.subscribeForMarketDepth(marketDepthLists)
                }
            }


            if (!supportsMultipleExchanges) {
                viewModel.getSymbolInfoLiveData().observe(this) { symbolInfo ->
                    viewModel.getSymbolMarketDepth(
                        symbolInfo.exchange,
                        symbolInfo.symbol,
                        symbolInfo.segment,
                        isChecked = false
                    )
                }
            }
            // Consumes documentId once per profile emission: the marker shows the failure sheet
            // and any other id the success sheet.
            profileViewModel.userProfileData.observe(this) { profileData ->
                documentId?.let { документId ->
                    documentId = null
                    if (документId == getString(R.string.ddpi_error)) {
                        showDematFailureDialog()
                    } else {
                        showDematSuccessDialog(документId)
                    }
                }
            }

            // A cart from the profile view model opens the payment screen.
            profileViewModel.cart.observe(this) { cart ->
                cart ?: return@observe
                startActivity(
                    EQPGActivity.getIntent(
                        requireActivity(),
                        cart.cartId,
                        Preferences.getInstance(requireContext()).usercode
                    )
                )
            }

            profileViewModel.ddpiStatus.observe(this) { ddpi ->
                ddpi ?: return@observe
                // Proceeding opens the DDPI page, whose result stores the document id. On failure
                // the ddpi_error marker is stored, which the profile observer turns into the
                // failure dialog.
                Utils.showDematDebitBottomSheet(
                    this,
                    ddpi,
                    { data -> redirectToDDPI(data) },
                    { documentId = getString(R.string.ddpi_error) }
                )
            }

            // DDPI errors appear on the parent fragment's view and are skipped when there is no
            // parent view.
            profileViewModel.ddpiError.observe(this) { error ->
                error ?: return@observe
                parentFragment?.view?.let {
                    Utils.showSnackBar(
                        requireContext(),
                        it,
                        error
                    )
                }
            }

            // An observer with an empty body keeps the processed watchlist LiveData active while
            // this sheet is open.
            viewModel.getProcessedWatchListLiveData().observe(this) { }

            // Modify and repeat orders take ltp, change and pledged quantity from fresh symbol
            // info, which is requested only when online.
            if (ACTION == ModalBottomSheetDialog.ACTION_MODIFY || ACTION == ModalBottomSheetDialog.ACTION_REPEAT) {
                viewModel.getSymbolInfoLiveData().observe(this) { symbolInfo ->
                    EquityLogger.d(TAG, symbolInfo.toString())
                    ltp = symbolInfo.lastTradedPrice
                    orderInfo.lastTradedPrice = ltp
                    orderInfo.change = symbolInfo.change
                    orderInfo.changePercentage = symbolInfo.changePercentage
                    orderInfo.pledgedQuantity = symbolInfo.pledgedQuantity
                    setLtpChangePercent(orderInfo)
                }

                //calling api for get symbol Info
                if (Utils.isInternetConnected(requireContext())) {
                    orderInfo.segment?.let { segment ->
                        viewModel.getSymbolInfo(
                            exchange = orderInfo.exchange,
                            symbol = orderInfo.symbol,
                            segment = segment,
                            isChecked = false
                        )
                    }
                }


            }

            // The rate is parsed from its string form; anything unparseable becomes 0.0.
            viewModel.getEMarginRate().observe(this) { eMarginRate ->
                this.eMarginRate = eMarginRate.toString().toDoubleOrNull() ?: 0.0
            }

            viewModel.eligibleScrips.observe(this) { rateList ->
                eligibleScripList.clear()
                eligibleScripList.addAll(rateList)

                validateMtfEligibility()
            }

            // Each exchange-data emission refreshes eligibility, the multiple-exchange flag, tick
            // size, depth, ltp, the header and the exchange names.
            viewModel.getExchangeData().observe(this) { exchangeResource ->
                exchangeResource ?: return@observe
                exchangeList.clear()
                exchangeList.addAll(exchangeResource.first)

                validateMtfEligibility()
                supportsMultipleExchanges = exchangeResource.first.size > 1
                viewModel.mapBothExchangeDataToSymbolInfoOrder(
                    exchangeResource.first,
                    exchangeResource.second
                ).find { symbolInfo -> symbolInfo.exchange == viewModel.currentExchange }
                    ?.let { symbolInfo ->
                        symbolInfo.tickSize?.toDouble()?.let { ticks -> orderInfo.tickSize = ticks }
                        viewModel.symbolInfo.value = symbolInfo
                        viewModel.getSymbolMarketDepth(
                            symbolInfo.exchange,
                            symbolInfo.symbol,
                            symbolInfo.segment,
                            isChecked = false
                        )
                    }
                viewModel.mapBothExchangeDataToOrder(exchangeResource.first)
                    .find { orderInfo -> orderInfo.exchange == viewModel.currentExchange }
                    ?.let { orderInfo ->
                        ltp = orderInfo.lastTradedPrice
                        setLtpChangePercent(orderInfo)
                        setCompany(orderInfo)
                    }

                exchangeDataName.clear()
                for (i in exchangeResource.first.indices) {
                    exchangeDataName.add(exchangeResource.first[i].exchange)
                }
                binding.topView.apply {
                    // New orders show one or both exchange buttons. With both present, NSE is
                    // preselected unless termType contains "BSE".
                    if (ACTION != ModalBottomSheetDialog.ACTION_MODIFY && ACTION != ModalBottomSheetDialog.ACTION_REPEAT) {
                        if (exchangeDataName.contains("BSE") && exchangeDataName.contains("NSE")) {
                            bse.show()
                            nse.show()
                            if (termType?.contains("BSE") == true) {
                                setBSC()
                            } else {
                                setNSC()
                            }
                        } else {
                            when {
                                exchangeDataName.contains("BSE") -> {
                                    bse.show()
                                    nse.hide()
                                    setBSC()
                                }

                                else -> {
                                    bse.hide()
                                    nse.show()
                                    setNSC()
                                }
                            }
                        }
                    }
                    // Every emission appends one request per exchange before the whole list is
                    // resubscribed.
                    for (i in exchangeResource.first.indices) {
                        marketDepthList.add(
                            MarketDepthReq(
                                exchangeResource.first[i].scripCode,
                                exchangeResource.first[i].segment,
                                exchangeResource.first[i].exchange
                            )
                        )
                    }

                }


                //subscribe market depth socket
                if (marketDepthList.isNotEmpty()) {
                    viewModel.subscribeForMarketDepth(marketDepthList)
                }
            }

            //getting market depth data
            viewModel.getSymbolMarketDepthLiveData().observe(this) { depthList ->
                depthList?.let {
                    symbolMarkerDepth = it
                    setSymbolMarketDepth(depthList)
                }
            }

            //for Socket Market Depth Responses
            marketDepthSocketObserve()


            //calling api for available margin
            val availableMarginResponse =
                viewModel.getAvailableCashMargin(getSymbolInfo(), getExchange())

            availableMarginResponse.observe(this) {
                it?.let { marginInfo ->
                    cashMarginModel = marginInfo
                    setUpCashMarginView(marginInfo)
                }
            }

            viewModel.failureLiveData.observe(this) { error ->
                if (error.code == 123) {
                    setAmountInfo()
                } else {
                    val msg = Utils.getFailureMessage(error) ?: getString(R.string.eq_something_went_wrong)
                    showSnackBar(msg)
                }
            }

            // A successful order slides the proceed arrow 500 px over one second, with
            // OrderConfirmedAnimatorListener attached.
            orderViewModel.getOrderListLiveData().observe(this) { _ ->
                ObjectAnimator.ofFloat(binding.ivProceed, "translationX", 0f, 500f).apply {
                    duration = 1000
                    addListener(OrderConfirmedAnimatorListener(this@OrderFragment))
                    start()
                }
            }

            orderViewModel.failureLiveData.observe(this) { error ->
                val msg = Utils.getFailureMessage(error) ?: getString(R.string.eq_something_went_wrong)
                showSnackBar(msg)
            }

            // A cart opens the payment screen and then closes this sheet.
            orderViewModel.getCart().observe(this) { cart ->
                cart ?: return@observe
                startActivity(
                    EQPGActivity.getIntent(
                        requireActivity(),
                        cart.cartId,
                        Preferences.getInstance(requireContext()).usercode
                    )
                )

                dismiss()
            }

            // initUI must run before initListener so the prefilled checks do not fire the
            // listener, and setTermType must run after it so its click does.
            initUI()
            initListener()
            getHoldingsCount()
            setTermType()
            setBrokerage()
        }
    }

    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    /**
     * Copies the arguments into the companion fields, which all instances share. getInt gives 0
     * when "action" or "quantity" is absent, and a missing "data" gives an empty OrderInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.profileViewModel = ViewModelProvider(
            this,
            ProfileViewModel.provideFactory(OBInjection.getEquityRepository(), this)
        ).get(ProfileViewModel::class.java)
        arguments?.let {
            ACTION = it.getInt("action")
            orderInfo = it.getParcelable("data") ?: OrderInfo()
            quantity = it.getInt("quantity")
            // A missing "type" keeps the current termType.
            termType = it.getString("type") ?: termType
            // A missing "transactionType" resets the shared value to null.
            transactionType = it.getString("transactionType", null)
        }
        // The depth list starts empty for each new instance.
        marketDepthList.clear()
        lifecycleScope.launch {
            // Loads the eligible scrips; the eligibleScrips observer in bind uses them.
            viewModel.getEligibleScrips()
        }
    }

    override fun onDestroy() {
        // Clears the scrip token in the repository when the sheet is destroyed.
        viewModel.repo.setScripToken("")
        super.onDestroy()
    }

    // Re-validate whichever field had focus when the keyboard was dismissed
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        // The same validation runs as when the focused field loses focus.
        if (binding.etQuantity.hasFocus()) {
            onQuantityFocusChange()
        }
        if (binding.etTrigger.hasFocus()) {
            validateTriggerPrice()
        }
        if (binding.etLimit.hasFocus()) {
            onLimitFocusChange()
        }
        if (binding.etDiscQuantity.hasFocus()) {
            onDiscQuantityFocusChange()
        }
    }

    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Stores the callback run after a confirmed new buy or sell.
     */
    fun setCallback(callback: () -> Unit) {
        this.buySellOrderConfirmCallback = callback
    }

    /**
     * Stores the callback run after a confirmed modify or repeat.
     */
    fun setOrderBookCallback(orderBookCallback: (String) -> Unit) {
        this.modifyRepeatOrderBookCallback = orderBookCallback
    }

    /**
     * Names the field in the message: getString receives the field name and the tick formatted to
     * two places, for example "Trigger price" and "0.05".
     */
    private fun setLimitFieldValidationText(
        @StringRes resId: Int,
        tickSize: Double,
        price: String,
    ) {
        binding.tvErrorLimit.apply {
            visible()
            text = getString(resId, price, String.format("%.2f", tickSize))
            if (binding.tvErrorTrigger.isVisible())
                binding.tvErrorTrigger.hide()

        }
    }

    /**
     * Shows a fixed limit message and hides any trigger message.
     */
    private fun setLimitFieldValidationText(
        @StringRes resId: Int,
    ) {
        binding.tvErrorLimit.apply {
            visible()
            text = getString(resId)
            if (binding.tvErrorTrigger.isVisible())
                binding.tvErrorTrigger.hide()

        }
    }

    /**
     * These fields live on the class, so the last onCreate overwrites them for every open
     * instance; ACTION chooses the action-specific branches throughout.
     */
    companion object {
        val TAG: String = OrderFragment::class.java.simpleName
        private var transactionType: String? = null
        private var quantity: Int? = null
        /**
         * Public flag set to true when a modify or repeat order is confirmed.
         */
        var isNewOrderConfirmed: Boolean = false
        private var COUNT_TWO: Int = 2
        /**
         * Parsed to 0.0 for the ltp checks and shown as the margin rate when the rate is 0.
         */
        private var ZERO_FORMAT: String = "0.00"
        private var ACTION: Int = 0
        private const val PERCENT_SYMBOL = "%"
        private const val OPEN_PAREN = "("
        private const val CLOSE_PAREN = ")"
        /**
         * to dismiss dialog
         */
        private fun dismissCdslWarningDialog(dialog: Ref.ObjectRef<AlertDialog?>, view: View) {
            dialog.element?.dismiss()
        }
        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of fragment OrderFragment.
         */
        fun newInstance(action: Int, dataString: OrderInfo): OrderFragment {
            val orderFragment = OrderFragment()
            val args = Bundle()
            args.putInt("action", action)
            args.putParcelable("data", dataString)
            orderFragment.arguments = args
            return orderFragment
        }
        /* *
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of fragment OrderFragment.
         */
        fun newInstance(
            action: Int,
            dataString: OrderInfo,
            termType: String,
            transactionType: String?,
            quantity: Int?,
        ): OrderFragment {
            val orderFragment = OrderFragment()
            val args = Bundle()
            args.putInt("action", action)
            args.putParcelable("data", dataString)
            args.putString("type", termType)
            args.putString("transactionType", transactionType)
            // The quantity key is written only when a quantity is given; otherwise onCreate reads
            // 0.
            quantity?.apply {
                args.putInt("quantity", this)
            }
            orderFragment.arguments = args
            return orderFragment
        }
    }
}
