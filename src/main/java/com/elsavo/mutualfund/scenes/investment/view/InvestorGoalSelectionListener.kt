/*
 * Stores the chosen goal index in a shared int holder and ignores the name argument.
 */
package com.elsavo.mutualfund.scenes.investment.view

import kotlin.jvm.internal.Ref

class InvestorGoalSelectionListener(
    private val index: Ref.IntRef
) : Function2<Int, String, Unit> {
    override fun invoke(selectedIndex: Int, name: String) {
        index.element = selectedIndex
    }
}
