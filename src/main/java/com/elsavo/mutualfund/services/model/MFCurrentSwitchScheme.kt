/*
 * Holds one switch of a holding from a source scheme to a target scheme within a folio, as a
 * kotlinx-serializable value with no behaviour of its own; each source field has a matching target
 * field, and both amount and units are nullable.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchAction
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchModeTypes
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchType
import kotlinx.serialization.Serializable

/**
 * Only holdingProfileId has a default, so under default Json settings decoding fails when any
 * other property is absent, even a nullable one.
 */
@Serializable
data class MFCurrentSwitchScheme(
    val id: String,
    val holdingProfileId: String? = null,
    val folio: String,
    val goalId: String?,
    val goalName: String?,
    val fromSchemeCode: String,
    val toSchemeCode: String,
    val toSchemeName: String,
    val fromSchemeName: String,
    val amount: Double?,
    val units: Double?,
    val unitsFormatted: String?,
    val monthlyAmountFormatted: String,
    val fromDividendOption: MFDividendOption?,
    val fromOption: MFSchemeOption,
    val toDividendOption: MFDividendOption?,
    val toOption: MFSchemeOption,
    val switchDate: String?,
    val switchType: MFSwitchType?,
    val switchMode: MFSwitchModeTypes?,
    val bankId: String?,
    val actions: List<MFSwitchAction>?,
    val toAmcCode: String?,
    val fromAmcCode: String?
)
