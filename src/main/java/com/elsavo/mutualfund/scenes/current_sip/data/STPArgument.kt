/*
 * Groups one current STP scheme with its source and target scheme details, goal, folio and bank id
 * as mutable fields.
 */
package com.elsavo.mutualfund.scenes.current_sip.data

import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme

data class STPArgument(
    var currentSTP: MFCurrentSTPScheme? = null,
    var amcCode: String = "",
    var fromSchemeName: String = "",
    var toAmcCode: String = "",
    var toSchemeName: String = "",
    var goalName: String = "",
    var folio: String = "",
    var bankId: String = ""
)
