/*
 * Maps MFManagementUserRole to and from a bare string for kotlinx.serialization. It writes each
 * role's value and reads with an Advisor fallback, so this path never yields null, unlike the Gson
 * deserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFManagementUserRoleKotlinXSerializer : KSerializer<MFManagementUserRole> {
    /**
     * The primitive string kind keeps the wire form a plain string like "admin".
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "MFManagementUserRole",
        kind = PrimitiveKind.STRING
    )
    override fun deserialize(decoder: Decoder): MFManagementUserRole {
        // Only "user" and "admin" are matched. Everything else, including "advisor", "ADMIN" or
        // "guest", becomes Advisor, so "guest" reads in and serializes back out as "advisor".
        return when(decoder.decodeString()) {
            MFManagementUserRole.USER -> MFManagementUserRole.User
            MFManagementUserRole.ADMIN -> MFManagementUserRole.Admin
            else -> MFManagementUserRole.Advisor
        }
    }
    override fun serialize(encoder: Encoder, value: MFManagementUserRole) {
        encoder.encodeString(value.value)
    }
}
