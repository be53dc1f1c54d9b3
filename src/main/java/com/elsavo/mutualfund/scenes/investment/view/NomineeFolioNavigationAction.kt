/*
 * Picks the nominee destination: exactly one folio opens change-nominee with the captured result,
 * and any other count, zero included, opens the list screen.
 */
package com.elsavo.mutualfund.scenes.investment.view

import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo

class NomineeFolioNavigationAction(
    private val eventValue: NomineeValidationInfo,
    private val fragment: MFInvestmentBasketFragment
) : Function0<Unit> {
    override fun invoke() {
        if (eventValue.folioCount == 1) {
            fragment.navigateToChangeNominee(eventValue)
        } else {
            fragment.navigateToListScreen()
        }
    }
}
