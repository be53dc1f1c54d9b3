/*
 * Holds the request data for adding a bank account for an investor, encoded with
 * kotlinx.serialization; the two account-type fields use named custom serializers.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBAccountTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBBankAccountTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default value, so kotlinx decoding fails if any field is missing,
 * and cheque cannot be null; the with= serializers replace the default serialization for those two
 * types.
 */
@Serializable
data class OBAddBank(
    val investorId: String,
    val accountHolderName: String,
    val bankName: String,
    val type: String,
    val ifsc: String,
    val accountNo: String,
    @Serializable(with = OBAccountTypeKotlinXSerializer::class)
    val accountType: OBAccountType,
    @Serializable(with = OBBankAccountTypeKotlinXSerializer::class)
    val bankAccountType: OBBankAccountType,
    val cheque: OBCheque

)
