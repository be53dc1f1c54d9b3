/*
 * Models the closed set of segment statement frequencies, each tied to a lowercase wire string.
 * The companion invoke turns a string into its singleton, getDescription turns a singleton into a
 * readable label, and the paired serializer uses only the wire string.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OBEQSegmentStatementKotlinXSerializer::class)
sealed class OBEQSegmentStatement(val value: String) {
    data object Daily: OBEQSegmentStatement(DAILY)
    data object Weekly: OBEQSegmentStatement(WEEKLY)
    data object Monthly: OBEQSegmentStatement(MONTHLY)
    data object AsPerSEBIRegulation: OBEQSegmentStatement(AS_PER_SEBI_REGULATION)
    data object Fortnightly: OBEQSegmentStatement(FORTNIGHTLY)

    companion object {
        const val DAILY = "daily"
        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
        const val AS_PER_SEBI_REGULATION = "as_per_sebi_regulation"
        const val FORTNIGHTLY = "fortnightly"

        /**
         * Matching is exact only, so a value such as "Daily" with a capital letter throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): OBEQSegmentStatement {
            return when(value) {
                DAILY -> Daily
                WEEKLY -> Weekly
                MONTHLY -> Monthly
                AS_PER_SEBI_REGULATION -> AsPerSEBIRegulation
                FORTNIGHTLY -> Fortnightly
                else -> throw IllegalArgumentException("Not valid OBEQSegmentStatement type")
            }
        }

        /**
         * The when needs no else branch because the sealed class lets the compiler check that it
         * covers every case. Adding a subclass without a label here stops compilation.
         */
        fun getDescription(report: OBEQSegmentStatement): String = when(report) {
            is AsPerSEBIRegulation -> "As per SEBI Regulation"
            is Daily -> "Daily"
            is Weekly -> "Weekly"
            is Monthly -> "Monthly"
            is Fortnightly -> "Fortnightly"
        }
    }
}
