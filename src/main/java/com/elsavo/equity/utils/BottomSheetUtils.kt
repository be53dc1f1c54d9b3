/*
 * Builds the OrderInfo for a bottom sheet by copying fields from a Portfolio, SymbolInfo or
 * Transaction, depending on a numeric type code. The caller passes the code and the source object
 * together, and each branch also checks the object's runtime class. The extra flags (FDT,
 * position, ASM/GSM status, tick size, mode-all) reach only some branches. If the code and the
 * object do not match, the result is an empty default OrderInfo.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.order.OrderInfo
import com.elsavo.equity.service.model.EQASMGSMStatus

object BottomSheetUtils {

    /**
     * Parameters a branch does not read are ignored. tickSize only affects code 1, isPosition only
     * code 10, isModeAll only code 9, and isFDTEnabled only codes 10 and 9.
     */
    fun <T> createOrder(type : Int , obj : T , action : Int , isFDTEnabled : Boolean = false , isPosition : Boolean , isAsmGsmEnabled : EQASMGSMStatus? , tickSize: Double? , isModeAll : Boolean?) : OrderInfo {
        // Stays the default OrderInfo() when the type is not 10, 1 or 9, or when obj is not of the
        // class that branch expects. For example, type 10 with a Transaction gives a default
        // OrderInfo.
        var orderInfo = OrderInfo()
        // The sheet type decides which model the order is built from
        when (type) {
            // Code 10 takes the ASM/GSM message and flag from the isAsmGsmEnabled argument, not
            // from the Portfolio. Holdings come from the Portfolio's quantity.
            10 -> {
                if (obj is Portfolio) {
                    orderInfo =
                        OrderInfo(
                            symbol = obj.symbol,
                            exchange = obj.exchange,
                            product = obj.product,
                            transactionType = obj.transactionType,
                            segment = obj.segment,
                            scripCode = obj.scripCode,
                            lotSize = obj.lotSize,
                            holdingsCount = obj.quantity,
                            pledgedQuantity = obj.pledgedQuantity,
                            withheldQuantity = obj.withheldQuantity,
                            lastTradedPrice = obj.lastTradedPrice,
                            change = obj.change,
                            changePercentage = obj.changePercentage,
                            isPosition = isPosition,
                            isFromFDTConversion = isFDTEnabled,
                            asmGsmMessage = isAsmGsmEnabled?.asmGsmMessage,
                            asmGsm = isAsmGsmEnabled?.asmGsm
                        )
                }
            }
            // Code 1 reads ASM/GSM and holdings from the SymbolInfo itself, so isAsmGsmEnabled is
            // not used here. A null transactionType becomes an empty string.
            1 -> {
                if (obj is SymbolInfo) {
                    orderInfo =
                        OrderInfo(
                            symbol = obj.symbol,
                            segment = obj.segment,
                            exchange = obj.exchange,
                            transactionType = obj.transactionType ?: "",
                            scripCode = obj.scripCode,
                            lastTradedPrice = obj.lastTradedPrice,
                            change = obj.change,
                            changePercentage = obj.changePercentage,
                            lotSize = obj.lotSize,
                            holdingsCount = obj.holdingsCount,
                            pledgedQuantity = obj.pledgedQuantity,
                            withheldQuantity = obj.withheldQuantity,
                            asmGsmMessage = obj.asmGsmMessage,
                            asmGsm = obj.asmGsm,
                            tickSize = tickSize,
                            companyName = obj.companyName
                        )
                }
            }
            // For code 9, quantity is the Transaction's unfilledQuantity when action equals
            // ModalBottomSheetDialog.ACTION_MODIFY, and its full quantity otherwise. For example,
            // 100 ordered with 40 filled gives 60 when modifying.
            9 ->{
                if (obj is Transaction) {
                    orderInfo =
                        OrderInfo(
                            symbol = obj.symbol,
                            exchange = obj.exchange,
                            transactionType = obj.transactionType,
                            orderId = obj.orderId,
                            orderType = obj.orderType,
                            product = obj.product,
                            price = obj.price,
                            priceFormatted = obj.priceFormatted,
                            limitPrice = obj.limitPrice,
                            limitPriceFormatted = obj.limitPriceFormatted,
                            scripCode = obj.scripCode,
                            stopLossPrice = obj.stopLossPrice,
                            stopLossPriceFormatted = obj.stopLossPriceFormatted,
                            portfolioId = obj.portfolioId,
                            validity = obj.validity,
                            quantity = if (action == ModalBottomSheetDialog.ACTION_MODIFY) obj.unfilledQuantity else obj.quantity,
                            quantityFormatted = obj.quantityFormatted,
                            status = obj.status,
                            triggerPrice = obj.triggerPrice,
                            segment = obj.segment,
                            lotSize = obj.lotSize,
                            asmGsmMessage = isAsmGsmEnabled?.asmGsmMessage,
                            asmGsm = isAsmGsmEnabled?.asmGsm,
                            lastTradedPrice = obj.lastTradedPrice,
                            isFromFDTConversion = isFDTEnabled,
                            isModeAll = isModeAll
                        )
                }
            }
        }
        return orderInfo
    }
}
