/*
 * Defines the fixed set of workflows an OTP request can belong to, and each one carries the string
 * used for it in serialized form. The companion's invoke maps that string back, so together they
 * give a two-way mapping that the custom serializer relies on. The objects are Parcelable, so they
 * can also be placed in a Parcel or Bundle.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFCapitalGainOTPGenerateWorkFlowKotlinXSerializer::class)
sealed class MFCapitalGainOTPGenerateWorkFlow(val value: String): Parcelable {
    @Parcelize
    object Cgs : MFCapitalGainOTPGenerateWorkFlow(CGS)
    @Parcelize
    object InvestMore : MFCapitalGainOTPGenerateWorkFlow(INVESTMORE)
    @Parcelize
    object Ecas : MFCapitalGainOTPGenerateWorkFlow(ECAS)
    @Parcelize
    object NomineeUpdate : MFCapitalGainOTPGenerateWorkFlow(NOMINEE_UPDATE)

    /**
     * Each constant must stay equal to the value its object passes to the constructor, or invoke
     * cannot map it back.
     */
    companion object {
        const val CGS = "cgs"
        const val ECAS = "ecas"
        const val INVESTMORE = "invest_more"
        const val NOMINEE_UPDATE = "nominee_update"

        // Maps a wire value back to its workflow; unknown values are rejected.
        operator fun invoke(value: String): MFCapitalGainOTPGenerateWorkFlow =
            when (value) {
                INVESTMORE -> InvestMore
                CGS -> Cgs
                NOMINEE_UPDATE -> NomineeUpdate
                ECAS -> Ecas
                else -> {
                    // An empty string or a different case such as "CGS" also lands here.
                    throw IllegalArgumentException("not a valid argument type")
                }
            }
    }
}
