/*
 * Serializable record of a name and five nullable string values; kotlinx.serialization leaves any
 * field missing from the input as null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class BenchMarkReturns(
    val name: String? = null,
    val y1: String? = null,
    val y3: String? = null,
    val y5: String? = null,
    val y7: String? = null,
    val y10: String? = null
)
