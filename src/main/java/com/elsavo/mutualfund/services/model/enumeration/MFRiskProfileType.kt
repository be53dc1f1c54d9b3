/*
 * Represents a risk profile as a sealed class of five singleton cases, each holding its wire
 * string. Kotlinx serialization goes through MFRiskProfileTypeKotlinXSerializer, while the Gson
 * adapters MFRiskProfileTypeDeserializer and MFRiskProfileTypeSerializer match on the same
 * companion constants.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

/**
 * sealed class to specify MFRiskProfileType
 * **/
@Serializable(MFRiskProfileTypeKotlinXSerializer::class)
sealed class MFRiskProfileType(val value: String) {

    object Conservative : MFRiskProfileType(CONSERVATIVE)
    object Balanced : MFRiskProfileType(BALANCED)
    object Moderate : MFRiskProfileType(MODERATE)
    object Aggressive : MFRiskProfileType(AGGRESSIVE)
    object Custom : MFRiskProfileType(CUSTOM)

    /**
     * Both deserializers' when branches compare against these constants, so changing one changes
     * the string that is accepted.
     */
    companion object {
        @Suppress("unused")
        const val CONSERVATIVE = "conservative"
        @Suppress("unused")
        const val BALANCED = "balanced"
        @Suppress("unused")
        const val MODERATE = "moderate"
        @Suppress("unused")
        const val AGGRESSIVE = "aggressive"
        @Suppress("unused")
        const val CUSTOM = "custom"
    }
}
