/*
 * Flat row pairing a folio and AMC name with its nominee action flag, nudge level and remarks;
 * every field is nullable.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeType

internal data class NomineeStatusModel(
    val folio: String?,
    val amcName: String?,
    val actionRequired: Boolean?,
    val nudgeStatus: NomineeNudgeType?,
    val remarks: String?,
)
