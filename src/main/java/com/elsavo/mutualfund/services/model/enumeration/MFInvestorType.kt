/*
 * Models investor types as Parcelable singletons keyed by a code, which the kotlinx serializer on
 * the class writes and reads back through the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with=MFInvestorTypeKotlinXSerializer::class)
sealed class MFInvestorType(val value: String): Parcelable {

    companion object {
        const val TYPE_OND = "OND"
        const val TYPE_ON = "ON"
        const val TYPE_OE = "OE"
        const val TYPE_EKYC = "EKYC"

        /**
         * Codes are compared exactly, so anything other than OND, ON or OE, lowercase "ond"
         * included, becomes EKYC.
         */
        operator fun invoke(value: String): MFInvestorType {
            return when (value) {
                TYPE_OND -> OND
                TYPE_ON -> ON
                TYPE_OE -> OE
                else -> EKYC
            }
        }
    }

    @Parcelize
    object OND : MFInvestorType(TYPE_OND), Parcelable
    @Parcelize
    object ON : MFInvestorType(TYPE_ON), Parcelable
    @Parcelize
    object OE : MFInvestorType(TYPE_OE), Parcelable
    @Parcelize
    object EKYC : MFInvestorType(TYPE_EKYC), Parcelable
}
