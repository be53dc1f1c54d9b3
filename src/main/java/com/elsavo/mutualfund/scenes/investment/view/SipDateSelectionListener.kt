/*
 * Maps a spinner pick to one scheme's SIP date, stores that date for the basket position, and then
 * fetches mandates for it.
 */
package com.elsavo.mutualfund.scenes.investment.view

import com.elsavo.mutualfund.services.model.MFScheme

class SipDateSelectionListener(
    private val scheme: MFScheme,
    private val fragment: MFInvestmentBasketFragment,
    private val position: Int
) : Function1<Int, Unit> {
    override fun invoke(spinnerPosition: Int) {
        // Spinner position 0 becomes -1 and is skipped, while position 3 maps to sipDates[2].
        val validPosition = spinnerPosition - 1
        
        if (validPosition != -1 && validPosition < scheme.sipDates.size) {
            val sipDate = scheme.sipDates[validPosition]
            fragment.viewModel.updateSIPDate(position, sipDate)
            fragment.viewModel.fetchMandates(position, sipDate.toString())
        }
    }
}
