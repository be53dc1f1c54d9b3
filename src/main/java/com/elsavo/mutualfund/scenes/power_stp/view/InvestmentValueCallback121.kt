/*
 * Forwards each Double it receives unchanged to the fragment's investmentAmountCallback, as a
 * function object.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

internal class InvestmentValueCallback121(
    private val fragment: MFPowerSTPSetUpFragment
) : (Double) -> Unit {
    override fun invoke(value: Double) {
        fragment.investmentAmountCallback(value)
    }
}
