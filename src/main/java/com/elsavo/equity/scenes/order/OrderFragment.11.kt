package com.elsavo.equity.scenes.order

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fiadvisor.R
import com.elsavo.databinding.DialogOrderValidationBinding
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

@Suppress("unused")
class OrderFragment :
    BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),
    EditTextBackEvent.EditTextImeBackListener {
    private lateinit var orderInfo: OrderInfo
    private var ltp: Double = 0.0
    private var cashMarginModel: CashMargin? = null
    private lateinit var symbolMarkerDepth: SymbolMarketDepth

    private var buySellOrderConfirmCallback: (() -> Unit)? = null

    private var modifyRepeatOrderBookCallback: ((filter: String) -> Unit)? = null

    private fun showCollateralMargin() {
        binding.clCash.apply {
            tvCollateralMargin.visible()
            tvCollateralMarginValue.visible()
        }
    }

    private fun showDematFailureDialog() {
        if (isAdded && !isDetached && activity != null) {

            // Checked twice (here and with findFragmentByTag) so repeated failure events never
            // stack a second sheet with the same tag.
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, DematFailureBottomSheet.TAG)) {
                DematFailureBottomSheet().apply {
                    callBack = { dismiss() }
                }.also {
                    if (childFragmentManager.findFragmentByTag(DematFailureBottomSheet.TAG) == null) {
                        it.show(childFragmentManager, DematFailureBottomSheet.TAG)
                    }
                }
            }
        }
    }

    private fun showDematSuccessDialog(documentID: String) {
        if (isAdded && !isDetached && activity != null) {

            // Same double guard as the failure sheet, keyed by the success tag.
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, DematSuccessBottomSheet.TAG)) {
                DematSuccessBottomSheet().newInstance(documentID).apply {
                    callBack = { dismiss() }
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
        // Only the Yes/No buttons close this dialog. Yes goes on to confirmation, and No returns
        // focus to the limit price field.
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
                // The No click can arrive after the fragment is removed, so the binding is touched
                // only while it is still added.
                if (isAdded) {
                    this@OrderFragment.binding.etLimit.requestViewFocus()
                }
            }
        }
        dialog.show()
    }

    private fun showMTFMessage() {
        if (isBuyOrder() && isMTFEnabled()) {
            if (binding.rbModeDelivery.isChecked) {
                // If either cash figure is missing, the method returns and tvShowInfo keeps its
                // current visibility.
                val marginAvailableCash =
                    cashMarginModel?.marginAvailableCash?.toDouble() ?: return
                val mobcAvailableCash = cashMarginModel?.availableCash?.toDouble() ?: return
                // Hidden only when margin cash is positive and exceeds available cash. For
                // example, margin 5000 and available 2000 hides it, while margin 2000 and
                // available 5000 leaves it.
                if (marginAvailableCash > mobcAvailableCash && marginAvailableCash > 0) {
                    binding.tvShowInfo.gone()
                }
            }
        }
    }

    internal fun showOrderConfirmedSuccessDialog() {

        if (isAdded && !isDetached && activity != null) {
            Utils.showBuySellOrderSuccessDialog(
                requireContext(), getString(R.string.order_success)
            )
        }

        // Runs 3000 ms later on the main thread whether or not the success dialog was shown, so
        // the success dialog stays visible for that long before the callbacks fire.
        Handler(Looper.getMainLooper()).postDelayed({
            // Actions 22 and 23 report back to the order book; all others use the buy/sell callback
            when (ACTION) {
                22, 23 -> {
                    // With ASM/GSM enabled, isNewOrderConfirmed is left unchanged and the
                    // order-book callback is not invoked. If asmGsmMessage is null, nothing
                    // happens at all.
                    if (isAsmGsmEnabled()) {
                        orderInfo.asmGsmMessage?.let {
                            showAsmGsmBottomSheet(it)
                        }
                    } else {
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

    private fun showQuantityError() {
        binding.apply {
            binding.etQuantity.requestViewFocus()
            tvErrorQuantity.show()
        }
    }

    private fun showSnackBar(message: String) {
        // With no dialog window, the message is silently dropped.
        dialog?.window?.decorView?.let {
            Utils.showSnackBar(requireContext(), it, message)
        }
    }

    private fun smoothHeightChange(view: View, targetHeight: Int) {
        // Animates from the view's current layout height to targetHeight over 300 ms.
        val animator = ValueAnimator.ofInt(view.layoutParams.height, targetHeight)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            val params = view.layoutParams
            params.height = height
            // Reassigning layoutParams requests a new layout. Changing params.height alone would
            // not redraw the view.
            view.layoutParams = params
        }
        animator.start()
    }

    private fun subscribeBSEWatchlist() {
        viewModel.subscribeSelectedStock().observe(this) { values ->
            values.second.forEachIndexed { _, exchangeData ->
                if (exchangeData.exchange == viewModel.currentExchange) {
                    viewModel.internalExchangeData.value?.first?.let { _ ->

                        val symbol = values.second[values.first]
                        // Zero-price ticks are ignored, so the price and change never drop to
                        // zero. A null price still passes this check.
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

                            // A null price keeps the previous ltp, which is then written back to
                            // orderInfo unchanged.
                            if (lastTradedPrice != null) {
                                ltp = lastTradedPrice.toDouble()
                            }

                            if (changeAndChangePercentage != null) {
                                orderInfo.changePercentage = changeAndChangePercentage.second
                                orderInfo.change = changeAndChangePercentage.first
                            }


                            orderInfo.lastTradedPrice = ltp
                            setLtpChangePercent(orderInfo)

                            // Quantity-dependent values are recomputed on each tick only for
                            // delivery market orders.
                            if (isDeliveryModeType() && isMarketOrderType()) {
                                onQuantityFocusChange()
                            }

                            // Depth fields are patched only once a market-depth snapshot has
                            // already been loaded.
                            viewModel.symbolMarketDepthLiveData.value?.let {
                                symbolMarkerDepth = it
                                symbol.lastTradedQuantity?.let { value ->
                                    symbolMarkerDepth.lastTradedQuantityFormatted =
                                        value
                                }

                                symbol.lastTradedTime?.let { value ->
                                    if (value.isNotEmpty() && value != "NA") {
                                        symbolMarkerDepth.lastTradedTime = value
                                    }
                                }
                                symbol.openInterest.toString().takeIf { it.isNotEmpty() }?.let { value ->
                                    symbolMarkerDepth.openInterest = value.toLong()

                                }

                                // Blank volumes are skipped, so the previous volume stays.
                                symbol.volume?.takeIf { it.isNotEmpty() }?.let { value ->
                                    symbolMarkerDepth.tradedVolumeFormatted =
                                        value
                                }

                                setMarketDepthLastTradedValues(symbolMarkerDepth)
                            }
                        }
                    }
                }
            }
        }

    }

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
            if (values.exchange != null && values.exchange
                    .contains(viewModel.currentExchange.lowercase())
            ) {
                // Zero-price ticks are dropped, matching the BSE stream handling.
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

                    viewModel.symbolMarketDepthLiveData.value?.let {
                        symbolMarkerDepth = it
                        values.lastTradeQuantity?.let { value ->
                            symbolMarkerDepth.lastTradedQuantityFormatted =
                                value
                        }

                        values.lastUpdateTime?.let { value ->
                            if (value.isNotEmpty() && value != "NA") {
                                symbolMarkerDepth.lastTradedTime = value
                            }
                        }
                        values.openInterest?.takeIf { it.isNotEmpty() }?.let { value ->
                            symbolMarkerDepth.openInterest = value.toLong()

                        }

                        values.volume?.takeIf { it.isNotEmpty() }?.let { value ->
                            symbolMarkerDepth.tradedVolumeFormatted =
                                value
                        }

                        setMarketDepthLastTradedValues(symbolMarkerDepth)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Companion state is shared by every OrderFragment instance and outlives any single one,
         * so a value set by one order is seen by the next.
         */
        private var isNewOrderConfirmed: Boolean = false
        private var ACTION: Int = 0

        /**
         * to dismiss dialog
         */
        private fun dismissCdslWarningDialog(dialog: Ref.ObjectRef<AlertDialog?>, view: View) {
            dialog.element?.dismiss()
        }


    }
}
