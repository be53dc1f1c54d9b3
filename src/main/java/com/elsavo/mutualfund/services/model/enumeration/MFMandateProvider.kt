/*
 * Models the mandate provider as a sealed class of four singleton instances, each holding an
 * uppercase value, with a companion factory that maps a lowercase key to an instance.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = MFMandateProviderKotlinXSerializer::class)
sealed class MFMandateProvider(val value: String) : Parcelable {
    object Tpsl : MFMandateProvider("TPSL")
    object CamsPay : MFMandateProvider("CAMSPAY")
    object RazorPay : MFMandateProvider("RAZORPAY")
    object BillDesk : MFMandateProvider("BILLDESK")

    companion object {
        const val TPSL = "tpsl"
        const val CAMSPAY = "camspay"
        const val RAZORPAY = "razorpay"
        const val BILLDESK = "billdesk"

        /**
         * Matches only the exact lowercase constants; any other string, including different
         * casing, throws IllegalArgumentException instead of falling back as the frequency factory
         * does.
         */
        operator fun invoke(value: String): MFMandateProvider {
            return when (value) {
                TPSL -> Tpsl
                CAMSPAY -> CamsPay
                RAZORPAY -> RazorPay
                BILLDESK -> BillDesk
                else -> throw IllegalArgumentException("Given argument is not a valid type of the mandate Type")
            }
        }

    }

}
