/*
 * Holds the KYC completion result that KycCompleteRes carries in its data field.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON lacking any of these keys still decodes.
 */
@Serializable
 data class KycComplete(
     val investorId: String? = null,
     val workflow: String? = null,
     val score: Int? = null,
     val success: Boolean? = null,
     val name1: String? = null,
     val name2: String? = null,
     val error: String? = null,
     val referenceNo: String? = null,
)
