/*
 * Handles fresh symbol info for one holding. It copies the price, change and company name onto the
 * portfolio object, then re-shows the fragment's bottom sheet of the given type. The sheet
 * receives that data together with the view model's symbol info and the ASM/GSM status.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.Lifecycle

import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.service.model.EQASMGSMStatus

internal class SymbolInfoUpdateCallback(
    private val fragment: PortfolioHoldingsFragment,
    private val portfolio: Portfolio,
    private val type: Int
) : Function1<SymbolInfo, Unit> {
    override fun invoke(info: SymbolInfo) {
        // Updates are ignored unless the fragment's view is resumed, so callbacks arriving after a
        // pause change nothing.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            portfolio.apply {
                lastTradedPrice = info.lastTradedPrice
                change = info.change
                changePercentage = info.changePercentage
                companyName = info.companyName
            }
            // A missing ASM/GSM message becomes an empty string instead of null.
            val asmGsmStatus = EQASMGSMStatus(info.asmGsmMessage ?: "", info.asmGsm)
            fragment.modalBottomSheetDialog?.showBottomSheet(
                type,
                portfolio,
                symbolInfo = fragment.portfolioViewModel.getSymbolInfo(),
                asmGSMStatus = asmGsmStatus
            )
            // The header values come from info directly, matching the values just copied onto the
            // portfolio.
            fragment.modalBottomSheetDialog?.setLtpPercentage(
                info.change,
                info.changePercentage,
                info.lastTradedPrice,
                info.companyName,
                info.segment
            )
        }
    }

}
