/*
 * Models how a mandate is set up as parcelable singletons, each carrying the identifier string
 * used in data. Strings become objects through the companion's invoke, which all three serializers
 * in this package rely on, and getDisplayValue gives the label shown to users. Unlike status
 * parsing, an unknown identifier here throws rather than falling back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFMandateTypeKotlinXSerializer::class)
sealed class MFMandateType(val value: String) : Parcelable {
    @Parcelize
    object EMandate : MFMandateType(EMANDATE)

    @Parcelize
    object Mandate : MFMandateType(MANDATE)

    @Parcelize
    object Upi : MFMandateType(UPI)

    @Parcelize
    object BilldeskUpiAutopay : MFMandateType(BILLDESK_UPI_AUTOPAY)

    @Parcelize
    object DebitCard : MFMandateType(DEBIT_CARD)

    companion object {
        const val BILLDESK_UPI_AUTOPAY = "billdesk_upi_autopay"
        /**
         * The _VALUE constants are display labels only: invoke does not accept them, so "Debit
         * Card" throws while "debit_card" parses.
         */
        const val BILLDESK_UPI_AUTOPAY_VALUE = "Billdesk upi autopay"
        const val UPI = "cams_upi_autopay"
        const val EMANDATE = "eMandate"
        const val DEBIT_CARD = "debit_card"
        const val DEBIT_CARD_VALUE = "Debit Card"
        const val MANDATE = "Mandate"

        /**
         * The when has no else, so it must stay exhaustive over the sealed subtypes; adding a
         * subtype fails compilation until it gets a label here.
         */
        fun getDisplayValue(value: MFMandateType): String {
            return when (value) {
                Mandate -> "Physical Mandate"
                EMandate -> "Net Banking"
                Upi -> "Upi"
                BilldeskUpiAutopay -> BILLDESK_UPI_AUTOPAY_VALUE
                DebitCard -> DEBIT_CARD_VALUE
            }
        }

        /**
         * Case matters: "emandate" throws IllegalArgumentException because the identifier is
         * "eMandate", while "Mandate" maps to the physical mandate.
         */
        operator fun invoke(value: String) = when (value) {
            UPI -> Upi
            EMANDATE -> EMandate
            DEBIT_CARD -> DebitCard
            MANDATE -> Mandate
            BILLDESK_UPI_AUTOPAY -> BilldeskUpiAutopay
            else -> throw IllegalArgumentException("IllegalArgumentException: $value is not a valid Mandate type")
        }
    }
}
