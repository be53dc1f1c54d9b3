/*
 * Models the trigger for a mutual fund action as a sealed class of three Parcelable singleton
 * objects, each holding a wire string, and maps strings back to them through the companion's
 * invoke; kotlinx serialization goes through a custom string serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFTriggerTypeKotlinXSerializer::class)
sealed class MFTriggerType(val value: String) : Parcelable {
    @Parcelize
    object Switch : MFTriggerType(SWITCH)

    @Parcelize
    object Redemption : MFTriggerType(REDEMPTION)

    @Parcelize
    object NewInvestment : MFTriggerType(NEW_INVESTMENT)

    companion object {
        // Unknown values fall back to NewInvestment.
        operator fun invoke(value: String): MFTriggerType = when (value) {
            SWITCH -> Switch
            REDEMPTION -> Redemption
            NEW_INVESTMENT -> NewInvestment
            else -> NewInvestment
        }

        /**
         * Each object passes one of these constants to the constructor and invoke matches on the
         * same constants, so every object's value maps back to that same object.
         */
        const val SWITCH = "switch"
        const val REDEMPTION = "redemption"
        const val NEW_INVESTMENT = "new_investment"
    }
}
