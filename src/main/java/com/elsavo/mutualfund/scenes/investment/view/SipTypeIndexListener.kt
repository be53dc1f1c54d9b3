/*
 * Stores the selected SIP type index in a shared int holder when invoked.
 */
package com.elsavo.mutualfund.scenes.investment.view

import kotlin.jvm.internal.Ref

class SipTypeIndexListener(
    private val sipTypeIndex: Ref.IntRef
) : Function1<Int, Unit> {
    override fun invoke(selectedIndex: Int) {
        sipTypeIndex.element = selectedIndex
    }
}
