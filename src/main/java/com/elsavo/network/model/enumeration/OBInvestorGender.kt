/*
 * Models investor gender as two singletons that hold their wire strings, plus a lookup from string
 * to singleton that the serializer uses.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

/**
 * Gender of the investor: male or female.
 */

@Serializable(with = OBInvestorGenderKotlinXSerializer::class)
sealed class OBInvestorGender (val value: String) {
    object Male: OBInvestorGender("male")
    object Female: OBInvestorGender("female")

    companion object {
        private const val MALE = "male"
        private const val FEMALE = "female"

        /**
         * Only lowercase "male" and "female" match, and anything else, including "", throws.
         */
        operator fun invoke(value: String): OBInvestorGender {
            return when(value)  {
                MALE -> Male
                FEMALE -> Female
                else -> throw IllegalArgumentException("OBInvestorGender type is not valid")
            }
        }
    }
}
