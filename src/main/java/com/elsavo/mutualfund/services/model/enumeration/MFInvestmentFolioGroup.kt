/*
 * Serializable record of one folio and its scheme; amcCode alone may be null.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
data class MFInvestmentFolioGroup(
    val folio: String,
    val schemeCode: String,
    val schemeName: String,
    val amcCode: String?
)
