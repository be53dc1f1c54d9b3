/*
 * Models a serializable payload of status flags, a report provider, capture and expiry text and an
 * error description, each defaulting to null when absent.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.network.model.enumeration.CapitalGainReportProvider
import com.elsavo.network.model.enumeration.MFCProductKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MFCentralData(
    val statement: Boolean? = null,
    @Serializable(with = MFCProductKotlinXSerializer::class)
    val provider: CapitalGainReportProvider? = null,
    val service: Boolean? = null,
    val capturedOn: String? = null,
    val expiresOn: String? = null,
    val errorDesc: String? = null
)
