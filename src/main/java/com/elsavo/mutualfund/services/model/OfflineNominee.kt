/*
 * Immutable record of amcName, amc and folio values, where every field defaults to empty.
 */
package com.elsavo.mutualfund.services.model

data class OfflineNominee(
    val amcName: String = "",
    val amc: String = "",
    val folio: List<String> = listOf()
)
