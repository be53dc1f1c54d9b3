/*
 * Holds one fund holding's values as decoded from a network response, where any field missing from
 * the payload becomes null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * The kotlinx serializer reads xirr and holdings as text, but the other amounts as numbers.
 */
@Serializable
data class AssetDetails(
    val scheme: String? = null,
    val code: String? = null,
    val amcCode: String? = null,
    val current: Double? = null,
    val invested: Double? = null,
    val profit: Double? = null,
    val holdings: String? = null,
    val absoluteReturn: Double? = null,
    val xirr: String? = null
)
