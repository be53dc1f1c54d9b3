/*
 * Saves the selected mandate index in a shared int holder when invoked.
 */
package com.elsavo.mutualfund.scenes.investment.view

import kotlin.jvm.internal.Ref

class MandateSelectionListener(
    private val index: Ref.IntRef
) : Function1<Int, Unit> {
    override fun invoke(selectedIndex: Int) {
        index.element = selectedIndex
    }
}
