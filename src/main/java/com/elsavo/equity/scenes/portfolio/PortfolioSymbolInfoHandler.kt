/*
 * Handles fetched symbol info by copying price, change, change percentage and company name onto
 * the portfolio, then showing the fragment's bottom sheet for the given type. If the fragment has
 * no bottom sheet dialog, nothing is shown, but the portfolio is still updated.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.service.model.EQASMGSMStatus

class PortfolioSymbolInfoHandler(
    private val portfolio: Portfolio,
    private val fragment: PortfolioPositionFragment,
    private val type: Int
) : (SymbolInfo) -> Unit {
    override fun invoke(res: SymbolInfo) {
        portfolio.lastTradedPrice = res.lastTradedPrice
        portfolio.change = res.change
        portfolio.changePercentage = res.changePercentage
        portfolio.companyName = res.companyName
        // A null ASM/GSM message becomes an empty string.
        val status = EQASMGSMStatus(
            res.asmGsmMessage ?: "",
            res.asmGsm
        )
        // The portfolio fields are set above first, so the sheet gets the fresh values.
        fragment.modalBottomSheetDialog?.showBottomSheet(
            type,
            portfolio,
            fragment.portfolioViewModel.getSymbolInfo(),
            null,
            status,
            null
        )
        // Sets the sheet's price line from the same response after it is shown.
        fragment.modalBottomSheetDialog?.setLtpPercentage(
            res.change,
            res.changePercentage,
            res.lastTradedPrice,
            res.companyName,
            res.segment
        )
    }
}
