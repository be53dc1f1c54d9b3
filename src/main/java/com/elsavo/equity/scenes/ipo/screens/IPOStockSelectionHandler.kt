/*
 * Looks up a selected IPO ID in the opened list and passes the match to the apply-screen callback.
 */
package com.elsavo.equity.scenes.ipo.screens

import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.equity.service.model.IPOStocks

class IPOStockSelectionHandler
constructor(private val ipoTabDetails: IPOStockListResponse, private val redirectToApplyScreen: (IPOStocks) -> Unit) :
    (String) -> Unit {
    override fun invoke(selectedIPOID: String) {
        val selectedStock = findIPOStockById(ipoTabDetails.opened, selectedIPOID)
        // Throws if no opened IPO matches the ID.
        redirectToApplyScreen(selectedStock!!)
    }
}
