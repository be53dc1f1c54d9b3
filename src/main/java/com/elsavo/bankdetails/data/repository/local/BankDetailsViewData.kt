/*
 * Holds one set of bank account details as a kotlinx-serializable value, with both account-type
 * enums encoded through their own custom serializers.
 */
package com.elsavo.bankdetails.data.repository.local

import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBAccountTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBBankAccountTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * accountNo and ifsc are the only non-nullable fields; the last four fields default to null, so
 * input that lacks those keys still decodes.
 */
@Serializable
data class BankDetailsViewData(
    val accountHolderName: String?,
    val accountNo: String,
    val bankName: String?,
    val ifsc: String,
    @Serializable(with = OBBankAccountTypeKotlinXSerializer::class)
    val bankAccountType: OBBankAccountType?,
    @Serializable(with = OBAccountTypeKotlinXSerializer::class)
    val accountType: OBAccountType?,
    val branchName: String?,
    val userBankId: String? = null,
    val verificationId: String? = null,
    val firstAccountHolderName: String? = null,
    val secondAccountHolderName: String? = null,
)
