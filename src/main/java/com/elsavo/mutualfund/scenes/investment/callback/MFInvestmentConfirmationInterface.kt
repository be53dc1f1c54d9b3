/*
 * Callbacks from the confirmation screen for section expansion, terms links and the terms
 * agreement toggle.
 */
package com.elsavo.mutualfund.scenes.investment.callback

interface MFInvestmentConfirmationInterface {
    fun onExpandOrCollapse(position: Int, isExpanded: Boolean)
    fun onTermsAndConditionsSelection()
    fun onSEBIRegulationClickSelection()
    fun onAgreeOrDisAgreeTC(agreeOrDisagree: Boolean)
}
