/*
 * Holds one holding profile's recent mutual-fund transactions, readable by kotlinx.serialization
 * or Gson.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.FIProductKotlinXSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both libraries read the JSON key "mf" into transactionList, and product goes through its own
 * kotlinx serializer and becomes null when absent.
 */
@Serializable
data class MFInvestorRecentTransaction(
    val holdingProfileId: String,
    val holdingProfileName: String,
    @Serializable(with = FIProductKotlinXSerializer::class)
    val product: FIProduct? = null,
    @SerialName("mf")
    @SerializedName("mf")
    val transactionList: List<MFRecentTransaction>
)
