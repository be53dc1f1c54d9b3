/*
 * A closed set of status values, each a singleton carrying its lowercase wire string. invoke
 * resolves a string to its singleton, and OBStatusTypeKotlinXSerializer relies on invoke and value
 * for reading and writing.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBStatusTypeKotlinXSerializer::class)
sealed class OBStatusType(val value: String) {
    object Completed : OBStatusType(COMPLETED)
    object InComplete : OBStatusType(INCOMPLETE)
    object UnderVerification : OBStatusType(UNDER_VERIFICATION)
    companion object {
        /**
         * The multiword status must arrive exactly as "under_verification", with the underscore;
         * any other spelling or casing throws.
         */
        operator fun invoke(value: String) =
            when (value) {
                COMPLETED -> Completed
                INCOMPLETE -> InComplete
                UNDER_VERIFICATION -> UnderVerification
                else -> throw IllegalArgumentException("Status type is not valid")
            }

        private const val COMPLETED = "completed"
        private const val INCOMPLETE = "incomplete"
        private const val UNDER_VERIFICATION = "under_verification"
    }
}
