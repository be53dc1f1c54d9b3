/*
 * Converts MFPendingPaymentScheme to and from a six-element structure in which the scheme detail
 * travels in one of three optional slots (sip, oti, portfolioSip), picked by the
 * MFPendingPaymentSchemeDetail subtype. The descriptor fixes element indices 0 to 5, and both
 * deserialize and serialize address elements by those literal numbers, so the element order in the
 * descriptor must stay in step with them. Decoding gathers fields in whatever order they arrive
 * and then rebuilds the detail from the last slot seen. Encoding writes the two ids, then the
 * matching slot, then the status.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.TransactionStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MFPendingPaymentSchemeSerializer : KSerializer<MFPendingPaymentScheme> {
    companion object {
        const val TRANSACTION_STATUS = "transactionStatus"
        /**
         * Must equal the position of the transactionStatus element in the descriptor, which is the
         * sixth element and therefore index 5.
         */
        const val TRANSACTION_STATUS_INDEX = 5
    }

    /**
     * Declaration order sets the indices: paymentId 0, holdingProfileId 1, sip 2, oti 3,
     * portfolioSip 4 and transactionStatus 5.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("MFPendingPaymentScheme") {
            element<String>("paymentId")
            element<String>("holdingProfileId")
            element<PendingPaymentSIPInvestmentForm>("sip")
            element<PendingPaymentOneTimeInvestmentForm>("oti")
            element<MFPendingAuthorisationPortfolioSIP>("portfolioSip")
            element<String>(TRANSACTION_STATUS)
        }

    override fun deserialize(decoder: Decoder): MFPendingPaymentScheme {
        // Absent ids decode as empty strings instead of causing a failure.
        var paymentId: String = ""
        var holdingProfileId: String = ""

        var sip: PendingPaymentSIPInvestmentForm? = null
        var oti: PendingPaymentOneTimeInvestmentForm? = null
        var mfPortfolioSIP: MFPendingAuthorisationPortfolioSIP? = null
        var transactionStatus: TransactionStatus? = null

        // Remembers which detail slot was read last, so if the input holds several slots only the
        // last one counts. For example, sip followed by oti leaves typeIndex at 3, and the sip is
        // discarded.
        var typeIndex = -1

        val compositeDecoder = decoder.beginStructure(descriptor)
        while (true) {
            // Indices come back in input order, and the loop keeps reading until DECODE_DONE.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    paymentId = compositeDecoder.decodeStringElement(descriptor, 0)
                }

                1 -> {
                    holdingProfileId = compositeDecoder.decodeStringElement(descriptor, 1)
                }

                2 -> {
                    sip = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        2,
                        PendingPaymentSIPInvestmentForm.serializer()
                    )
                    typeIndex = 2
                }

                3 -> {
                    oti = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        3,
                        PendingPaymentOneTimeInvestmentForm.serializer()
                    )
                    typeIndex = 3
                }

                4 -> {
                    mfPortfolioSIP = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        4,
                        MFPendingAuthorisationPortfolioSIP.serializer()
                    )
                    typeIndex = 4
                }

                TRANSACTION_STATUS_INDEX -> {
                    // The raw string is wrapped in TransactionStatus as it stands, with no check
                    // against known values.
                    transactionStatus = TransactionStatus(
                        compositeDecoder.decodeStringElement(
                            descriptor,
                            TRANSACTION_STATUS_INDEX
                        )
                    )
                }

                else -> {
                    // Any index other than DECODE_DONE or 0 to 5 stops decoding with an exception.
                    throw IllegalStateException("Unexpected index: $index")
                }
            }
        }

        compositeDecoder.endStructure(descriptor)


        // typeIndex stays -1 when no detail slot was present, which gives a null schemeDetail.
        val schemeDetail: MFPendingPaymentSchemeDetail? = when (typeIndex) {
            2 -> sip?.let { MFPendingPaymentSchemeDetail.Sip(it) }
            3 -> oti?.let { MFPendingPaymentSchemeDetail.Oti(it) }
            4 -> mfPortfolioSIP?.let { MFPendingPaymentSchemeDetail.PortfolioSip(it) }
            else -> null
        }

        return MFPendingPaymentScheme(
            paymentId = paymentId,
            holdingProfileId = holdingProfileId,
            schemeDetail = schemeDetail,
            transactionStatus = transactionStatus,
        )
    }

    override fun serialize(encoder: Encoder, value: MFPendingPaymentScheme) {

        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.paymentId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.holdingProfileId)

        // Only one detail slot is written, so each encoded value carries at most one of sip, oti
        // or portfolioSip.
        when (value.schemeDetail) {
            is MFPendingPaymentSchemeDetail.Oti -> {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    3,
                    PendingPaymentOneTimeInvestmentForm.serializer(),
                    value.schemeDetail.pendingPaymentOneTimeInvestmentForm
                )
            }

            is MFPendingPaymentSchemeDetail.Sip -> {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    2,
                    PendingPaymentSIPInvestmentForm.serializer(),
                    value.schemeDetail.pendingPaymentSIPInvestmentForm
                )
            }

            is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    4,
                    MFPendingAuthorisationPortfolioSIP.serializer(),
                    value.schemeDetail.mfPortfolio
                )
            }

            null -> {
                // Without a scheme detail the transaction status is not written
                compositeEncoder.endStructure(descriptor)
                return
            }
        }

        // Both the wrapper and its inner value must be non-null. Otherwise the key is left out and
        // later decodes back as a null transactionStatus.
        if (value.transactionStatus != null && value.transactionStatus.value != null) {
            compositeEncoder.encodeStringElement(
                descriptor,
                TRANSACTION_STATUS_INDEX,
                value.transactionStatus.value
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

}
