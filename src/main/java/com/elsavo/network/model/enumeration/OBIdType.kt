/*
 * Models which kind of identifier a value refers to. The three singletons are keyed by camelCase
 * wire strings. The companion invoke maps a string to its singleton, and the paired serializer
 * writes back the value field.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OBIdTypeKotlinXSerializer::class)
sealed class OBIdType(val value: String) {
    object HoldingProfileID : OBIdType(HOLDING_PROFILE_ID)
    object ClientId : OBIdType(CLIENT_ID)
    object InvetorID : OBIdType(INVESTOR_ID)

    companion object {
        private const val HOLDING_PROFILE_ID = "holdingProfileId"
        private const val CLIENT_ID = "clientId"
        private const val INVESTOR_ID = "investorId"

        /**
         * The match is case-sensitive, so "ClientId" or "clientid" throws
         * IllegalArgumentException, as does any other string.
         */
        operator fun invoke(value: String): OBIdType {
            return when (value) {
                HOLDING_PROFILE_ID -> HoldingProfileID
                CLIENT_ID -> ClientId
                INVESTOR_ID -> InvetorID
                else -> throw IllegalArgumentException("OBIdType type is not valid")
            }
        }
    }
}
