/*
 * Defines a closed set of mutual fund product codes, each a singleton that carries the string it
 * is written and read as. The companion constants repeat those strings so the Gson and kotlinx
 * deserializers can match them in their when branches. Each object's string must stay equal to its
 * constant, or that code will no longer decode back to itself.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

/**
 * With kotlinx, each code is encoded as a bare string through the custom serializer rather than as
 * a sealed-class object.
 */
@Serializable(with = MFProductCodeKotlinXSerializer::class)
sealed class MFProductCode(val value: String) {

    object Equity : MFProductCode("equity")
    object Hybrid : MFProductCode("hybrid")
    object Liquid : MFProductCode("liquid")
    object Nfo : MFProductCode("nfo")
    object Debt : MFProductCode("debt")
    object Elss : MFProductCode("elss")
    object Gold : MFProductCode("gold")
    object SuperSavings : MFProductCode("super_savings")
    object Daaf : MFProductCode("daaf")
    object Global : MFProductCode("global")
    object Recommended : MFProductCode("recommended")

    companion object {
        const val EQUITY = "equity"
        const val HYBRID = "hybrid"
        const val LIQUID = "liquid"
        const val NFO = "nfo"
        const val DEBT = "debt"
        const val ELSS = "elss"
        const val GOLD = "gold"
        const val SUPERSAVINGS = "super_savings"
        const val DAAF = "daaf"
        const val GLOBAL = "global"
        const val RECOMMENDED = "recommended"
    }
}
