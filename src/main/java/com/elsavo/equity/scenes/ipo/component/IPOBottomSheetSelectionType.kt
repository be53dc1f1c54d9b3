/*
 * Wraps the two kinds of value a bottom-sheet selection can carry, either a depository name or an
 * investor model.
 */
package com.elsavo.equity.scenes.ipo.component

import com.elsavo.equity.scenes.ipo.IPOInvestorModel

sealed class IPOBottomSheetSelectionType {
    data class DepositorySelection(val name: String) : IPOBottomSheetSelectionType()
    data class InvestorModel(val investor: IPOInvestorModel) : IPOBottomSheetSelectionType()
}
