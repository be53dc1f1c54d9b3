/*
 * Describes an installment schedule for serialization; only ecsDay may be omitted, defaulting to
 * null, and every other field must be present.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MFInstallment(
    val ecsDay: String? = null,
    val frequency: String,
    val feature: String,
    val startDate: String,
    val endDate: String,
    val ecsDate: Int,
    val installments: Int
)
