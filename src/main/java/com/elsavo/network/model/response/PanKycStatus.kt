/*
 * Serializable KYC status payload in which missing fields decode to false or an empty string,
 * while explicit JSON nulls stay null.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PanKycStatus (
    val kycRequired: Boolean? = false,
    val torvenorAvailability: Boolean? = false,
    val registrationType: String? = "",
)
