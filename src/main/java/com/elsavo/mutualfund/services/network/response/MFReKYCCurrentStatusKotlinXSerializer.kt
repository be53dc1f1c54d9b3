/*
 * Encodes the status as a bare JSON string and decodes it back, so the sealed hierarchy is read
 * and written as a primitive and not as a polymorphic object. Decoding repeats the companion's
 * string-to-object mapping, and encoding writes the value each object was constructed with.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFReKYCCurrentStatusKotlinXSerializer : KSerializer<MFReKYCCurrentStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFReKYCCurrentStatusKotlinXSerializer", PrimitiveKind.STRING)

    /**
     * Any string other than the seven known values, including a value the server adds later,
     * throws IllegalArgumentException, which propagates out of decoding.
     */
    override fun deserialize(decoder: Decoder): MFReKYCCurrentStatus =
        when (val value = decoder.decodeString()) {
            MFReKYCCurrentStatus.FAILED -> MFReKYCCurrentStatus.Failed
            MFReKYCCurrentStatus.YETTOSTART -> MFReKYCCurrentStatus.YetToStart
            MFReKYCCurrentStatus.INCOMPLETE -> MFReKYCCurrentStatus.InComplete
            MFReKYCCurrentStatus.INPROGRESS -> MFReKYCCurrentStatus.InProgress
            MFReKYCCurrentStatus.COMPLETE -> MFReKYCCurrentStatus.Complete
            MFReKYCCurrentStatus.KYCUNDERVERIFICATION -> MFReKYCCurrentStatus.KycUnderVerification
            MFReKYCCurrentStatus.KYCUNDERPROCESS -> MFReKYCCurrentStatus.KycUnderProcess
            else -> throw IllegalArgumentException("MFReKYCCurrentStatus is not valid")
        }

    /**
     * This round-trips with deserialize: InProgress is written as "in_progress" and read back as
     * the same InProgress singleton.
     */
    override fun serialize(encoder: Encoder, value: MFReKYCCurrentStatus) =
        encoder.encodeString(value.value)
}
