package com.elsavo.mutualfund.services.model

import kotlinx.serialization.SerialName

/**
 * Represents a group of mutual fund SIPs (Systematic Investment Plans) under a single folio group.
 *
 * @property folioGroupId The identifier for the group of folios.
 * @property sipDetails The SIP details under this group.
 */
@kotlinx.serialization.Serializable
data class MFGroupSip(
    val folioGroupId: String, // The identifier for the group of folios
    @SerialName("details")
    val sipDetails: List<MFPendingAuthorisationCurrentSIP> // The SIP details under this group
)
