/*
 * Serializable record linking a folio, AMC code and scheme code to one bank.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFFolioBank(
    val folio: String,
    val amcCode: String,
    val schemeCode: String,
    val bank: MFBank,
)
