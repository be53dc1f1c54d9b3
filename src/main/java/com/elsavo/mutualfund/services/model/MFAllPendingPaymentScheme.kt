/*
 * Both lists default to empty when their keys are absent from decoded data.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFAllPendingPaymentScheme(
    val transactions: List<MFPendingPaymentScheme> = emptyList(),
    val alertSips: List<MFPendingAlertSipScheme> = emptyList(),
)
