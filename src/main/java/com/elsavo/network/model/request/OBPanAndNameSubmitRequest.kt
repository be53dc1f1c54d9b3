/*
 * Serializable request body submitting a PAN with the investor name; neither field may be null.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBPanAndNameSubmitRequest  (
    val pan: String,
    val investorName: String
)
