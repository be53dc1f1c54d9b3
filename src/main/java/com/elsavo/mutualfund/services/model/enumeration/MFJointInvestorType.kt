/*
 * Models joint investor types as Parcelable singletons keyed by a lowercase string, with the
 * companion invoke mapping a string back to an object; kotlinx.serialization uses the serializer
 * named on the class.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with=MFJointInvestorTypeKotlinXSerializer::class)
sealed class MFJointInvestorType(val value: String): Parcelable {

    companion object {
        internal const val PRIMARY = "primary"
        internal const val SECONDARY = "secondary"
        internal const val TERTIARY = "tertiary"

        /**
         * Only "primary" and "secondary" are matched; every other string, "tertiary" or not,
         * yields Tertiary.
         */
        operator fun invoke(value: String): MFJointInvestorType {
            return when(value) {
                PRIMARY -> Primary
                SECONDARY -> Secondary
                else -> Tertiary
            }
        }
    }

    @Parcelize
    object Primary: MFJointInvestorType(PRIMARY), Parcelable
    @Parcelize
    object Secondary: MFJointInvestorType(SECONDARY), Parcelable
    @Parcelize
    object Tertiary: MFJointInvestorType(TERTIARY), Parcelable
}
