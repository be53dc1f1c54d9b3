/*
 * Describes one bank account entry decoded with kotlinx.serialization; every field is nullable and
 * defaults to null, so missing keys decode to null instead of failing.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggBankType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggBankTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The accountType field is decoded through AccountAggBankTypeKotlinXSerializer instead of the
 * default enum serializer.
 */
@Serializable
data class AccountAggregatorBanksList(
    val bankId: Int? = null,
    val bankName: String? = null,
    val refreshMessage: String? = null,
    @Serializable(with = AccountAggBankTypeKotlinXSerializer::class)
    val accountType: AccountAggBankType? = null,
    val accountNumber: String? = null,
    val currentBalance: Double? = null,
    val currentBalanceFormatted: String? = null,
    val refresh: Boolean? = null

)
