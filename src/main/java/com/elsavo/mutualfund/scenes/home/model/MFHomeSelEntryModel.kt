/*
 * Holds a home-entry selection: an entry name and MFHomeEntry value, plus a current SIP scheme, a
 * current STP scheme and a from-switch scheme.
 */
package com.elsavo.mutualfund.scenes.home.model

import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

/**
 * Every field defaults to null, so callers can set only the parts they have with named arguments.
 */
data class MFHomeSelEntryModel(
    val selEntryPointName: String? = null,
    val selEntryValue: MFHomeEntry? = null,
    val selectedCurrentSIPScheme: MFCurrentSIPScheme? = null,
    val selectedCurrentSTPScheme: MFCurrentSTPScheme? = null,
    val selectedFromSwitchScheme: MFFromSwitchScheme? = null
)
