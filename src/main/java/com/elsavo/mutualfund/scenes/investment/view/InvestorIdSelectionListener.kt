/*
 * Writes the chosen investor id into a shared holder that the caller reads afterwards.
 */
package com.elsavo.mutualfund.scenes.investment.view

import kotlin.jvm.internal.Ref

class InvestorIdSelectionListener(
    private val investorId: Ref.ObjectRef<String>
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        investorId.element = id
    }
}
