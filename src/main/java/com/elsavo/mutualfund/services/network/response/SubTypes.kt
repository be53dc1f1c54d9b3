/*
 * Carries one sub-asset group's totals and details; every field has a default, so
 * kotlinx.serialization can decode JSON missing any key.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Holdings and xirr stay strings, unlike the Double totals, so they need parsing before
 * arithmetic.
 */
@Serializable
data class SubTypes (
    val subAssetType:String? = null,
    val details:List<AssetDetails> = emptyList(),
    val current:Double?          = null,
    val invested:Double?         = null,
    val profit:Double?           = null,
    val holdings:String?         = null,
    val absoluteReturn:Double?   = null,
    val xirr:String?   = null
    )
