/*
 * Holds one nominee validation result and, when invoked, sends the basket fragment to its
 * change-nominee screen with that result.
 */
package com.elsavo.mutualfund.scenes.investment.view

import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo

class NomineeChangeNavigationAction(
    private val fragment: MFInvestmentBasketFragment,
    private val eventValue: NomineeValidationInfo
) : Function0<Unit> {
    override fun invoke() {
        fragment.navigateToChangeNominee(eventValue)
    }
}
