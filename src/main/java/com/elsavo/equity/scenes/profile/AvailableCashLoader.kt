/*
 * Callback that takes a non-null CashMargin, copies its non-null amounts into the fragment as
 * doubles, then makes the fragment either fetch utilized cash or reload cash, and finally load
 * shortcut extras.
 */
package com.elsavo.equity.scenes.profile

import com.elsavo.equity.scenes.model.CashMargin

internal class AvailableCashLoader(
    private val isLoadUtilizedCash: Boolean,
    private val fragment: ProfileFragment
) : Function1<CashMargin?, Unit> {
    override operator fun invoke(value: CashMargin?) {
        // A null CashMargin does nothing, so no follow-up fetch starts.
        value?.let {
            it.availableCash?.let { fragment.availableCash = it.toDouble() }

            // Margin, intraday and collateral amounts are copied only on this branch.
            if (isLoadUtilizedCash) {
                it.marginAvailableCash?.let { fragment.marginAvailableCash = it.toDouble() }
                it.intraDayAvailableCash?.let { fragment.intraDayAvailableCash = it.toDouble() }
                it.collateralMargin?.let { fragment.collateralMarginCash = it.toDouble() }
                fragment.getUtilizedCashMargin()
            } else fragment.loadCash()
            fragment.getExtrasForShortCut()
        }
    }
}
