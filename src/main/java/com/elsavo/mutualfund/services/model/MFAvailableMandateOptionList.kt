/*
 * Holds serialized mandate options with a default amount and preferences, and reduces the options'
 * amount limits to one overall minimum and maximum.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list of options is read from the "options" key.
 */
@Serializable
data class MFAvailableMandateOptionList(
    @SerialName("options")
    val availableMandateList: List<MFAvailableMandateOption>? = emptyList(),
    val defaultAmount: Double? = null,
    val preferences: List<MFMandateOptionPreferred>? = emptyList()
) {

    /**
     * max Mandate amount value
     */
    fun getMaxMandateAmount(): Int {
        // Skips options without a maximum and takes the largest; maxima 5000, null and 20000 give
        // 20000, and a null or valueless list falls back to 1000000000.
        return availableMandateList?.mapNotNull { it.amounts?.maximum }?.maxOrNull() ?: 1000000000
    }

    /**
     * min Mandate amount value
     */
    fun getMinMandateAmount(): Int {
        // Takes the smallest non-null minimum, or 10000 when none exist.
        return availableMandateList?.mapNotNull { it.amounts?.minimum }?.minOrNull() ?: 10000
    }

}
