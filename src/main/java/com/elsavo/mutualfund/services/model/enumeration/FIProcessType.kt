/*
 * Models online versus offline processing as two singletons serialized as their lowercase string
 * through FIProcessTypeKotlinXSerializer, with invoke turning a string back into the matching
 * object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIProcessTypeKotlinXSerializer::class)
sealed class FIProcessType private constructor(
    val value: String,
) {
    companion object {
        /**
         * Only exact "online" or "offline" match; anything else, including "ONLINE", throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String) = when (value) {
            ONLINE -> Online
            OFFLINE -> Offline
            else -> throw IllegalArgumentException("Given argument is not a valid type of the ProcessType")
        }

        const val ONLINE = "online"
        const val OFFLINE = "offline"
    }

    object Online : FIProcessType(ONLINE)
    object Offline : FIProcessType(OFFLINE)
}
