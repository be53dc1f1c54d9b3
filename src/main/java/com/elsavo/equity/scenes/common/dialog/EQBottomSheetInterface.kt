/*
 * A bottom sheet uses this interface to hand order and portfolio actions back to its host, which
 * implements each entry. Several methods take a lambda so the host can send string results back,
 * and pledge actions return two strings. Position conversion passes an untyped map keyed by
 * string.
 */
package com.elsavo.equity.scenes.common.dialog

import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.order.OrderInfo

interface EQBottomSheetInterface {
    fun onModifyOrRepeat(action: Int, dataObj: OrderInfo, callback: (String) -> Unit)
    fun onChartSelection(orderInfo: OrderInfo)
    fun onBuySell(
        action: Int,
        dataObj: OrderInfo,
        selectedExchange: String,
        transactionType: String?,
        quantity: Int?
    )

    fun onStartSIPSelection(symbol: String, exchange: String, isin: String)
    fun onPledgeSelection(portfolio: Portfolio, pledgeCallback: (String, String) -> Unit)
    fun onUnPledgeSelection(portfolio: Portfolio, pledgeCallback: (String, String) -> Unit)
    fun onPledgeHistorySelection(portfolio: Portfolio)
    /**
     * The map's keys and value types are not fixed by this signature, so caller and implementer
     * must agree on them.
     */
    fun onConvertToPosition(
        positionConversionMap: Map<String, Any>,
        positionCallback: (String) -> Unit
    )

    fun onTransactionHistory(symbol: String, scripCode: String, companyName: String)
    fun onDDPISelection()
}
