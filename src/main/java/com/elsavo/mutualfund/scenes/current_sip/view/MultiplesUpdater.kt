/*
 * Combines the out and in schemes' amount multiples through MFUtils.findLcmMutiples and passes the
 * result to the monthly amount field's setMultiples, so that field's multiples reflect both sides.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.services.model.StpIn
import com.elsavo.mutualfund.services.model.StpOut
import com.elsavo.mutualfund.utils.MFUtils

internal class MultiplesUpdater(private val fragment : MFCurrentSTPCreateFragment) : (StpOut, StpIn) -> Unit {
    override fun invoke(stpOut: StpOut, stpIn: StpIn) {
        val lcmMutliples = MFUtils.findLcmMutiples(stpOut.amounts.multiples, stpIn.amounts.multiples)
        fragment.binding.tvMonthlyAmountValue.setMultiples(lcmMutliples)
    }
}
