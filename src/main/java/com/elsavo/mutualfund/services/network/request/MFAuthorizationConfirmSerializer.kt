/*
 * Converts an MFAuthorizationConfirm to a structured form with kotlinx.serialization, using a
 * hand-built descriptor of ten named elements. serialize always writes id, portfolio and action,
 * and writes otpReferenceId only when it is present. It then uses the confirmation's type to
 * choose which single subtype element to write, along with the "type" string. deserialize walks
 * the same descriptor by element index, so both methods depend on the index positions fixed in the
 * descriptor.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFConfirmationType
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchAction
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchType
import com.elsavo.mutualfund.services.model.enumeration.MFSwpType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json

class MFAuthorizationConfirmSerializer : KSerializer<MFAuthorizationConfirm> {

    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = false
    }

    /**
     * Element positions are the indices used below: 0 id, 1 type, 2 to 6 the five subtype enums, 7
     * portfolio, 8 action, 9 otpReferenceId; reordering these lines changes which name each
     * indexed call reads or writes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("MFAuthorizationConfirm") {
        element<String>("id")
        element<String>("type")
        element<MFSIPType>("sipType")
        element<MFSTPType>("stpType")
        element<MFSwpType>("swpType")
        element<MFSwitchType>("switchType")
        element<MFRedemptionType>("redemptionType")
        element<Boolean>("portfolio")
        element<MFSwitchAction>("action")
        element<String>("otpReferenceId")
    }

    // Reads the elements but never builds a result: reaching the end of the structure always fails.
    override fun deserialize(decoder: Decoder): MFAuthorizationConfirm {
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (true) {
            // Each returned index selects the decode call whose type matches that element in the
            // descriptor.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE ->
                    throw Exception("Illegal Argument Exception:  all the params are required [id, type, portfolio, action] ")

                0 -> compositeDecoder.decodeStringElement(descriptor, 0)
                2 -> compositeDecoder.decodeSerializableElement(descriptor, 2, MFSIPType.serializer())
                3 -> compositeDecoder.decodeSerializableElement(descriptor, 3, MFSTPType.serializer())
                4 -> compositeDecoder.decodeSerializableElement(descriptor, 4, MFSwpType.serializer())
                5 -> compositeDecoder.decodeSerializableElement(descriptor, 5, MFSwitchType.serializer())
                6 -> compositeDecoder.decodeSerializableElement(descriptor, 6, MFRedemptionType.serializer())
                7 -> compositeDecoder.decodeBooleanElement(descriptor, 7)
                8 -> compositeDecoder.decodeSerializableElement(descriptor, 8, MFSwitchAction.serializer())
                9 -> compositeDecoder.decodeStringElement(descriptor, 9)
                else -> throw IllegalStateException("Unexpected index: $index")
            }
        }
    }

    /**
     * The fields common to every confirmation are written first, whatever its type.
     */
    override fun serialize(encoder: Encoder, value: MFAuthorizationConfirm) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeBooleanElement(descriptor, 7, value.portfolio)
            encodeSerializableElement(descriptor, 8, MFSwitchAction.serializer(), value.action)
            // A null otpReferenceId writes no key at all rather than a null value.
            value.otpReferenceId?.let {
                encodeStringElement(descriptor, 9, it)
            }
            // Each branch writes at most one of the five subtype elements, so the other keys are
            // absent; for example, a Sip value with no otpReferenceId yields id, portfolio,
            // action, sipType and type, five keys in all.
            when(value.type) {
                is MFConfirmationType.FolioGroupId -> {
                    // This case writes no subtype element, and the "type" string comes from the
                    // value property of its sipType field.
                    encodeStringElement(descriptor, 1, value.type.sipType.value)
                }
                is MFConfirmationType.Sip -> {
                    encodeSerializableElement(descriptor, 2, MFSIPType.serializer(), value.type.sipType)
                    // The "type" string is taken from the subtype's own type property and is
                    // written after the subtype element itself.
                    encodeStringElement(descriptor, 1, value.type.sipType.type)
                }
                is MFConfirmationType.Stp -> {
                    encodeSerializableElement(descriptor, 3, MFSTPType.serializer(), value.type.stpType)
                    encodeStringElement(descriptor, 1, value.type.stpType.type)
                }
                is MFConfirmationType.Swp -> {
                    encodeSerializableElement(descriptor, 4, MFSwpType.serializer(), value.type.swpType)
                    encodeStringElement(descriptor, 1, value.type.swpType.type)
                }
                is MFConfirmationType.Switch -> {
                    encodeSerializableElement(descriptor, 5, MFSwitchType.serializer(), value.type.mfSwitchType)
                    encodeStringElement(descriptor, 1, value.type.mfSwitchType.type)
                }
                is MFConfirmationType.Redemption -> {
                    encodeSerializableElement(descriptor, 6, MFRedemptionType.serializer(), value.type.redemptionType)
                    encodeStringElement(descriptor, 1, value.type.redemptionType.type)
                }
            }
        }
    }
}
