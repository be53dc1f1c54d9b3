package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * How firmly a missing nominee declaration is asked for: Hard blocks the investment until it is
 * made, Soft only reminds.
 */
@Serializable(with = NomineeNudgeTypeKotlinXSerializer::class)
sealed class NomineeNudgeType(val value: String) : Parcelable {
    companion object {
        const val HARD = "hard"
        const val SOFT = "soft"

        /**
         * Matches regardless of letter case; any other string throws IllegalArgumentException.
         */
        operator fun invoke(value: String): NomineeNudgeType {
            return when (value.lowercase()) {
                HARD -> Hard
                SOFT -> Soft
                else -> throw IllegalArgumentException("Given argument is not a valid type of the NomineeNudgeType")
            }
        }
    }

    @Parcelize
    object Hard : NomineeNudgeType(HARD)

    @Parcelize
    object Soft : NomineeNudgeType(SOFT)
}
