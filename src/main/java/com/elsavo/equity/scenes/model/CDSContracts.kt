/*
 * Pairs a data string with an ETag that takes a default when omitted.
 */
package com.elsavo.equity.scenes.model

data class CDSContracts(
    val cdsDataString: String,
    val cdsETag: String = ""
)
