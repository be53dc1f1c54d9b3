package com.elsavo.equity.scenes.order

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setFontBold
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.RequiredFund
import com.elsavo.equity.scenes.profile.DDPIWebViewActivity
import com.elsavo.equity.scenes.profile.ProfileViewModel
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX

class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {

    private lateinit var orderInfo: OrderInfo
    private var selectedExchange: String? = "BSE"

    private var ltp: Double = 0.0

    private var requiredFund: RequiredFund? = null

    /**
     * The launcher is created in a field initializer, because AndroidX requires result
     * registration before the fragment is started. The callback reads no result.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    internal lateinit var profileViewModel: ProfileViewModel

    /**
     * Recomputes available cash, required amount, validation and validity options for each mode
     * and order type pair. Brokerage is refreshed after every branch.
     */
    private fun onQuantityFocusChange() {
        val quantity = binding.etQuantity.getPriceString()
        val limit = binding.etLimit.getPriceString()
        val trigger = binding.etTrigger.getPriceString()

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
            // GTC and AMO are unavailable for market delivery orders, while the limit and
            // stop-loss delivery branches enable them.
            disableGtcAmo()

        } else if (isDeliveryModeType() && isLimitOrderType()) {
            hideErrorViews()
            setMarginLineDisable()
            hideAnnouncementView()
            this.requiredFund?.let {
                setAmount(it.availableCash)
            }
            // Price validation runs only once a quantity has been entered.
            if (!Utils.isStringEmpty(quantity)) validateLimitPrice()

            if (isBuyOrder() && !Utils.isStringEmpty(quantity) && !Utils.isStringEmpty(limit)) {
                validateMTFAnnouncement(quantity)
            }
            enableGtcAmo()

        } else if (isDeliveryModeType() && isStopLossOrderType()) {
            setMarginLineDisable()
            hideErrorViews()
            // Stop-loss branches clear the limit field on each pass.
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
                        // Intraday takes intraDayAvailableCash from the fund response as the
                        // per-unit figure. With 120.0 and quantity 10, the required amount is
                        // 1200.0.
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
                            // MTF uses marginAvailableCash from the fund response as the per-unit
                            // figure: 80.0 × 5 gives 400.0.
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
            // AMO validity is re-enabled for MTF stop-loss orders.
            binding.rbValidityAmo.enableValidityOption()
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
        setBrokerageData()
    }

    private fun populateValuesForRepeatOrder() {
        setOrderMode()
        setQuantityAndAmount()
        setOrderValidity()
        setOrderType()
        ltp = orderInfo.lastTradedPrice
        // ZERO_FORMAT parses to 0.0. Required funds are fetched only for a non-zero price, and
        // only when the order has a segment value.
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
        // This check comes after setOrderType, so the stop-loss label reflects the repeated
        // order's type.
        if (isStopLossOrderType()) {
            binding.tvLimit.text = requireContext().resources.getString(R.string.sl_limit)
        }
    }

    private fun proceedToPlaceOrder() {
        val data = getOrderViewModel().orderRequest(orderInfo)
        if (Utils.isInternetConnected(activity)) {
            val request = getOrderViewModel().orderRequest(orderInfo)
            // An ACTION of 22 sends the request to modifyOrder. Any other value posts a new order.
            if (22 == ACTION) {
                getOrderViewModel().modifyOrder(request)
            } else {
                getOrderViewModel().postOrder(data)
            }
        } else {
            // When offline, no request is made and a two-line message is shown instead.
            val offlineMsg = "${getString(R.string.eq_offline)}\n${getString(R.string.eq_no_internet)}"
            this.showSnackBar(offlineMsg)
        }
    }

    internal fun redirectToDDPI(data: DDPI) {
        // The stored DDPI state is cleared before the web view is launched.
        this.profileViewModel.clearDDPI()
        val intent = DDPIWebViewActivity.getIntent(requireActivity(), data)
        launcher.launch(intent)
    }

    private fun AppCompatEditText.requestViewFocus() {
        requestFocus()
        isCursorVisible = true
    }

    private fun retainModeForPositions(view: AppCompatRadioButton) {
        view.isChecked = true
        view.setFontBold()
        binding.rbModeDelivery.setFontRegular()
    }

    private fun setBSC() {
        binding.topView.bse.background = ContextCompat.getDrawable(requireActivity(), R.drawable.blue_rounded_corner)
        binding.topView.bse.setColor(R.color.white)
        binding.topView.nse.setColor(R.color.black)
        // Resource 0 removes the NSE background so only BSE appears selected, matching the default
        // exchange.
        binding.topView.nse.setBackgroundResource(0)
        selectedExchange = "BSE"
    }

    private fun rotateRefreshButton() {
        // Always spins one full turn from 0° in 500 ms.
        val animator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f)
        animator.duration = 500
        animator.start()
    }

    private fun setAmount(amount: Double) {
        binding.tvAmountValue.text = getRupeeString(amount)
    }

    private fun setAmountInfo() {
        // When no cash or margin data is cached, the view is left unchanged.
        Injection.equityRepository.getCachedAvailableCashMarginData()?.let {
            setUpCashMarginView(it)
        }
    }

    private fun setAnnouncementView(mtfAnnouncementsTotal: String) {
        // Sell orders leave the announcement view as it was.
        if (isBuyOrder()) {
            binding.tvAnnouncement.show()
            val rupees = requireContext().getString(R.string.rupee_symbol)
            val announcementText = requireContext().getString(R.string.eq_announcement, rupees, mtfAnnouncementsTotal)
            // The formatted string must contain the rupee symbol before the total. If either is
            // missing, indexOf gives -1 and the span range passed to setSpan is invalid.
            val startText = announcementText.indexOf(rupees, 0, false)
            // The bold span runs from the first rupee symbol to the end of the first match of the
            // total.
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
            // The height is animated to dimen_40 instead of jumping.
            smoothHeightChange(binding.tvAnnouncement, binding.tvAnnouncement.resources.getDimensionPixelSize(R.dimen.dimen_40))
        }
    }

    companion object {
        /**
         * These live in the companion object, so every OrderFragment instance shares them.
         */
        private var ACTION = 0
        private var ZERO_FORMAT = "0.0"
    }
}
