/*
 * Pairs raw string fnoDataString with fnoETag, which defaults to empty when omitted.
 */
package com.elsavo.equity.scenes.model

data class FnoContracts (
    val fnoDataString: String,
    val fnoETag: String = ""
)
