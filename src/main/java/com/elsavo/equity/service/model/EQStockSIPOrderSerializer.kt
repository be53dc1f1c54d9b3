/*
 * Converts an EQStockSIPOrder to and from a single flat structure, so both its Amount and Quantity
 * variants share one set of fields. The descriptor fixes the element indices used by both
 * directions. When writing, each variant emits only its own value field. When reading, the variant
 * is chosen by which of those fields was present.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import unnamed.EQExchanges

object EQStockSIPOrderSerializer : KSerializer<EQStockSIPOrder> {
    /**
     * The order of these elements defines indices 0 to 5, which the encode and decode calls below
     * use directly, so reordering them changes the wire mapping.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("EQStockSIPOrder") {
        element<Int>("id")
        element<EQStock>("stock")
        element<Int>("quantity")
        element<Int>("amount")
        element<Int>("noOfInstallments", isOptional = true)
        element<Int>("completedInstallments", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): EQStockSIPOrder {
        decoder.beginStructure(descriptor).apply {
            var id = 0
            var stock: EQStock? = null
            var quantity: Int? = null
            var amount: Double? = null
            // Starting at 0 rather than null means an absent installment field decodes as 0, so a
            // null written by serialize comes back as 0.
            var noOfInstallments: Int? = 0
            var completedInstallments: Int? = 0

            while (true) {
                // Elements arrive in whatever order the format supplies; an index not listed here
                // is ignored.
                when(val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeIntElement(descriptor, index)
                    1 -> stock = decodeSerializableElement(descriptor, index, EQStock.serializer())
                    2 -> quantity = decodeIntElement(descriptor, index)
                    3 -> amount = decodeDoubleElement(descriptor, index)
                    4 -> noOfInstallments = decodeIntElement(descriptor, index)
                    5 -> completedInstallments = decodeIntElement(descriptor, index)
                }
            }

            // Quantity is tested first, so input carrying both quantity 5 and amount 100.0 becomes
            // a Quantity order and the amount is dropped.
            val order = if(quantity != null && stock != null) {
                EQStockSIPOrder.Quantity(order = EQStockSIPQuantityOrder(id, stock, quantity, noOfInstallments = noOfInstallments, completedInstallments = completedInstallments))
            } else if(amount != null && stock != null) {
                EQStockSIPOrder.Amount(order = EQStockSIPAmountOrder(id, stock, amount, noOfInstallments = noOfInstallments, completedInstallments = completedInstallments))
            } else {
                // Without a stock, or with neither value field, no exception is thrown; a Quantity
                // order with quantity 0 and a Cash/Bse stock is returned.
                EQStockSIPOrder.Quantity(order = EQStockSIPQuantityOrder(id, EQStock("", "", "", EQSegment.Cash, EQExchanges.Bse, ""), 0, noOfInstallments = noOfInstallments, completedInstallments = completedInstallments))
            }
            // The structure is closed before returning, as the composite decoder protocol
            // requires.
            endStructure(descriptor)
            return order
        }
    }

    override fun serialize(encoder: Encoder, value: EQStockSIPOrder) {
        encoder.beginStructure(descriptor).apply {
            // Amount never writes index 2 and Quantity never writes index 3, which is what lets
            // deserialize tell the variants apart.
            when(value) {
                is EQStockSIPOrder.Amount -> {
                    encodeIntElement(descriptor, 0, value.order.id)
                    encodeSerializableElement(descriptor, 1, EQStock.serializer(), value.order.stock)
                    encodeDoubleElement(descriptor, 3, value.order.amount)
                    // Null installment counts are left out entirely, relying on these elements
                    // being optional.
                    value.order.noOfInstallments?.let {
                        encodeIntElement(descriptor, 4, it)
                    }
                    value.order.completedInstallments?.let {
                        encodeIntElement(descriptor, 5, it)
                    }
                }
                is EQStockSIPOrder.Quantity -> {
                    encodeIntElement(descriptor, 0, value.order.id)
                    encodeSerializableElement(descriptor, 1, EQStock.serializer(), value.order.stock)
                    encodeIntElement(descriptor, 2, value.order.quantity)
                    value.order.noOfInstallments?.let {
                        encodeIntElement(descriptor, 4, it)
                    }
                    value.order.completedInstallments?.let {
                        encodeIntElement(descriptor, 5, it)
                    }
                }
            }
            endStructure(descriptor)
        }
    }
}
