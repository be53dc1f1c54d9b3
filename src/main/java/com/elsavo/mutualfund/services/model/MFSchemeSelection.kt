/*
 * Collects the schemes chosen for one holding profile, with optional investor details and
 * investment type.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentFlow
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType

data class MFSchemeSelection(
    val investmentType: MFInvestmentType? = null,
    val investmentFlow: MFInvestmentFlow = MFInvestmentFlow.General,
    val holdingProfileId: String,
    val holdingProfileName: String,
    val holdingProfilePan: String,
    val investorId: String? = null,
    val investorName: String? = null,
    var schemes: MutableList<MFScheme> = mutableListOf(),
) {
    /**
     * Appends in place and keeps duplicates; copies made with copy() share this list.
     */
    fun addScheme(scheme: MFScheme) {
        schemes.add(scheme)
    }
}
