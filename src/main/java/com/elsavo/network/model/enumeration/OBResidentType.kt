/*
 * A closed set of resident types, each a singleton that carries the lowercase string it is read
 * from and written as. OBResidentTypeKotlinXSerializer turns strings into types through invoke and
 * writes them out through value.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBResidentTypeKotlinXSerializer::class)
sealed class OBResidentType(var value: String) {
    object Nri : OBResidentType(NRI)
    object Corporate : OBResidentType(COR)
    object Ind : OBResidentType(IN)
    object Minor : OBResidentType(MINOR)
    object Huf : OBResidentType(HUF)
    companion object {
        /**
         * Matching is exact and case-sensitive, so "ind" gives Ind, while "IND" or an empty string
         * throws IllegalArgumentException.
         */
        operator fun invoke(value: String) =
            when (value) {
                NRI -> Nri
                COR -> Corporate
                IN -> Ind
                MINOR -> Minor
                HUF -> Huf
                else -> throw IllegalArgumentException("Resident type is not valid")
            }

        private const val COR = "cor"
        private const val HUF = "huf"
        private const val IN = "ind"
        private const val NRI = "nri"
        private const val MINOR = "minor"
    }
}
