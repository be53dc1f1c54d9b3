/*
 * Forwards each Double it receives unchanged to the fragment's transferValueCallback, as a
 * function object.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

internal class TransferAmountCallback131(
    private val fragment: MFPowerSTPSetUpFragment
) : (Double) -> Unit {
    override fun invoke(value: Double) {
        fragment.transferValueCallback(value)
    }
}
