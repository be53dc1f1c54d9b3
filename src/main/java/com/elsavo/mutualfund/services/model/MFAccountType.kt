/*
 * A sealed type with three parcelable singletons, each holding its wire string; kotlinx
 * serialization goes through the custom string serializer, and invoke maps a string back to its
 * object.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFAccountTypeKotlinXSerializer::class)
sealed class MFAccountType(val value: String) : Parcelable {

    @Parcelize
    object Individual : MFAccountType(INDIVIDUAL)

    @Parcelize
    object Joint : MFAccountType(JOINT)

    @Parcelize
    object EitherOrSurvivor : MFAccountType(Either_OR_SURVIVOR)

    companion object {
        private const val INDIVIDUAL: String = "Individual"
        private const val JOINT = "Joint"
        private const val Either_OR_SURVIVOR = "Either_Or_Survivor"

        // Any unrecognised value falls back to EitherOrSurvivor
        operator fun invoke(value: String) = when (value) {
            // Matching is exact and case-sensitive, so "joint" becomes EitherOrSurvivor.
            JOINT -> Joint
            INDIVIDUAL -> Individual
            else -> EitherOrSurvivor
        }
    }
}
