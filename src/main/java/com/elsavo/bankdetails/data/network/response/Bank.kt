/*
 * Describes one bank account as decoded from a network response with kotlinx.serialization. The
 * enum-typed properties are read and written through the custom serializers named in their
 * annotations. The mandate list applies its serializer to each element rather than to the list as
 * a whole.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.bankdetails.data.model.enumeration.BankProviderType
import com.elsavo.bankdetails.data.model.enumeration.BankProviderTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBAccountTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBBankAccountTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only bankId, bankName, ifsc and accountNo have no defaults, so decoding throws when any of them
 * is missing. Every other property becomes null when its key is absent. For example, a payload
 * holding just those four keys decodes with upi, provider and mandateType all null.
 */
@Serializable
data class Bank(
    val investorId: String? = null,
    val accountHolderName: String? = null,
    val bankId: String,
    val bankName: String,
    val type: String? = null,
    val ifsc: String,
    val micr: String? = null,
    val accountNo: String,
    @Serializable(with = OBAccountTypeKotlinXSerializer::class)
    val accountType: OBAccountType? = null,
    @Serializable(with = OBBankAccountTypeKotlinXSerializer::class)
    val bankAccountType: OBBankAccountType? = null,
    val activated: Boolean? = null,
    val mandateType: List<@Serializable(with = MFMandateTypeKotlinXSerializer::class) MFMandateType>? = null,
    val upi: Upi? = null,
    val userBankId: String? = null,
    val status: String? = null,
    val bankLookupId: String? = null,
    val rejectedReason: String? = null,
    val requestId: String? = null,
    val chequeUploadRequired: String? = null,
    val verificationId: String? = null,
    val verificationStatus: String? = null,
    val nameMatchScore: String? = null,
    val gatewayBankIds: GatewayBankIds? = null,
    @Serializable(with = BankProviderTypeKotlinXSerializer::class)
    val provider: BankProviderType? = null,
    val bankAddress: BankAddress? = null
)
