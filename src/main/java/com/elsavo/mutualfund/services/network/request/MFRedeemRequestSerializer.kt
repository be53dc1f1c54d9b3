/*
 * Writes a RedeemRequest through a hand-built serial descriptor, so which amount fields appear
 * depends on the request's redemption type and mode. The descriptor names 21 elements in a fixed
 * order, and serialize addresses each one by its position. Regular redemptions send units for Full
 * mode or for Partial mode with the Unit option, and send amount for Partial mode with the Amount
 * option. InstaRedemption always uses amount. Any other type writes only the leading identity
 * fields and then ends the structure.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFRedeemMode
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemOption
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class MFRedeemRequestSerializer : KSerializer<RedeemRequest> {

    /**
     * Element indices count from zero in this declaration order, and serialize uses those numbers,
     * so inserting, removing or reordering an entry shifts every index after it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RedeemRequest") {
        element<String>("holdingProfileId")
        element<String>("folio")
        element<String>("goalId")
        element<String>("goalName")
        element<String>("amcCode")
        element<String>("schemeCode")
        element<String>("schemeName")
        element<String>("date")
        element<Double>("units")
        element<Double>("amount")
        element<String>("unitsFormatted")
        element<String>("amountFormatted")
        element<String>("redemptionMode")
        element<String>("dividendOption")
        element<String>("option")
        element<String>("bankId")
        element<String>("redemptionType")
        element<String>("otpReferenceId")
        element<String>("questionnaireReferenceId")
        element<String>("redeemOn")
        element("verifyReferenceId", serializer(typeOf<String>()).descriptor)
    }

    override fun deserialize(decoder: Decoder): RedeemRequest {
        TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: RedeemRequest) {
        // Non-null fields are always written; for nullable fields an element is emitted only when
        // the value is present.
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.holdingProfileId)
            encodeStringElement(descriptor, 1, value.folio)
            encodeStringElement(descriptor, 2, value.goalId)
            encodeStringElement(descriptor, 3, value.goalName)
            value.amcCode?.let { encodeStringElement(descriptor, 4, it) }
            encodeStringElement(descriptor, 5, value.schemeCode)
            encodeStringElement(descriptor, 6, value.schemeName)
            value.date?.let { encodeStringElement(descriptor, 7, it) }
            // The numeric pair chosen here is either units (elements 8 and 10) or amount (elements
            // 9 and 11), never both.
            when (value.redemptionType) {
                is MFRedemptionType.Regular -> {
                    when (val redeemMode = value.redeemMode) {
                        is MFRedeemMode.Full -> {
                            // Units are converted to Double, then written as a number and as
                            // Double.toString text, so 1500 becomes 1500.0 and "1500.0", while
                            // 10000000 becomes "1.0E7".
                            value.units?.let {
                                val doubleValue = it.toDouble()
                                encodeDoubleElement(descriptor, 8, doubleValue)
                                encodeStringElement(descriptor, 10, doubleValue.toString())
                            }
                        }

                        is MFRedeemMode.Partial -> when (redeemMode.redeemOption) {
                            is MFRedeemOption.Unit -> {
                                // Partial redemption by units sends the same element pair as Full
                                // mode.
                                value.units?.let {
                                    val doubleValue = it.toDouble()
                                    encodeDoubleElement(descriptor, 8, doubleValue)
                                    encodeStringElement(descriptor, 10, doubleValue.toString())

                                }
                            }

                            is MFRedeemOption.Amount -> {
                                // Partial redemption by amount sends the amount pair and writes no
                                // units element.
                                value.amount?.let {
                                    val doubleValue = it.toDouble()
                                    encodeDoubleElement(descriptor, 9, doubleValue)
                                    encodeStringElement(descriptor, 11, doubleValue.toString())
                                }
                            }

                            else -> {}
                        }

                        else -> {}
                    }
                }

                is MFRedemptionType.InstaRedemption -> {
                    // Instant redemption ignores the redeem mode and sends the amount pair only
                    // when amount is non-null.
                    value.amount?.let {
                        val doubleValue = it.toDouble()
                        encodeDoubleElement(descriptor, 9, doubleValue)
                        encodeStringElement(descriptor, 11, doubleValue.toString())
                    }
                }

                else -> {
                    // Other redemption types close the structure without the remaining fields
                    endStructure(descriptor)
                    // Returning here skips the closing call at the end of the block, so the
                    // structure is ended exactly once.
                    return
                }
            }

            // These trailing fields are reached only by Regular and InstaRedemption requests.
            value.redeemMode?.rawValue?.let { encodeStringElement(descriptor, 12, it) }
            value.dividendOption?.value?.let { encodeStringElement(descriptor, 13, it) }
            value.option?.value?.let { encodeStringElement(descriptor, 14, it) }
            encodeStringElement(descriptor, 15, value.bankId)
            // The redemption type is sent as its value string rather than as its class.
            encodeStringElement(descriptor, 16, value.redemptionType.value)
            value.otpReferenceId?.let { encodeStringElement(descriptor, 17, it) }
            encodeStringElement(descriptor, 18, value.questionnaireReferenceId)
            value.redeemOn?.let { encodeStringElement(descriptor, 19, it) }
            value.verifyReferenceId?.let { encodeStringElement(descriptor, 20, it) }
            // The structure is closed only after the last optional element, verifyReferenceId, has
            // been handled.
            endStructure(descriptor)
        }
    }

}
