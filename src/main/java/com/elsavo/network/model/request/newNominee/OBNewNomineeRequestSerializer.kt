/*
 * Converts OBNewNomineeRequest to and from a flat object with holdingProfileId, investorId, an
 * optedOut flag and an optional nominees list. Serialization flattens the sealed OptInOptOut into
 * that flag plus, for OptedIn, the list. Deserialization reads the elements in any order and
 * rebuilds the variant from the flag afterwards. The indices 0 to 3 used in both directions must
 * match the element order declared in the descriptor.
 */
package com.elsavo.network.model.request.newNominee

import com.elsavo.network.model.response.newNominee.NomineeNew
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object OBNewNomineeRequestSerializer: KSerializer<OBNewNomineeRequest> {

    /**
     * Declaration order fixes indices 0 to 3, and nominees is optional so opted-out payloads can
     * leave it out.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("OBNewNomineeRequest") {
            element<String>("holdingProfileId")
            element<String>("investorId")
            element<Boolean>("optedOut")
            element("nominees", serializer<List<NomineeNew>>().descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: OBNewNomineeRequest) {
         encoder.encodeStructure(descriptor) {

             // Null ids are skipped, so the output has no key for them rather than a null value.
             value.holdingProfileId?.let { holdingProfileId ->
                 encodeStringElement(descriptor, 0, holdingProfileId)
             }
             value.investorId?.let { investorId ->
                 encodeStringElement(descriptor, 1, investorId)
             }

            // The flag is the inverse of being opted in, so OptedIn(listOf(a)) is written as
            // optedOut=false, nominees=[a].
            when (val optedInOptOut = value.optedOut) {
                is OptInOptOut.OptedIn -> {
                    encodeBooleanElement(descriptor, 2, false)
                    encodeSerializableElement(
                        descriptor,
                        3,
                        ListSerializer(NomineeNew.serializer()),
                        optedInOptOut.nominees
                    )
                }
                // Opted-out requests carry only the flag, with no nominees element.
                OptInOptOut.OptedOut -> {
                    encodeBooleanElement(descriptor, 2, true)
                }
            }

        }
    }

    override fun deserialize(decoder: Decoder): OBNewNomineeRequest {

        // These defaults apply to absent elements, so missing ids come back as empty strings
        // rather than null, and a missing flag means opted out.
        var holdingProfileId : String = ""
        var investorId : String = ""
        var isOptedOut = true
        var nominees : List<NomineeNew> = emptyList()

        decoder.decodeStructure(descriptor) {
            while(true) {
                when(val index = decodeElementIndex(descriptor)) {
                    0 -> holdingProfileId = decodeStringElement(descriptor, 0)
                    1 -> investorId = decodeStringElement(descriptor, 1)
                    2 -> isOptedOut = decodeBooleanElement(descriptor, 2)
                    // Nominees are read even when the flag is true, but they are then dropped when
                    // the OptedOut variant is built.
                    3 -> {
                        nominees = decodeSerializableElement(
                            descriptor,
                            3,
                            ListSerializer(NomineeNew.serializer())
                        )
                    }
                    // Any index other than 0 to 3 or DECODE_DONE stops decoding with a
                    // SerializationException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index: $index")
                }
            }
        }
        // Built after the loop so the nominees are used whichever order the elements arrive in
        val optedOut : OptInOptOut = if (isOptedOut) OptInOptOut.OptedOut else OptInOptOut.OptedIn(nominees)
        return OBNewNomineeRequest(investorId = investorId, holdingProfileId = holdingProfileId, optedOut = optedOut)

    }


}
