/*
 * Carries one investor's equity segment activation: the segments, a delivery instruction, a
 * standing instruction, and an optional demat type and document list.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.EqDeliveryInstruction
import com.elsavo.network.model.enumeration.OBEQDematType
import com.elsavo.network.model.request.SegmentActivationInstructions
import kotlinx.serialization.Serializable

/**
 * The dematType and documents fields default to null, so serialized input may omit them; the other
 * four have no defaults and must be present.
 */
@Serializable
data class EquitySegmentActivation( val investorId: String,
                                   val segments:List<EquitySegment>, val dematType: OBEQDematType?=null, val deliveryInstruction: EqDeliveryInstruction,
                                   val documents:List<EquitySegmentDocumentBo>?=null, val standingInstruction: SegmentActivationInstructions)
