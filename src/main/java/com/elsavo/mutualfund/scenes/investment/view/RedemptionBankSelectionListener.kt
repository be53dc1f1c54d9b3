/*
 * Records the chosen redemption bank index in a shared int holder on each selection.
 */
package com.elsavo.mutualfund.scenes.investment.view

import kotlin.jvm.internal.Ref

class RedemptionBankSelectionListener(
    private val index: Ref.IntRef
) : Function1<Int, Unit> {
    override fun invoke(selectedIndex: Int) {
        index.element = selectedIndex
    }
}
