package com.elsavo.equity.scenes.order

import android.graphics.drawable.Drawable
import com.fiadvisor.R
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.equity.scenes.common.getPriceString
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.RequiredFund
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.isEnable
import com.elsavo.utils.BottomSheetDialogFragmentX

class OrderFragment : BottomSheetDialogFragmentX<FragmentBuySellBottomSheetBinding>(),EditTextBackEvent.EditTextImeBackListener {

    private lateinit var orderInfo: OrderInfo
    private var requiredFund: RequiredFund? = null
    var symbolMarkerDepth: SymbolMarketDepth? = null

    private var selectedExchange: String = ""

    /**
     * Highlights NSE with the given drawable and clears BSE, so only one exchange appears
     * selected.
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
     * Does nothing when the order type is neither limit nor stop-loss.
     */
    private fun onLimitFocusChange() {
        if (isLimitOrderType()) {
            val quantity = binding.etQuantity.getPriceString()
            val limit = binding.etLimit.text.toString()
            // Without market depth both bounds become 0.0, so the range below is empty and every
            // entered limit takes the out-of-band branch.
            val lowerData = symbolMarkerDepth?.lowerCircuitLimit ?: 0.0
            val upperData = symbolMarkerDepth?.upperCircuitLimit ?: 0.0

            try {
                if (!Utils.isStringEmpty(limit)) {
                    binding.tvErrorLimit.hide()
                    binding.tvBetweenErrorLimit.hide()
                    binding.tvBetweenErrorLimitValue.hide()
                    binding.rlBottom.isEnable(true)
                    if (checkEnteredValuesMultiplesOf(binding.etLimit.text.toString())) {
                        // Falls back to a tick of 0.05 when none is set; no amount is computed on
                        // this path.
                        setLimitFieldValidationText(R.string.price_should_be_multiples_of, orderInfo.tickSize ?: 0.05)
                    } else if (limit.toDouble() in lowerData..<upperData) {
                        // Limit price lies within the circuit band (upper bound excluded)
                        if (isIntraDayMode()) {
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    binding.tvErrorQuantity.show()
                                    requiredFund?.let {
                                        // Intraday scales the per-unit intraDayAvailableCash by
                                        // quantity instead of the limit price, e.g. 12.0 * 10 =
                                        // 120.0; nothing is set while requiredFund is null.
                                        setRequiredAmount(it.intraDayAvailableCash * quantity.toDouble())
                                        setAmount(it.availableCash)
                                    }
                                } else {
                                    binding.tvErrorQuantity.show()
                                    requestViewFocus(binding.etQuantity)
                                }

                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        } else if (isMTFModeType()) {
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    binding.tvErrorQuantity.hide()
                                    requiredFund?.let {
                                        // MTF uses marginAvailableCash per unit in the same way.
                                        setRequiredAmount(it.marginAvailableCash * quantity.toDouble())
                                        setAmount(it.availableCash)
                                    }
                                } else {
                                    binding.tvErrorQuantity.show()
                                    requestViewFocus(binding.etQuantity)
                                }
                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        } else {
                            binding.tvErrorLimit.hide()
                            try {
                                if (!Utils.isStringEmpty(quantity)) {
                                    binding.tvErrorQuantity.hide()
                                    // Plain order value, e.g. limit 100.5 * quantity 10 = 1005.0.
                                    setRequiredAmount(limit.toDouble() * quantity.toDouble())
                                    // This branch already has a limit order type, so in practice
                                    // this needs a buy order in delivery mode.
                                    if (isBuyOrder() && ((isDeliveryModeType() && isLimitOrderType()) || (isDeliveryModeType() && isStopLossOrderType()))) {
                                        validateMTFAnnouncement(quantity)
                                    }
                                } else {
                                    binding.tvErrorQuantity.show()
                                    requestViewFocus(binding.etQuantity)
                                }
                            } catch (e: Exception) {
                                EquityLogger.logHandledException(e)
                            }
                        }
                    } else {
                        // Every out-of-band case calls calculateIntraDayMTF; only the remaining
                        // modes also set limit times quantity.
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
                    // An empty limit shows the limit error but keeps the bottom bar enabled.
                    binding.tvErrorLimit.show()
                    binding.tvBetweenErrorLimit.hide()
                    binding.tvBetweenErrorLimitValue.hide()
                    binding.rlBottom.isEnable(true)
                }
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        } else if (isStopLossOrderType()) {
            // Reached only for stop-loss orders that are not limit orders.
            validateLimitPrice()
            binding.tvBetweenErrorLimit.hide()
            binding.tvBetweenErrorLimitValue.hide()
            binding.rlBottom.isEnable(true)
        }
    }
}
