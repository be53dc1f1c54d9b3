/*
 * Models each SIP mandate kind as a parcelable singleton with a value and a display label, and
 * rebuilds a type from a string through the companion's invoke. Kotlinx serialization goes through
 * MFSIPMandateTypeKotlinXSerializer, which writes value and reads back through invoke.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFSIPMandateTypeKotlinXSerializer::class)
sealed class MFSIPMandateType(val value: String, val displayValue: String = "") : Parcelable {

    /**
     * When no label is passed, displayValue is an empty string. DebitCard and CamsUPIAutoPay pair
     * a lowercase value with a readable label. The other types use their uppercase constant as
     * both value and label.
     */
    @Parcelize
    object DebitCard : MFSIPMandateType(DEBIT_CARD, "Debit Card")

    @Parcelize
    object Enach : MFSIPMandateType(ENACH_CAPS, ENACH_CAPS)

    @Parcelize
    object Ecs : MFSIPMandateType(ECS_CAPS, ECS_CAPS)

    @Parcelize
    object Nach : MFSIPMandateType(NACH_CAPS, NACH_CAPS)

    @Parcelize
    object Dd : MFSIPMandateType(DD_CAPS, DD_CAPS)

    @Parcelize
    object Si : MFSIPMandateType(SI_CAPS, SI_CAPS)

    @Parcelize
    object Ybnach : MFSIPMandateType(YBNACH_CAPS, YBNACH_CAPS)

    @Parcelize
    object CamsUPIAutoPay : MFSIPMandateType(CAMS_UPI_AUTOPAY, "UPI Autopay")

    companion object {
        const val CAMS_UPI_AUTOPAY = "cams_upi_autopay"
        const val DD = "dd"
        const val DD_CAPS = "DD"
        const val DEBIT_CARD = "debit_card"
        const val ECS = "ecs"
        const val ECS_CAPS = "ECS"
        const val ENACH = "enach"
        const val ENACH_CAPS = "ENACH"
        const val NACH = "nach"
        const val NACH_CAPS = "NACH"
        const val SI = "si"
        const val SI_CAPS = "SI"
        const val YBNACH = "ybnach"
        const val YBNACH_CAPS = "YBNACH"

        // Maps a lowercase mandate key to its type
        operator fun invoke(value: String): MFSIPMandateType {
            // Matching is exact and case-sensitive. For example, invoke("enach") gives Enach,
            // while "ENACH", an empty string or any unknown key throws a plain Exception.
            return when (value) {
                CAMS_UPI_AUTOPAY -> CamsUPIAutoPay
                YBNACH -> Ybnach
                DD -> Dd
                SI -> Si
                ECS -> Ecs
                NACH -> Nach
                ENACH -> Enach
                DEBIT_CARD -> DebitCard
                else -> throw Exception("not a valid type")
            }
        }
    }
}
