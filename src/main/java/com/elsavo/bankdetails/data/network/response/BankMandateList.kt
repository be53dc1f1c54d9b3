/*
 * Holds one bank mandate record decoded from a network response with kotlinx.serialization. Every
 * field is nullable and defaults to null, so keys missing from the payload decode to null instead
 * of failing. The authorization value goes through a custom serializer into the
 * BankMandateAuthorization type.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.bankdetails.data.model.enumeration.BankMandateAuthorization
import com.elsavo.bankdetails.data.model.enumeration.BankMandateAuthorizationKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Date fields such as expiresOn, nextInstallmentOn, generatedOn and startDate stay raw strings, so
 * callers must parse them.
 */
@Serializable
data class BankMandateList(
    val consumerCode: String? = null,
    val investorId: String? = null,
    val holdingProfileId: String? = null,
    val name: String? = null,
    val expiresOn: String? = null,
    val availableAmount: Double? = null,
    val maxAmount: Int? = null,
    val status: String? = null,
    val remarks: String? = null,
    val activated: Boolean? = null,
    val nextInstallmentOn: String? = null,
    @Serializable(
        with = BankMandateAuthorizationKotlinXSerializer::class
    ) val authorization: BankMandateAuthorization? = null,
    val generatedOn: String? = null,
    val bank: Bank? = null,
    val actions: List<String?>? = null,
    val bankNameAccNo: String? = null,
    val mandateType: String? = null,
    val startDate: String? = null
)
