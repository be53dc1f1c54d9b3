/*
 * Turns an MFSwitchSchemeRequest into a fixed-order structure of twenty named fields for a
 * kotlinx.serialization format, writing only the fields that apply. The descriptor fixes each
 * field's name and index, and serialize refers to those indices directly, so the two must stay
 * aligned. Nullable fields are left out when null, and the switch mode decides whether the units
 * pair or the amount pair is written.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFSwitchMode
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchOption
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

class MFSwitchSchemeRequestSerializer : KSerializer<MFSwitchSchemeRequest> {

    /**
     * Element order sets the indices 0 to 19; inserting or reordering an element here shifts every
     * index that serialize passes to the encoder.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("MFSwitchScheme") {
        element<String>("holdingProfileId")
        element<String>("folio")
        element<String>("goalId")
        element<String>("goalName")
        element<String>("fromSchemeCode")
        element<String>("toSchemeCode")
        element<String>("toSchemeAmcCode")
        element<String>("toSchemeName")
        element<String>("fromSchemeName")
        // Units and amount are declared as doubles, while their formatted companions at 10 and 12
        // are strings built with toString, so 12.5 becomes "12.5".
        element<Double>("units")
        element<String>("unitsFormatted")
        element<Double>("amount")
        // Despite its name, serialize writes the plain amount text into this field at index 12.
        element<String>("monthlyAmountFormatted")
        element<String>("switchMode")
        element<String>("fromDividendOption")
        element<String>("fromOption")
        element<String>("toDividendOption")
        element<String>("toOption")
        element<String>("switchType")
        element<String>("otpReferenceId")
    }

    override fun deserialize(decoder: Decoder): MFSwitchSchemeRequest {
        TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: MFSwitchSchemeRequest) {
        // encodeStructure opens the object, runs the block, then closes it; elements never encoded
        // are simply absent from the output.
        encoder.encodeStructure(descriptor) {
            // The `!!` fields below throw NullPointerException when null, which aborts
            // the whole encode.
            value.holdingProfileId?.let { encodeStringElement(descriptor, 0, it) }
            // Fields written without a null check take plain String values, so the request must
            // always carry them.
            encodeStringElement(descriptor, 1, value.folio)
            encodeStringElement(descriptor, 2, value.goalId)
            value.goalName?.let { encodeStringElement(descriptor, 3, it) }
            encodeStringElement(descriptor, 4, value.fromSchemeCode)
            encodeStringElement(descriptor, 5, value.toSchemeCode)
            value.toSchemeAmcCode?.let { encodeStringElement(descriptor, 6, it) }
            encodeStringElement(descriptor, 7, value.toSchemeName)
            encodeStringElement(descriptor, 8, value.fromSchemeName)

            // ✅ Conditionally include units/unitsFormatted or amount and its formatted string
            val switchMode = value.switchMode
            // Full writes units at 9 and 10; Partial with the Unit option does the same; Partial
            // with Amount writes 11 and 12; any other mode, including null, writes neither pair.
            when (switchMode) {
                is MFSwitchMode.Full -> {
                    encodeDoubleElement(descriptor, 9, value.units!!)
                    encodeStringElement(descriptor, 10, value.units.toString())
                }

                is MFSwitchMode.Partial -> {
                    when (switchMode.switchOption) {
                        is MFSwitchOption.Unit -> {
                            encodeDoubleElement(descriptor, 9, value.units!!)
                            encodeStringElement(descriptor, 10, value.units.toString())
                        }

                        is MFSwitchOption.Amount -> {
                            encodeDoubleElement(descriptor, 11, value.amount!!)
                            encodeStringElement(descriptor, 12, value.amount.toString())
                        }

                        else -> {}
                    }
                }

                else -> {}
            }

            // ✅ Required & optional fields up to and including switchType
            value.switchMode?.rawValue?.let { encodeStringElement(descriptor, 13, it) }
            // Each option contributes its value string; a null option or null value drops the
            // field, while fromOption and toOption at 15 and 17 are always written.
            value.fromDividendOption?.value?.let { encodeStringElement(descriptor, 14, it) }
            encodeStringElement(descriptor, 15, value.fromOption.value)
            value.toDividendOption?.value?.let { encodeStringElement(descriptor, 16, it) }
            encodeStringElement(descriptor, 17, value.toOption.value)
            // This is skipped when either switchType or its value is null.
            value.switchType?.value?.let { encodeStringElement(descriptor, 18, it) }

            // ✅ field at index 19, written only when present
            value.otpReferenceId?.let { encodeStringElement(descriptor, 19, it) }
        }
    }
}
