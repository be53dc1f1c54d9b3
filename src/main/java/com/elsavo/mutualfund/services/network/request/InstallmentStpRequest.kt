/*
 * Serializable request body that describes the installments of an STP; only installments and
 * feature must be given, while the start date, ECS date, ECS day and frequency default to null.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import kotlinx.serialization.Serializable

@Serializable
data class InstallmentStpRequest(
    val startDate : String? = null,
    val ecsDate : Int? = null,
    val ecsDay : MFDay? = null,
    val installments : Int,
    val frequency: MFSTPFrequency? = null,
    val feature : String
)
