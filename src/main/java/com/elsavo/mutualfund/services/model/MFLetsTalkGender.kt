/*
 * Models a closed set of genders, each carrying its lowercase wire string, converted by
 * LetsTalkGenderKotlinXSerializer.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable(with = LetsTalkGenderKotlinXSerializer::class)
sealed class MFLetsTalkGender(val value: String) {

    data object Male : MFLetsTalkGender(MALE)

    data object Female : MFLetsTalkGender(FEMALE)

    companion object {
        private const val MALE = "male"
        private const val FEMALE = "female"

        /**
         * Matching is exact and case-sensitive, so "Male" or an empty string throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): MFLetsTalkGender {
            return when (value) {
                MALE -> Male
                FEMALE -> Female
                else -> throw IllegalArgumentException("LetsTalkGender type is not valid")
            }
        }
    }
}
