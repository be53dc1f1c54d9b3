/*
 * Sealed class of step-up SIP frequencies, where each object carries a string used unchanged in
 * JSON. Two objects hold long labels and two hold short codes, so either spelling is accepted and
 * each maps to its own object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(MFStepupSIPFrequencyKotlinXSerializer::class)
sealed class MFStepupSIPFrequency(var value: String): Parcelable {

    companion object {
        const val HALFYEARLY        = "Half-yearly"
        const val ANNUALLY          = "Annually"

        /**
         * The short codes are separate objects, so HY and HalfEarly never compare equal.
         */
        const val TYPE_HY           = "HY"
        const val TYPE_Y            = "Y"
    }

    @Parcelize
    object HalfEarly    : MFStepupSIPFrequency(HALFYEARLY)
    @Parcelize
    object Annually     : MFStepupSIPFrequency(ANNUALLY)
    @Parcelize
    object HY           : MFStepupSIPFrequency(TYPE_HY)
    @Parcelize
    object Y            : MFStepupSIPFrequency(TYPE_Y)



}
