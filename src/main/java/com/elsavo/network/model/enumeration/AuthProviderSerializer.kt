/*
 * Encodes AuthProvider as its string value and decodes by handing the string to AuthProvider's
 * factory, so the payload holds a primitive string rather than an object.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AuthProviderSerializer:KSerializer<AuthProvider>{
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AuthProvider",PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): AuthProvider {
        // An unknown provider string surfaces here as IllegalArgumentException during decoding.
        return AuthProvider.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: AuthProvider) {
        encoder.encodeString(value.value)
    }
}
