/*
 * Converts an EQStockSIP to and from a structured format with kotlinx.serialization, using eleven
 * indexed elements declared in the descriptor. Encoding writes the fixed fields in index order and
 * adds only the frequency detail that fits the frequency kind. Decoding reads elements in whatever
 * order the decoder reports and keeps fallbacks for absent ones. It then rebuilds frequency and
 * status from plain strings, so descriptor indices, decode branches and encode calls must stay in
 * step.
 */
package com.elsavo.equity.service.model.enumeration

import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.EQStockSIPWeekDay
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

class EQStockSIPSerializer : KSerializer<EQStockSIP> {
    /**
     * Declaration order fixes each index, from id at 0 to stocks at 10; dayOfMonth, day and
     * nextInstallmentOn are optional because encoding can leave them out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("EQStockSIP") {
        element<Int>("id", isOptional = false)
        element<String>("clientId", isOptional = false)
        element<String>("name", isOptional = false)
        element<String>("frequency", isOptional = false)
        element<Int>("dayOfMonth", isOptional = true)
        element<String>("day", isOptional = true)
        element<String>("nextInstallmentOn", isOptional = true)
        element<String>("status", isOptional = false)
        element<String>("createdOn", isOptional = false)
        element<String>("expiresOn", isOptional = false)
        element<List<EQStockSIPOrder>>("stocks", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): EQStockSIP {

        // These are the fallbacks for absent fields: id becomes 0, status Active, nextInstallmentOn
        // null, the other strings empty and stocks an empty list.
        var id: Int? = null
        var clientId = ""
        var name = ""
        var frequency = ""
        var dayOfMonth: Int? = null
        var day = ""
        var nextInstallmentOn: String? = null
        var status: EQStockSIPStatus = EQStockSIPStatus.Active
        var createdOn = ""
        var expiresOn = ""
        var stocks = emptyList<EQStockSIPOrder>()

        return decoder.decodeStructure(descriptor) {
            loop@ while (true) { // Define a label for the loop
                // decodeElementIndex gives the next element's index or -1 when the structure is
                // done, so fields may arrive in any order.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    0 -> id = decodeIntElement(descriptor, index)
                    1 -> clientId = decodeStringElement(descriptor, index)
                    2 -> name = decodeStringElement(descriptor, index)
                    3 -> frequency = decodeStringElement(descriptor, index)
                    4 -> dayOfMonth = decodeIntElement(descriptor, index)
                    5 -> day = decodeStringElement(descriptor, index)
                    6 -> nextInstallmentOn = decodeStringElement(descriptor, index)
                    // Matching is exact and lowercase, so "EXPIRED", an unknown word or an absent
                    // field all give Active.
                    7 -> status = when (decodeStringElement(descriptor, index)) {
                        "active" -> EQStockSIPStatus.Active
                        "expired" -> EQStockSIPStatus.Expired
                        "cancelled" -> EQStockSIPStatus.Cancelled
                        else -> EQStockSIPStatus.Active
                    }
                    8 -> createdOn = decodeStringElement(descriptor, index)
                    9 -> expiresOn = decodeStringElement(descriptor, index)
                    10 -> {
                        stocks = decodeSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(EQStockSIPOrder.serializer())
                        )

                    }
                    -1 -> break@loop // Break out of the loop using the label
                    else -> {
                        // An index outside 0 to 10 other than -1 is only printed, and the loop
                        // goes on.
                        println("Index111 => $index")
                    }
                }
            }
            // The decodeStructure block's last expression is its result, so deserialize returns
            // this object, with the decoded stocks placed in orderType.
            EQStockSIP(
                id = id ?: 0,
                clientId = clientId,
                name = name,
                frequency = if (frequency == "MONTHLY") {
                    // Only the exact text "MONTHLY" reaches here; a missing dayOfMonth gives
                    // Monthly(0).
                    EQStockSIPFrequency.Monthly(dayOfMonth ?: 0)
                } else if (frequency == "WEEKLY") {
                    // A missing day field passes the initial day string unchanged to
                    // EQStockSIPWeekDay.
                    EQStockSIPFrequency.Weekly(EQStockSIPWeekDay(day))
                } else {
                    // Any other frequency text, such as lowercase "monthly" or an absent field,
                    // becomes Daily.
                    EQStockSIPFrequency.Daily
                },
                nextInstallmentOn = nextInstallmentOn,
                status = status,
                createdOn = createdOn,
                expiresOn = expiresOn,
                orderType = stocks
            )
        }
    }

    override fun serialize(encoder: Encoder, value: EQStockSIP) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.clientId)
            encodeStringElement(descriptor, 2, value.name)
            // The deserializer recognises only "MONTHLY" and "WEEKLY" at index 3 and treats
            // anything else as Daily.
            encodeStringElement(descriptor, 3, value.frequency.value)
            // Monthly adds index 4, Weekly index 5 and Daily neither, so decoding sees only the
            // detail that applies.
            value.frequency.let {
                when (it) {
                    EQStockSIPFrequency.Daily -> {}
                    is EQStockSIPFrequency.Monthly -> {
                        encodeIntElement(descriptor, 4, it.dayOfMonth)
                    }

                    is EQStockSIPFrequency.Weekly -> {
                        encodeStringElement(descriptor, 5, it.day.value)
                    }
                }
            }
            // This is omitted when null, and decoding then gives null.
            value.nextInstallmentOn?.let {
                encodeStringElement(descriptor, 6, it)
            }
            // Decoding maps this text back only for "active", "expired" and "cancelled".
            encodeStringElement(descriptor, 7, value.status.value)
            encodeStringElement(descriptor, 8, value.createdOn)
            encodeStringElement(descriptor, 9, value.expiresOn)
            // This uses the same list serializer that deserialize reads index 10 with.
            encodeSerializableElement(descriptor, 10, ListSerializer(EQStockSIPOrder.serializer()), value.orderType)
        }
    }
}
