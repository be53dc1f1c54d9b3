/*
 * Function object that hands every received Double directly to the fragment's
 * monthlyAmountCallback.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

internal class MonthlyAmountCallback151(
    private val fragment: MFPowerSTPSetUpFragment
) : (Double) -> Unit {
    override fun invoke(value: Double) {
        fragment.monthlyAmountCallback(value)
    }
}
