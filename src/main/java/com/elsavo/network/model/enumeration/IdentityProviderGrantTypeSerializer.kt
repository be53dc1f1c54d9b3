/*
 * Encodes a grant type as its bare string value and decodes by passing the string to the companion
 * lookup, so a value read back is the same singleton object that was written.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializes IdentityProviderGrantType.AuthorizationCode to "authorization_code"
// and IdentityProviderGrantType.JwtBearer to "jwt_bearer".
object IdentityProviderGrantTypeSerializer : KSerializer<IdentityProviderGrantType> {
    /**
     * Declaring a primitive string kind makes formats write the value as a plain string rather
     * than as a structured object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "IdentityProviderGrantType",
        PrimitiveKind.STRING
    )

    /**
     * An unknown string fails decoding with the IllegalArgumentException thrown by the companion
     * lookup.
     */
    override fun deserialize(decoder: Decoder): IdentityProviderGrantType {
        return IdentityProviderGrantType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: IdentityProviderGrantType) {
        encoder.encodeString(value.value)
    }
}
